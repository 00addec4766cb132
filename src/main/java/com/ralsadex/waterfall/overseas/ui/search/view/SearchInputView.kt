/*
 * Builds a horizontal search bar from an icon and a SearchEditText, inflating the layout and
 * wiring focus, editor-action and accessibility handling in init. Focus changes go from the edit
 * field into FocusChangeListener, which forwards them to focusChangeCallback and then restyles the
 * bar. Text edits reach callers through TextChangedWatcher. focusChangeCallback is read each time
 * focus changes, so it can be set after construction.
 */
package com.ralsadex.waterfall.overseas.ui.search.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import bg.SearchActionListener
import com.ralsadex.waterfall.overseas.R
import com.ralsadex.waterfall.uiwidget.FocusContainer
import id.Logger2
import constants.AnimationConstants

class SearchInputView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null,
) :
    LinearLayoutCompat(context, attr) {
    private val searchIcon: AppCompatImageView
    private val searchEdit: SearchEditText
    private val focusContainer: FocusContainer
    /**
     * Public and also set by setOnFocusChange; both paths overwrite the same single callback.
     */
    var focusChangeCallback: ((Boolean) -> Unit)? = null

    var searchClickCallback: ((String) -> Unit)? = null

    /**
     * Each call adds another watcher instead of replacing one, so every listener passed here keeps
     * receiving text.
     */
    fun setOnTextChanged(listener: ((String) -> Unit)) {
        searchEdit.addTextChangedListener(TextChangedWatcher(listener))
    }

    val edtSearch: SearchEditText
        get() = searchEdit

    fun setOnFocusChange(callback: ((Boolean) -> Unit)) {
        focusChangeCallback = callback
    }

    fun setOnSearchClick(callback: ((String) -> Unit)) {
        searchClickCallback = callback
    }

    init {
        orientation = HORIZONTAL
        inflate(context, R.layout.layout_search, this)
        setBackgroundResource(R.drawable.bg_search_edittext_default)
        searchIcon = findViewById(R.id.imgSearch)
        searchEdit = findViewById(R.id.edtSearch)
        focusContainer = findViewById(R.id.focusContainer)
        focusContainer.setDefaultRadius(AnimationConstants.cornerRadius.toFloat())
        searchEdit.setOnFocusChange(FocusChangeListener())
        searchEdit.setOnEditorActionListener(SearchActionListener(this))
        // The hint string serves as the spoken label, which stays in place while the delegate
        // below hides the typed text.
        searchEdit.contentDescription = context.getString(R.string.search_input_hint)
        searchEdit.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
        // Keeps the typed text out of what accessibility services read for this field.
        ViewCompat.setAccessibilityDelegate(searchEdit, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityEvent(
                host: View,
                event: AccessibilityEvent
            ) {
                super.onInitializeAccessibilityEvent(host, event)
                // Only focus events lose their text, so focus announcements carry no typed
                // content; other event types keep theirs.
                if (event.eventType == AccessibilityEvent.TYPE_VIEW_FOCUSED) {
                    event.text.clear()
                }
            }

            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // The node text is cleared on every node query, whatever event caused it.
                info.text = null
            }
        })
    }

    inner class FocusChangeListener :
        Function1<Boolean, Unit> {
        override fun invoke(hasFocus: Boolean) {
            // The outside callback runs before the restyle, so it still sees the old background
            // and icon.
            focusChangeCallback?.invoke(hasFocus)
            if (hasFocus) {
                // When focused, the background is dropped to transparent and the focused icon is
                // shown. When focus is lost, the default drawable and icon set in init are
                // restored.
                setBackgroundResource(R.color.transparent)
                searchIcon.setImageResource(R.drawable.ic_search_edittext_focused)
            } else {
                setBackgroundResource(R.drawable.bg_search_edittext_default)
                searchIcon.setImageResource(R.drawable.ic_search_edittext_default)
            }
            focusContainer.handleFocus(hasFocus)
        }
    }

    /**
     * The isText argument has no effect; the call only moves focus into the edit field.
     */
    fun setState(isText: Boolean) {
        searchEdit.requestFocus()
    }

    class TextChangedWatcher(private val listener: ((String) -> Unit)) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(s: Editable?) {
            Logger2.log("SearchInputView", "$s")
            // A null Editable is passed on as an empty string, so listeners never receive null.
            listener.invoke(s?.toString() ?: "")
        }
    }
}
