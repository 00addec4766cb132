/*
 * Shows a ProgramInfo in an EPGInvalidCollectItemView2 cell. onCreateViewHolder builds the view
 * and wraps it in InvalidCollectViewHolder. onBindViewHolder stores the program on the view and
 * sets the view's root to the program's width. Items that are not ProgramInfo are ignored on bind,
 * and unbinding releases nothing. The view type 5 is reported through PresenterTypeProvider.
 */
package com.ralsadex.waterfall.overseas.live2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.ralsadex.waterfall.overseas.live2.view.EPGInvalidCollectItemView2;

import java.util.Objects;

import jc.ProgramInfo;
import kotlin.jvm.internal.Intrinsics;

public final class EPGItemInvalidCollectPresenter2 extends Presenter implements RecyclerItemBridgeAdapter.PresenterTypeProvider {

    /**
     * Keeps the created view already cast to EPGInvalidCollectItemView2, so bind can reach its
     * fields without casting again.
     */
    public static final class InvalidCollectViewHolder extends ViewHolder {
        
        public EPGInvalidCollectItemView2 itemView;
        
        public InvalidCollectViewHolder(View view) {
            super(view);
            this.itemView = (EPGInvalidCollectItemView2) view;
        }
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        if (item instanceof ProgramInfo) {
            // The cast relies on the holder coming from this presenter's onCreateViewHolder; any
            // other holder type throws ClassCastException.
            EPGInvalidCollectItemView2 itemView = ((InvalidCollectViewHolder) viewHolder).itemView;
            ProgramInfo programInfo = (ProgramInfo) item;
            itemView.mData = programInfo;
            if (programInfo != null) {
                View rootView = itemView.rootView;
                // rootView must already be set by the view; if it is not, Intrinsics throws
                // UninitializedPropertyAccessException and the bind stops.
                if (rootView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rootView");
                    throw null;
                }
                ViewGroup.LayoutParams lp = rootView.getLayoutParams();
                // Only the width changes, so a program width of 300 gives a root 300 wide;
                // requestLayout makes the new width take effect.
                lp.width = programInfo.width;
                itemView.requestLayout();
            }
        }
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        if (viewHolder instanceof InvalidCollectViewHolder) {
            InvalidCollectViewHolder invalidCollectViewHolder = (InvalidCollectViewHolder) viewHolder;
            // Only checks that the holder's view is present; nothing is reset because every bind
            // overwrites mData and the width.
            Objects.requireNonNull(invalidCollectViewHolder.itemView);
        }
    }

    @Override
    public final int getPresenterType() {
        return 5;
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        return new InvalidCollectViewHolder(new EPGInvalidCollectItemView2(context, null, 0));
    }
}
