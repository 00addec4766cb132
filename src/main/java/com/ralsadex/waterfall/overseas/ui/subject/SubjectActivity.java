/*
 * Subject page host. The static start methods pack a subject id, an optional background image URL
 * and the tab, block, column and position report fields into intent extras. initContent reads them
 * back into a SubjectParams for a SubjectFragment added to the subject container. When a
 * background URL is present, Glide loads it into the root layout through a BackgroundTarget.
 */
package com.ralsadex.waterfall.overseas.ui.subject;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.ralsadex.waterfall.overseas.base.BaseActivity;
import com.ralsadex.waterfall.overseas.main.fragment.SubjectFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import app.shared.res.ResId;
import app.shared.res.ResLayout;
import mvp.MvpPresenter;
import app.tv.launcher.core.config.Dimens;
import app.tv.launcher.core.ui.subject.BackgroundTarget;
import app.tv.launcher.core.ui.subject.SubjectParams;

/**
 * 专题
 */
public class SubjectActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return ResLayout.activity_subject;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initContent() {
        Intent intent = getIntent();
        SubjectParams params = new SubjectParams();
        // A missing int extra reads as 0 and a missing string extra as null.
        params.id = intent.getIntExtra("extra_id", 0);
        params.tabId = intent.getStringExtra("special_ext_tab_id");
        params.tabName = intent.getStringExtra("special_ext_tab_name");
        params.columnId = intent.getStringExtra("special_ext_column_id");
        params.columnName = intent.getStringExtra("special_ext_column_name");
        params.blockId = intent.getStringExtra("special_ext_block_id");
        params.blockName = intent.getStringExtra("special_ext_block_name");
        params.posCol = intent.getIntExtra("special_ext_pos_col", 0);
        params.posRow = intent.getIntExtra("special_ext_pos_row", 0);

        String background = getIntent().getStringExtra("special_background");

        SubjectFragment subjectFragment = new SubjectFragment();
        // Both fields are assigned before the add transaction is built, so they are already set
        // when the fragment is attached.
        subjectFragment.backgroundColor = Dimens.SUBJECT_BACKGROUND;
        subjectFragment.requestParams = params;
        getSupportFragmentManager().beginTransaction().add(ResId.subject_container, subjectFragment).commit();

        // TextUtils.isEmpty is true for both a missing extra (null) and an empty string, and in
        // either case the layout keeps its own background.
        if (!TextUtils.isEmpty(background)) {
                RelativeLayout layout = findViewById(ResId.root_view);
                CustomViewTarget<RelativeLayout, Drawable> target = new BackgroundTarget<>(this, layout, layout);
                Glide.with(SubjectActivity.this).load(background).into(target);
                // clearOnDetach makes the target clear its Glide request when the root view
                // detaches from the window.
                target.clearOnDetach();
            }
    }

    /**
     * Opens the subject page of a subject block: the extra's resource id is the subject's id, and
     * its tab, block and column fields go into the report extras.
     */
    public static void start(Context context, SubjectExtra extra) {
        int id;
        try {
            // A resource id that is not a decimal integer, such as "abc", falls back to subject id
            // 0. A null id also ends up as 0, because parseInt throws NumberFormatException for
            // null.
            id = Integer.parseInt(extra.getResourceId());
        } catch (NumberFormatException e) {
            id = 0;
        }
        // Background and color are passed as null and both positions as 0, so a subject opened
        // this way keeps the layout's own background.
        start(context, id, null, null, extra.getTabId(), extra.getTabName(), extra.getBlockId(),
                extra.getSubjectEntryName(), extra.getColumnsId(), extra.getColumnsName(), 0, 0);
    }

    public static void start(Context context, int special_id, String background, String color,
                             String ext_tab_id, String ext_tab_name, String ext_block_id, String ext_block_name,
                             String ext_column_id, String ext_column_name, int ext_pos_col, int ext_pos_row) {
        // These keys must match the ones read in initContent. A key renamed on only one side
        // silently yields the default value.
        Intent intent = new Intent(context, SubjectActivity.class);
        intent.putExtra("extra_id", special_id);
        intent.putExtra("special_background", background);
        intent.putExtra("special_color", color);
        intent.putExtra("special_ext_tab_id", ext_tab_id);
        intent.putExtra("special_ext_tab_name", ext_tab_name);
        intent.putExtra("special_ext_block_id", ext_block_id);
        intent.putExtra("special_ext_block_name", ext_block_name);
        intent.putExtra("special_ext_column_id", ext_column_id);
        intent.putExtra("special_ext_column_name", ext_column_name);
        intent.putExtra("special_ext_pos_col", ext_pos_col);
        intent.putExtra("special_ext_pos_row", ext_pos_row);
        context.startActivity(intent);

    }
}
