/*
 * Binds tab entries to text or image tab views. The view kind comes from each entry's title
 * display style: 1 gives a text view, 2 an image view, and any other value a text view. Text tabs
 * get their colour, scale, title and ids set directly. Image tabs start three icon loads into the
 * focus-in, focus-out and focus-out-stay targets, with callbacks on
 * ImageExecutors.callbackExecutor. An image view keeps its last bound position in its tag, so a
 * recycled view can drop stale loads and icons before new ones start.
 */
package com.ralsadex.waterfall.overseas.main.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.internal.ads.ImageRequests;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.TabData;
import com.ralsadex.waterfall.overseas.widget.tab.BaseTabItemView;
import com.ralsadex.waterfall.overseas.widget.tab.TabImageItemView;
import com.ralsadex.waterfall.overseas.widget.tab.TabItemTextView;


import icontarget.FocusInIconTarget;
import icontarget.FocusOutIconTarget;
import icontarget.FocusOutStayIconTarget;

public class TabAdapter extends BaseTabAdapter<TabData.DataBean.WaterFallTabsBean> {
    /**
     * Applied on every bind with the pivot at the top-left corner, so a tab grows right and down
     * from its origin. A new value reaches only views bound after the change.
     */
    public float itemScale = 1.0F;

    public static final class TabViewHolder extends RecyclerView.ViewHolder {
        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // viewType is the value returned by getItemViewType. Only the explicit styles 1 and 2
        // start unselected; the default text view keeps whatever selected state it was built with.
        switch (viewType) {
            case 1:
                itemView = new TabItemTextView(parent.getContext());
                ((BaseTabItemView<?>) itemView).setViewSelected(false);
                break;
            case 2:
                itemView = new TabImageItemView(parent.getContext());
                ((BaseTabItemView<?>) itemView).setViewSelected(false);
                break;
            default:
                itemView = new TabItemTextView(parent.getContext());
                break;
        }
        return new TabViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TabViewHolder) {
            // position is the one RecyclerView passes, always below getItemCount, so items is
            // non-null here.
            TabData.DataBean.WaterFallTabsBean data = items.get(position);
            View itemView = holder.itemView;
            if (itemView instanceof TabItemTextView) {
                TabItemTextView textItemView = (TabItemTextView) itemView;
                // The colour is reset on every bind, so a recycled text view always starts from
                // the normal text colour.
                textItemView.titleView.setTextColor(textItemView.getResources().getColor(R.color.play_normal_text_color));
                ((TabItemTextView) holder.itemView).setPivotX(0.0F);
                ((TabItemTextView) holder.itemView).setPivotY(0.0F);
                ((TabItemTextView) holder.itemView).setScaleX(itemScale);
                ((TabItemTextView) holder.itemView).setScaleY(itemScale);
                ((TabItemTextView) holder.itemView).setText(data.getTitle());
                ((TabItemTextView) holder.itemView).setTabName(data.getTabName());
                ((TabItemTextView) holder.itemView).setPosition(position);
                ((TabItemTextView) holder.itemView).setTabId(String.valueOf(data.getTabId()));
                ((TabItemTextView) holder.itemView).setExtra(data);
                ((TabItemTextView) holder.itemView).setExposure(false);
                ((TabItemTextView) holder.itemView).tabData = data;
                ((TabItemTextView) holder.itemView).setText(data.getTitle());
            } else if (itemView instanceof TabImageItemView) {
                // The tag is null on a view's first bind, which skips the cleanup. For example, a
                // view tagged 3 that is now bound to position 5 gets cleared, while a view rebound
                // to position 3 keeps its icons. The tag is read as an Integer, so it must only
                // ever be set at the end of this branch.
                if (itemView.getTag() != null && (int) (Integer) holder.itemView.getTag() != position) {
                    // The view was bound to another position: drop its pending loads and icons
                    TabImageItemView recycledView = (TabImageItemView) itemView;
                    if (recycledView.iconView != null) {
                        Glide.with(recycledView.getContext()).clear(recycledView.iconView);
                    }
                    recycledView.animate().scaleX(1.0F).scaleY(1.0F).setDuration(10L).start();
                    // With the three icon fields nulled, the view has no icon until the new
                    // targets deliver one.
                    recycledView.focusInIcon = null;
                    recycledView.focusOutIcon = null;
                    recycledView.focusOutStayIcon = null;
                }
                ((TabImageItemView) holder.itemView).setPivotX(0.0F);
                ((TabImageItemView) holder.itemView).setPivotY(0.0F);
                ((TabImageItemView) holder.itemView).setScaleX(itemScale);
                ((TabImageItemView) holder.itemView).setScaleY(itemScale);
                ((TabImageItemView) holder.itemView).setTabName(data.getTabName());
                ((TabImageItemView) holder.itemView).setPosition(position);
                ((TabImageItemView) holder.itemView).setTabId(String.valueOf(data.getTabId()));
                ((TabImageItemView) holder.itemView).setExtra(data);

                TabImageItemView imageItemView = ((TabImageItemView) holder.itemView);
                // The names and targets are crossed: iconOutUrl, from getTabFocusOutIconStay,
                // feeds FocusOutStayIconTarget, and iconOutOverUrl, from
                // getTabFocusOutIconStayOut, feeds FocusOutIconTarget.
                String imageUrl = data.getTabFocusInIcon();
                String iconOutUrl = data.getTabFocusOutIconStay();
                String iconOutOverUrl = data.getTabFocusOutIconStayOut();
                RequestBuilder focusInBuilder = ImageRequests.load(imageItemView.getContext(), imageUrl);
                // Each load gets its own builder and target. The builder is passed again as the
                // third argument, no listener is given, and results arrive on
                // ImageExecutors.callbackExecutor.
                focusInBuilder.into(new FocusInIconTarget(imageItemView));
                RequestBuilder focusOutBuilder = ImageRequests.load(imageItemView.getContext(), iconOutOverUrl);
                focusOutBuilder.into(new FocusOutIconTarget(imageItemView));
                RequestBuilder focusOutStayBuilder = ImageRequests.load(imageItemView.getContext(), iconOutUrl);
                focusOutStayBuilder.into(new FocusOutStayIconTarget(imageItemView));
                // Recorded after the loads start; the check above reads it on the view's next
                // bind.
                holder.itemView.setTag(position);
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // This style value becomes the viewType that onCreateViewHolder switches on.
        return items.get(position).getTitleDisplayStyle();
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so no bind is ever requested.
        return items == null ? 0 : items.size();
    }
}
