/*
 * Shows a legal page: a title and a long body text inside a ScrollView, both run through
 * PrivacyTextFormatter. Key events go straight to the scroll view, and a key listener from
 * LegalKeyListener is attached through the MaskFragment base. The mask is requested only while
 * isOpenTalkBack is false. When TalkBack focuses the body, the delegate reads out the title and
 * body as one announcement.
 */
package com.ralsadex.waterfall.overseas.ui.privacy;

import android.text.Layout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import mvp.BasePresenter;

import com.google.android.gms.internal.ads.AppContext;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.privacy.base.MaskFragment;

import util.ConsentHolder;

import privacy.text.PrivacyTextFormatter;

import privacy.listeners.LegalKeyListener;

public class LegalFragment extends MaskFragment {

    public TextView contentView;
    public ScrollView scrollView;
    public TextView titleView;

    @Override
    public int getLayoutId() {
        return R.layout.legal_fragment_layout;
    }

    @Override
    public void initViews(View view) {
        contentView = view.findViewById(R.id.content);
        scrollView = view.findViewById(R.id.scroll_view);
        titleView = view.findViewById(R.id.title);
        // Inter-word justification spreads each full line to the view's width; this setter needs
        // API 26 or later.
        contentView.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        contentView.setIncludeFontPadding(false);
        PrivacyTextFormatter textHelper = PrivacyTextFormatter.INSTANCE;
        String title = textHelper.format(AppContext.context.getString(R.string.legal_page_title));
        // If the formatted string is empty, setText is skipped and the view keeps whatever text
        // the layout gave it.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        String content = textHelper.format(AppContext.context.getString(R.string.tcl_legal));
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        // Announces title and content together when the content gains accessibility focus.
        contentView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityEvent(
                    @NonNull View host,
                    @NonNull AccessibilityEvent event) {
                super.onInitializeAccessibilityEvent(host, event);
                if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                    // Both parts are trimmed and joined with a comma, so a title "Legal " and a
                    // body " Terms" are announced as "Legal,Terms".
                    host.announceForAccessibility(titleView.getText().toString().trim()
                            + "," + contentView.getText().toString().trim());
                    // The event type is changed after the announcement, so the event no longer
                    // reports itself as a focus event to accessibility services.
                    event.setEventType(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // dispatchKeyEvent dereferences scrollView, so it must only run while the view exists;
        // titleView is left set here.
        contentView = null;
        scrollView = null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event, boolean isCapturedKey) {
        // The ScrollView gets the key so that arrow keys scroll the text; its return value tells
        // whether the key was consumed, and isCapturedKey is not used.
        return scrollView.dispatchKeyEvent(event);
    }

    @Override
    public boolean shouldShowMask() {
        return !ConsentHolder.Holder.INSTANCE.isOpenTalkBack();
    }

    @Override
    public View.OnKeyListener createKeyListener() {
        // LegalKeyListener gets this fragment, so it can reach the fragment's views and state.
        return new LegalKeyListener(this);
    }

}
