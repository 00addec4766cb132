/*
 * Supplies the banner ViewPager with pages from a fixed list of BlockResource items and wraps each
 * pager position onto that list with a modulo. "Live" items become BlockBannerLiveView instances
 * bound to the given width and height. All other items are inflated from banner_view_item and
 * filled with a poster, corner badges and a source and date line. Built views are cached by
 * wrapped index in a map that destroyItem never clears, so a later visit can reuse them, and
 * getViewAtPosition reads the same cache.
 */
package com.ralsadex.waterfall.overseas.widget.v3;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;

import imageload.DiskCacheStrategies;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import imagetransform.RoundedCornersTransform;

public class BannerAdapter extends PagerAdapter {
    /**
     * Must hold at least one item, because instantiateItem takes the position modulo its size.
     */
    private final List<BlockResource> mResources;
    /**
     * Keyed by wrapped index from 0 to size-1, so it holds at most one holder per resource; a
     * newer view for the same index replaces the older entry.
     */
    private final Map<Integer, ViewHolder> mSubViewHolder;
    /**
     * Set to screenOffset * 2 + 1, the current page plus screenOffset pages on each side; the
     * default of 1 gives 3.
     */
    private int screenOffsetLimit = 1;
    private final int width, height;

    public BannerAdapter(List<BlockResource> resources, int width, int height) {
        this(resources, 1, width, height);
    }

    public BannerAdapter(List<BlockResource> resources, int screenOffset,int width, int height) {
        mResources = resources;
        mSubViewHolder = new HashMap<>();
        this.screenOffsetLimit = screenOffset * 2 + 1;
        this.width = width;
        this.height = height;

    }

    // Effectively endless paging; positions are wrapped onto the resource list.
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int pos) {
        // With 4 resources, position 40005 becomes index 1.
        pos %= mResources.size();
        View rootView;
        if (TextUtils.equals(mResources.get(pos).getCategory(), "Live")) {
            // When the list is no longer than this limit, two live pages can map to one index, so
            // a new view is built each time. With 2 resources and a limit of 3, pages 19999, 20000
            // and 20001 map to 1, 0 and 1.
            if (mResources.size() <= screenOffsetLimit) {
                rootView = createLiveItem(container, pos);
            } else {
                rootView = mSubViewHolder.get(pos) == null ? createLiveItem(container, pos) : mSubViewHolder.get(pos).getView();
            }
        } else {
            if (mResources.size() <= screenOffsetLimit) {
                rootView = createSubItem(container, pos);
            } else {
                rootView = mSubViewHolder.get(pos) == null ? createSubItem(container, pos) : mSubViewHolder.get(pos).getView();
            }
        }
        // addView rejects a view that still has a parent, so a reused view still attached here is
        // removed first.
        if (rootView.getParent() == container) {
            container.removeView(rootView);
        }
        container.addView(rootView);
        return rootView;
    }

    private View createLiveItem(ViewGroup container, int pos) {
        ViewHolder subViewHolder = new ViewHolder();
        BlockBannerLiveView liveView = new BlockBannerLiveView(container.getContext());
        liveView.onBind(mResources.get(pos), width, height);
        subViewHolder.view = liveView;
        mSubViewHolder.put(pos, subViewHolder);
        return subViewHolder.view;
    }

    private View createSubItem(ViewGroup container, int pos) {
        ViewHolder subViewHolder = new ViewHolder();
        subViewHolder.view = View.inflate(container.getContext(), R.layout.banner_view_item, null);
        ImageView posterImg = subViewHolder.view.findViewById(R.id.banner_poster);
        ImageView operationCorner = subViewHolder.view.findViewById(R.id.operation_corner);
        ImageView cpCorner = subViewHolder.view.findViewById(R.id.cp_corner);
        TextView cardDate = subViewHolder.view.findViewById(R.id.card_date);
        mSubViewHolder.put(pos, subViewHolder);
        // Lets accessibility services read the resource title for this page.
        subViewHolder.view.setContentDescription(mResources.get(pos).getResTitle());
        loadImage(container.getContext(), posterImg, mResources.get(pos).getBackgroundUrl());
        loadCornerImage(container.getContext(), pos, cpCorner, operationCorner);
        loadCardDate(container.getContext(), cardDate, mResources.get(pos));
        return subViewHolder.view;
    }

    private void loadCardDate(Context context, TextView cardDate, BlockResource resources) {
        // The line appears only when a publication date exists. For source "A" and date "B" it
        // reads "A·B"; otherwise the view is hidden.
        if (!TextUtils.isEmpty(resources.getPubDate())) {
            cardDate.setVisibility(View.VISIBLE);
            String des = MessageFormat.format("{0}·{1}", resources.getSource(), resources.getPubDate());
            cardDate.setText(des);
        } else {
            cardDate.setVisibility(View.GONE);
        }
    }

    private void loadCornerImage(Context context, int pos, ImageView cpCorner, ImageView operationCorner) {
        // Corner position "2" fills the operation corner and "3" fills the cp corner. Other
        // positions, null items and items without an image are skipped, and a null or empty list
        // leaves both corners unset.
        List<BlockResource.CornerList> cornerList = mResources.get(pos).getCornerList();
        if (cornerList != null && !cornerList.isEmpty()) {
            for (BlockResource.CornerList item : cornerList) {
                if (item == null) {
                    continue;
                }
                if (item.getCornerPosition().equals("2") && !TextUtils.isEmpty(item.getCornerImg())) {
                    Glide.with(context).load(item.getCornerImg()).into(operationCorner).clearOnDetach();
                }
                if (item.getCornerPosition().equals("3") && !TextUtils.isEmpty(item.getCornerImg())) {
                    Glide.with(context).load(item.getCornerImg()).into(cpCorner).clearOnDetach();
                }
            }
        }
    }

    private void loadImage(Context context, ImageView posterImg, String pic) {
        // The request carries a RoundedCornersTransform of 5, the poster_default drawable and
        // POSTER_CACHE, and targets posterImg.
        RequestBuilder requestBuilder = Glide
                .with(context)
                .asBitmap()
                .load(pic);
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) requestBuilder.transform(new RoundedCornersTransform(5))).placeholder(R.drawable.poster_default)).diskCacheStrategy(DiskCacheStrategies.POSTER_CACHE)).into(posterImg);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; its holder stays cached, so instantiateItem can attach it again.
        container.removeView((View) object);
    }

    public int getSize() {
        return mResources == null ? 0 : mResources.size();
    }

    public View getViewAtPosition(int pos) {
        // pos must be a wrapped index whose page has been built at least once, since the map has
        // no entry for other keys.
        return mSubViewHolder.get(pos).getView();
    }

    /**
     * The private constructor limits creation to this adapter, which sets the view before caching
     * the holder.
     */
    public class ViewHolder {
        private View view;

        private ViewHolder() {}

        public View getView() {
            return view;
        }
    }
}
