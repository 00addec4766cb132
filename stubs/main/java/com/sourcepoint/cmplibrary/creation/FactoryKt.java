/*
 * Stand-in for the Sourcepoint consent library (com.sourcepoint:cmplibrary), which no registry
 * here serves. It offers only what PrivacyCmpActivity calls; there is no consent service behind it.
 */
package com.sourcepoint.cmplibrary.creation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sourcepoint.cmplibrary.SpClient;
import com.sourcepoint.cmplibrary.SpConsentLib;
import com.sourcepoint.cmplibrary.exception.CampaignType;
import com.sourcepoint.cmplibrary.model.ConsentAction;
import com.sourcepoint.cmplibrary.model.exposed.ActionType;
import com.sourcepoint.cmplibrary.model.exposed.MessageType;
import com.sourcepoint.cmplibrary.model.exposed.SPConsents;

/**
 * Makes the consent flow of an activity. Loading a message shows a plain message with two
 * choices, accept all and reject all; the choice goes to the client as its action, then the flow
 * finishes with no consent string.
 */
public final class FactoryKt {
    public static SpConsentLib makeConsentLib(SpConfigDataBuilder config, Activity activity, SpClient client) {
        return new SpConsentLib() {
            @Override
            public void loadMessage() {
                LinearLayout message = new LinearLayout(activity);
                message.setOrientation(LinearLayout.HORIZONTAL);
                message.addView(choice(message, "Accept all", ActionType.ACCEPT_ALL));
                message.addView(choice(message, "Reject all", ActionType.REJECT_ALL));
                client.onUIReady(message);
                message.getChildAt(0).requestFocus();
            }

            @Override
            public void loadPrivacyManager(String pmId, CampaignType campaignType, MessageType messageType) {
                loadMessage();
            }

            private Button choice(View message, String text, ActionType actionType) {
                Button button = new Button(activity);
                button.setText(text);
                button.setFocusable(true);
                button.setOnClickListener(v -> {
                    client.onAction(message, new ConsentAction(actionType));
                    client.onUIFinished(message);
                    client.onSpFinished(new SPConsents(null));
                });
                return button;
            }

            @Override
            public void showView(View view) {
                activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            @Override
            public void removeView(View view) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }

            @Override
            public void dispose() {
            }
        };
    }
}
