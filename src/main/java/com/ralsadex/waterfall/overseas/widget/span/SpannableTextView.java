/*
 * Shows one text with several styled substrings and lets a D-pad user step through them as a
 * highlighted cursor. init resets the buffer with the full text, addSpan records every occurrence
 * of a substring as a SpanInfo in spans, and applySpans writes those styles into text and shows
 * it, so init must come before addSpan and applySpans after. Key presses and focus changes share
 * currentIndex and rebuild text from spans each time, swapping the style of the current entry for
 * a white background and black foreground. At either end of the list, the lock flags hand
 * scrolling to lockListener instead of moving on.
 */
package com.ralsadex.waterfall.overseas.widget.span;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.privacy.AdPrivacyFragment;

import java.util.ArrayList;
import java.util.Iterator;

import listener.SpanClickHandler;
import id.Logger2;

public class SpannableTextView extends AppCompatTextView {
    public boolean lockFocusUp; // 焦点上锁
    public boolean lockFocusDown; // 焦点下锁
    /**
     * Read only in onFocusChanged; the key handler always adds the white background when it moves
     * the highlight.
     */
    public boolean showBackground; // 显示背景
    /**
     * Position in spans of the highlighted entry. dispatchKeyEvent can leave it at -1 or
     * spans.size(), and onFocusChanged pulls it back into range.
     */
    public int currentIndex = 0;
    /**
     * Working buffer shared by all methods. setText receives this same builder, so every span edit
     * here is followed by another setText to refresh the view.
     */
    public SpannableStringBuilder text = new SpannableStringBuilder();
    /**
     * SpanInfo entries in order of addSpan calls, and in text order within one call. Cleared only
     * by init.
     */
    public ArrayList spans = new ArrayList(1);
    public SpanClickListener clickListener;
    public LockListener lockListener;

    public SpannableTextView(Context context) {
        this(context, null);
    }

