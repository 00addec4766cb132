/*
 * A focusable keyword chip for search suggestions. It inflates an icon and a text child into
 * itself and restyles its background, icon and text colour when its own focus changes. It is
 * registered as its own OnFocusChangeListener, so a caller that replaces that listener also loses
 * the restyling.
 */
package com.ralsadex.waterfall.overseas.ui.search.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.ralsadex.waterfall.overseas.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * 搜索关键字视图
 */
public final class KeywordView extends LinearLayoutCompat implements View.OnFocusChangeListener {
    public final AppCompatImageView iconView;
    public final AppCompatTextView textView;

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void onFocusChange(View v, boolean hasFocus) {
        // Focused: focused background and bubble icon, with black text at alpha E6 (about 90%).
        // Unfocused: default drawables, with white text at alpha B3 (about 70%).
        if (hasFocus) {
            setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_search_suggestion_focused));
            iconView.setImageResource(R.drawable.ic_search_bubble_focused);
            textView.setTextColor(Color.parseColor("#E6000000"));
        } else {
            setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_search_suggestion_default));
            iconView.setImageResource(R.drawable.ic_search_bubble_default);
            textView.setTextColor(Color.parseColor("#B3FFFFFF"));
        }
    }

    public KeywordView(Context context) {
        this(context, null);
    }

    public KeywordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because attachToRoot is true, the layout's children go directly into this view, and the
        // findViewById lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.item_search_keyword, this, true);
        setFocusable(true);
        setOnFocusChangeListener(this);
        View view = findViewById(R.id.imageView);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.imageView)");
        iconView = (AppCompatImageView) view;
        View textChild = findViewById(R.id.textView);
        // The default background is set up front because onFocusChange runs only on a later focus
        // change, never for the initial state.
        setBackground(ContextCompat.getDrawable(context, R.drawable.bg_search_suggestion_default));
        Intrinsics.checkNotNullExpressionValue(textChild, "findViewById(R.id.textView)");
        textView = (AppCompatTextView) textChild;
    }

    public final void setText(String text) {
        Intrinsics.checkNotNullParameter(text, "string");
        textView.setText(text);
    }
}
