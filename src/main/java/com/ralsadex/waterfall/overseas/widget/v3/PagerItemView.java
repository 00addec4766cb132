/*
 * Shows one carousel page: it inflates a title, info and description layout into itself and fills
 * the three text views from a BlockResource.
 */
package com.ralsadex.waterfall.overseas.widget.v3;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;

import app.shared.res.ResId;
import app.shared.res.ResLayout;

import java.util.ArrayList;

public class PagerItemView extends FrameLayout {
    public BlockResource bean;
    public TextView mItemTitle, mInfos, mItemDescription;

    public PagerItemView(@NonNull Context context) {
        this(context, null);
    }

    public PagerItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        View view = LayoutInflater.from(getContext())
                .inflate(ResLayout.new_vp_sub_item, this, false);
        view.setFocusable(true);
        addView(view);
        mItemTitle = view.findViewById(ResId.item_title);
        mInfos = view.findViewById(ResId.infos);
        mItemDescription = view.findViewById(ResId.item_description);
    }

    /**
     * Joins the non-empty year, genres, duration and score (the score prefixed with a star) with "
     * | "; for example genres "Drama" and score "8" alone give "Drama | ★8".
     */
    public void bindItem(BlockResource bean) {
        this.bean = bean;

        // Shows only the first title entry, so the title array must not be empty.
        mItemTitle.setText(bean.getTitle()[0]);

        ArrayList<String> strings = new ArrayList<>();
        if(!TextUtils.isEmpty(bean.getYear())){
            strings.add(bean.getYear());
        }
        if(!TextUtils.isEmpty(bean.getGenres()))strings.add(bean.getGenres());
        if(!TextUtils.isEmpty(bean.getDuration()))strings.add(bean.getDuration());
        if(!TextUtils.isEmpty(bean.getScore()))strings.add("★"+bean.getScore());
        mInfos.setText(TextUtils.join(" | ", strings));
        mItemDescription.setText(bean.getSummary());
    }

    public void handleFocus(boolean gainFocus) {

    }
}