    public SpannableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpannableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Both locks default to false when the attribute is absent or no attributes are given.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SpannableTextView);
            lockFocusUp = ta.getBoolean(R.styleable.SpannableTextView_lockFocusUp, false);
            lockFocusDown = ta.getBoolean(R.styleable.SpannableTextView_lockFocusDown, false);
            ta.recycle();
        }
    }

    /**
     * Attaches every recorded span to text with its own range and mode, then shows the result. The
     * key and focus handlers call it after clearSpans to restore the plain state. Each SpanInfo
     * owns a distinct span object, so calling it again moves spans rather than duplicating them.
     */
    public final void applySpans() {
        for (Iterator iterator = spans.iterator(); iterator.hasNext(); ) {
            SpanInfo info = (SpanInfo) iterator.next();
            Logger2.log("SpannableTextView", "Span info : " + info);
            text.setSpan(info.span, info.start, info.end, info.spanMode);
        }
        setText(text);
    }

    /**
     * 初始化要变色的字符串
     *
     * @param rawText 原始的部分字符
     * @return 当前对象
     */
    public final SpannableTextView init(String rawText) {
        text.clear(); // 先重置初始化
        spans.clear();
        text.append(rawText);
        return this;
    }

    /**
     * 添加需要设置 Span 的字段
     *
     * @param span 样式
     * @param subText 子字符串
     * @param intent 关联的 Intent
     * @return 当前对象
     */
    public final SpannableTextView addSpan(CharacterStyle span, String subText, Intent intent) {
        String rawText = text.toString();
        // Positions are searched in the current buffer, so an empty buffer means nothing can match
        // and nothing is recorded.
        if (TextUtils.isEmpty(rawText)) {
            Logger2.log("SpannableTextView", "You need call init with no empty words");
            return this;
        }
        int index = rawText.indexOf(subText);
        if (index != -1) {
            SpanInfo info = new SpanInfo(span, subText, index);
            info.spanMode = Spannable.SPAN_INCLUSIVE_INCLUSIVE;
            info.intent = intent;
            spans.add(info);
            // 尝试全部检测一遍
            int length = rawText.length();
            // Later matches are searched from just past the previous one, so they never overlap.
            // For "abab" and "ab", index 0 is recorded, then indexOf from 2 finds 2, and 2+2 < 4
            // fails, giving two entries. For "aaa" and "aa", only index 0 is found.
            while (index + subText.length() < length) {
                index = rawText.indexOf(subText, index + subText.length());
                if (index >= 0) {
                    // A Spannable holds a given span object only once, and setting it again just
                    // moves it. Each further occurrence therefore gets its own wrapper of the same
                    // style.
                    CharacterStyle wrap = CharacterStyle.wrap(span);
                    SpanInfo newInfo = new SpanInfo(wrap, subText, index);
                    newInfo.spanMode = Spannable.SPAN_INCLUSIVE_INCLUSIVE;
                    newInfo.intent = intent;
                    spans.add(newInfo);
                } else {
                    break;
                }
            }
            // Runs on every call that finds a match, replacing any earlier handler.
            this.setOnClickListener(new SpanClickHandler(this));
            return this;
        }
        Logger2.log("SpannableTextView", "Invalid sub string : " + subText);
        return this;
    }

    /**
     * Moves the highlight on D-pad down and up key-down events while spans exist. All other keys,
     * and every event when spans is empty, get the default handling. Returning true consumes the
     * key so focus stays here; returning false lets the framework move focus to another view.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (spans != null && spans.size() > 0) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // At the last entry with lockFocusDown set, the key is consumed and the
                    // listener, cast to AdPrivacyFragment, scrolls down instead of moving focus.
                    if (currentIndex == spans.size() - 1 && lockFocusDown) {
                        // 最后一个元素，需要触发焦点下锁
                        if (lockListener != null) {
                            ((AdPrivacyFragment) lockListener).scrollForFocus(View.FOCUS_DOWN);
                        }
                        return true;
                    }
                    // Restores all original styles, which also removes the previous highlight,
                    // before the index moves.
                    text.clearSpans();
                    applySpans();
                    // Example: with three spans and currentIndex 1, the index becomes 2 and that
                    // range is highlighted. From 2 without the lock it becomes 3 and false is
                    // returned, leaving the index out of range until onFocusChanged.
                    if (++currentIndex < spans.size()) {
                        SpanInfo info = (SpanInfo) spans.get(currentIndex);
                        // 移除当前 Span
                        text.removeSpan(info.span);
                        // 上色
                        text.setSpan(new BackgroundColorSpan(Color.WHITE), info.start, info.end, info.spanMode);
                        text.setSpan(new ForegroundColorSpan(Color.BLACK), info.start, info.end, info.spanMode);
                        setText(text);
                        return true;
                    }
                    return false;
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    if(currentIndex == 0 && lockFocusUp){
                        if (lockListener != null) {
                            ((AdPrivacyFragment) lockListener).scrollForFocus(View.FOCUS_UP);
                        }
                        return true;
                    }
                    text.clearSpans();
                    applySpans();
                    // From 0 without lockFocusUp this gives -1, the range check fails and false is
                    // returned.
                    --currentIndex;
                    Logger2.log("SpannableTextView" , "Last index : " + currentIndex);
                    if(currentIndex < spans.size() && currentIndex >= 0) {
                        SpanInfo lstInfo = (SpanInfo) spans.get(currentIndex);
                        // 移除当前 Span
                        text.removeSpan(lstInfo.span);
                        // 上色
                        text.setSpan(new BackgroundColorSpan(Color.WHITE), lstInfo.start, lstInfo.end, lstInfo.spanMode);
                        text.setSpan(new ForegroundColorSpan(Color.BLACK), lstInfo.start, lstInfo.end, lstInfo.spanMode);
                        setText(text);
                        return true; // 处理过，返回
                    }
                    return false;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * On gaining focus, highlights the entry at currentIndex; on losing focus, restores the plain
     * styles. The index is first clamped: -1 becomes 0 and an index past the end becomes size - 1,
     * as after the key handler or a refill with fewer spans.
     */
    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (spans == null || spans.size() <= 0) {
            return;
        }
        if (currentIndex < 0){
            currentIndex = 0;
        } else if(currentIndex >= spans.size()){
            currentIndex = spans.size() - 1;
        }
        SpanInfo currentInfo = (SpanInfo) spans.get(currentIndex);
        if (gainFocus) {
            // 移除当前 Span
            text.removeSpan(currentInfo.span);
            // 上色
        if (showBackground)
            text.setSpan(new BackgroundColorSpan(Color.WHITE), currentInfo.start, currentInfo.end, currentInfo.spanMode);
            // Only the background span depends on showBackground; the black foreground is added
            // either way.
            text.setSpan(new ForegroundColorSpan(Color.BLACK), currentInfo.start, currentInfo.end, currentInfo.spanMode);
            setText(text);
        } else {
            // 初始化
            text.clearSpans();
            applySpans();
        }
    }

    /**
     * One styled occurrence: the span object, the matched text, its [start, end) range in the
     * buffer, the span mode and an associated Intent.
     */
    public static final class SpanInfo {

        public CharacterStyle span;
        public String text;
        public int start;
        public int end;
        public int spanMode = Spannable.SPAN_INCLUSIVE_INCLUSIVE;
        public Intent intent;

        public SpanInfo(CharacterStyle span, String subText, int subStart) {
            this.span = span;
            this.start = subStart;
            this.text = subText;
            // end is start plus the text length: start 5 with "ab" gives 7. Null text yields an
            // empty range at start.
            if (text != null) {
                this.end = this.start + text.length();
            } else {
                this.end = this.start;
            }
        }

        @Override
        public final boolean equals(@Nullable Object obj) {
            // Two entries match when text, range and span are equal; spanMode and intent are
            // ignored. Any other kind of object is compared through Object.equals.
            if (obj instanceof SpanInfo) {
                SpanInfo info = (SpanInfo) obj;
                return TextUtils.equals(text, info.text)
                        && start == info.start
                        && end == info.end
                        && span.equals(info.span);
            }
            return super.equals(obj);
        }

        @Override
        public final String toString() {
            return "SpanInfo{" +
                    "mSpan=" + span +
                    ", spanText='" + text + '\'' +
                    ", spanStart=" + start +
                    ", spanEnd=" + end +
                    ", spanMode=" + spanMode +
                    '}';
        }
    }

    /**
     * The key handler casts this listener to AdPrivacyFragment, so a lock only works when that
     * fragment is set here.
     */
    public void setLockListener(LockListener lockListener) {
        this.lockListener = lockListener;
    }

    /**
     * Overload taking SpanClickListener; it only stores the listener in clickListener and
     * registers nothing with View.
     */
    public void setOnClickListener(SpanClickListener listener) {
        this.clickListener = listener;
    }

    public interface SpanClickListener {
        void onClick();
    }

    public interface LockListener {

    }

}
