/*
 * Base fragment that can lay a FragmentMaskView over its content. If a subclass enables the mask,
 * the view from the base fragment is wrapped in a full-size FrameLayout with the mask stacked on
 * top, and any key listener from the subclass is attached to the mask.
 */
package com.ralsadex.waterfall.overseas.ui.privacy.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mvp.Presenter2;

import com.ralsadex.waterfall.overseas.middleware.base.BaseFragment;
import com.ralsadex.waterfall.overseas.widget.FragmentMaskView;

public abstract class MaskFragment<T extends Presenter2> extends BaseFragment<T> {
    /**
     * Non-null only between onCreateView with the mask enabled and onDestroyView.
     */
    public FragmentMaskView maskView;

    public boolean isMaskEnabled() {
        return shouldShowMask();
    }

    /** The other name of isMaskEnabled that some pages override. */
    public boolean shouldShowMask() {
        return false;
    }

    @Nullable
    public View.OnKeyListener createKeyListener() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View.OnKeyListener keyListener;
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (isMaskEnabled()) {
            // The wrapper takes its context from container, so a non-null container is needed
            // whenever the mask is enabled.
            FrameLayout rootLayout = new FrameLayout(container.getContext());
            rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            maskView = new FragmentMaskView(container.getContext());

            rootLayout.addView(view);
            // The mask is added after the content, so it is drawn above it and fills the whole
            // wrapper.
            rootLayout.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            keyListener = createKeyListener();
            if (keyListener != null) {
                maskView.setOnKeyListener(keyListener);
            }
            return rootLayout;
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the mask along with the view, since a new one is built on the next
        // onCreateView.
        maskView = null;
    }
}
