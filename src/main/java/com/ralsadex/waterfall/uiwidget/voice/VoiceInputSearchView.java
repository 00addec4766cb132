/*
 * Builds a horizontal search bar from a focusable microphone icon and a keyboard text field, and
 * sends searches from either one to a SearchCallback, tagged with how they were entered. A mic
 * click checks the record-audio permission. startVoiceInput then hides both children, shows a
 * VoiceInputLayer overlay and starts the platform SpeechRecognizer with this view as its listener.
 * Partial and final results are written to the overlay, and the first final result is submitted.
 * stopVoiceInput undoes this and is reached from Back, from a delayed runnable after an error, or
 * from outside callers. The recognizer exists only while the view is attached: it is created on
 * attach when recognition is available and destroyed on detach.
 */
package com.ralsadex.waterfall.uiwidget.voice;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import analytics.Analytics;
import app.shared.res.ResDimen;
import app.shared.res.ResDrawable;
import app.shared.res.ResString;
import tv.waterfall.common.ui.voice.AudioPermissionListener;
import tv.waterfall.common.ui.voice.SearchTextListener;
import tv.waterfall.common.ui.voice.VoiceInputLayer;

import java.util.ArrayList;

public class VoiceInputSearchView extends LinearLayout implements RecognitionListener, TextView.OnEditorActionListener, TextWatcher {
    public ImageView micButton;
    public KeyboardSearchView keyboardSearchView;
    /**
     * Generated once in the constructor, set on the text field and returned by
     * getKeyBoardSearchViewId.
     */
    public int keyboardSearchViewId;
    public AudioPermissionListener audioPermissionRequester;
    public SpeechRecognizer speechRecognizer;

    /**
     * True from startVoiceInput until stopVoiceInput; it blocks a second start and makes Back
     * close the overlay instead of passing through.
     */
    public boolean listening;
    /**
     * Refreshed on every attach; stopVoiceInput uses it to choose whether focus returns to the mic
     * or to the text field.
     */
    public boolean recognitionAvailable;

    public SearchCallback callback;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructed
     * the view.
     */
    public Handler handler = new Handler();
    /**
     * Kept as one instance so removeCallbacks can cancel exactly the runnable posted in onError.
     */
    public Runnable stopRunnable = this::stopVoiceInput;
    public VoiceInputLayer voiceInputViewLayer;
    public SearchTextListener textChangedListener;

    // 需要通过 type 来区分搜索是通过语音  还是 IME（输入法）产生的
    public enum SearchType {
        TYPE_IME_INPUT,
        TYPE_VOICE_INPUT
    }

    public VoiceInputSearchView(@NonNull Context context) {
        this(context, null);
    }

    public VoiceInputSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceInputSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        micButton = new ImageView(context);
        // The same size is reused as the text field's height so both children line up.
        int iconSize = (int) context.getResources().getDimension(ResDimen.voice_search_default_icon_size);
        LayoutParams params = new LayoutParams(iconSize, iconSize);
        params.rightMargin = (int) context.getResources().getDimension(ResDimen.voice_search_icon_right_margin);

        micButton.setFocusable(true);

        int padding = (int) context.getResources().getDimension(ResDimen.voice_search_icon_default_padding);
        micButton.setPadding(padding, padding, padding, padding);

        micButton.setBackgroundResource(ResDrawable.voice_search_icon_bg);
        micButton.setOnClickListener(this::onMicClick);

        micButton.setOnFocusChangeListener((v, hasFocus) -> {
            micButton.setImageDrawable(ContextCompat.getDrawable(context,
                    hasFocus ? ResDrawable.ic_voice_record_focus : ResDrawable.ic_voice_record_normal));
        });
        addView(micButton, params);

        keyboardSearchView = new KeyboardSearchView(context, null);
        keyboardSearchViewId = View.generateViewId();
        keyboardSearchView.setId(keyboardSearchViewId);
        // This view receives both the IME actions and the text edits of the field.
        keyboardSearchView.setOnEditorActionListener(this);
        keyboardSearchView.setTextChangedListener(this);

        LayoutParams inputParams = new LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, iconSize);
        addView(keyboardSearchView, inputParams);
    }

    /**
     * The callback is notified on every click, even without permission. Without permission the
     * click only asks the requester and never starts listening, so voice input begins only if
     * startVoiceInput is called again after the grant.
     */
    public final void onMicClick(View view) {
        Analytics.logEvent("app_search_voice_input");
        int nPerm = getContext().checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO);
        if (callback != null) {
            callback.onVoiceInputRequested();
        }
        if (nPerm != PackageManager.PERMISSION_GRANTED) {
            if (audioPermissionRequester != null) {
                audioPermissionRequester.requestAudioPermission();
            } else {
                Log.d("VoiceInputSearchView", "Error : please set permission requester first");
            }
        } else {
            startVoiceInput();
        }
    }

    /**
     * Does nothing while already listening. The overlay is still shown when no recognizer exists
     * (detached or unavailable), but nothing listens then.
     */
    public void startVoiceInput() {
        if (listening) {
            return;
        }
        listening = true;
        // Falls back to DefaultVoiceInputViewLayer when no custom layer was set; the layer is then
        // kept for later starts.
        if (voiceInputViewLayer == null) {
            voiceInputViewLayer = new DefaultVoiceInputViewLayer(getContext(), null);
        }
        micButton.setVisibility(GONE);
        keyboardSearchView.setVisibility(GONE);
        voiceInputViewLayer.show(this);
        if (speechRecognizer != null) {
            // The listener is set on every start because stopVoiceInput clears it.
            speechRecognizer.setRecognitionListener(this);
            speechRecognizer.startListening(getRecognizerIntent());
        }
    }

    /**
     * May be called when not listening: it cancels any pending delayed stop, hides the overlay and
     * shows the text field again.
     */
    public void stopVoiceInput() {
        listening = false;
        handler.removeCallbacks(stopRunnable);
        if (voiceInputViewLayer != null) {
            voiceInputViewLayer.hide(this);
        }
        keyboardSearchView.setVisibility(VISIBLE);
        // The mic is restored and focused only when recognition is available and a recognizer
        // exists; otherwise the mic stays hidden and the text field takes focus.
        if (recognitionAvailable && speechRecognizer != null) {
            speechRecognizer.setRecognitionListener(null);
            speechRecognizer.cancel();
            micButton.setVisibility(VISIBLE);
            micButton.requestFocus();
        } else {
            keyboardSearchView.requestFocus();
        }
    }

    private Intent getRecognizerIntent() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Partial results are requested so that onPartialResults can show text in the overlay
        // while the user speaks.
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        return intent;
    }

    @Override
    public void onReadyForSpeech(Bundle bundle) {
        Log.d("VoiceInputSearchView", "on ready for speech");
    }

    @Override
    public void onBeginningOfSpeech() {

    }

    @Override
    public void onRmsChanged(float rmsdB) {

    }

    @Override
    public void onBufferReceived(byte[] bytes) {

    }

    @Override
    public void onEndOfSpeech() {
        Log.d("VoiceInputSearchView", "on end of speech");
    }

    /**
     * Shows the error text in the overlay. If the text field is hidden, meaning the voice UI is
     * up, the stop is delayed by 5000 ms so the message stays readable; Back or any other stop
     * cancels that delay.
     */
    @Override
    public void onError(int errorCode) {
        Log.d("VoiceInputSearchView", "on error : " + errorCode);
        Analytics.logEvent("app_search_voice_recognition_error");

        String errorText = getContext().getResources().getString(ResString.error_text);
        voiceInputViewLayer.setTipText(errorText);
        if (keyboardSearchView.getVisibility() != VISIBLE) {
            handler.postDelayed(stopRunnable, 5000);
        }
    }

    /**
     * Only the first, top-ranked candidate is used. The recognizer is cancelled so no more
     * callbacks arrive, but listening stays true and the overlay stays up until stopVoiceInput
     * runs. With no callback set, nothing is reported or submitted.
     */
    @Override
    public void onResults(Bundle bundle) {
        ArrayList<String> results = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (results != null && results.size() > 0) {
            String topResult = results.get(0);
            Log.d("VoiceInputSearchView", "on results : " + topResult);
            speechRecognizer.cancel();

            if (voiceInputViewLayer != null) {
                voiceInputViewLayer.setTipText(topResult);
            }
            if (callback != null) {
                Analytics.logEvent("app_search_voice_recognition");
                callback.onSearchSubmitted(topResult, SearchType.TYPE_VOICE_INPUT);
            }
        }
    }

    /**
     * Shows the current best partial guess; empty or missing lists leave the overlay text
     * unchanged.
     */
    @Override
    public void onPartialResults(Bundle bundle) {
        ArrayList<String> texts = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (voiceInputViewLayer != null && texts != null && texts.size() > 0) {
            voiceInputViewLayer.setTipText(texts.get(0));
        }
    }

    @Override
    public void onEvent(int i, Bundle bundle) {

    }

    /**
     * Back on key-down while listening is consumed and closes voice input. Any DPAD_LEFT event,
     * down or up, moves focus to the mic and is then still dispatched as usual.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (listening) {
                handler.removeCallbacks(stopRunnable);
                stopVoiceInput();
                return true;
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT){
            micButton.requestFocus();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            keyboardSearchView.inputMethodManager.hideSoftInputFromWindow(keyboardSearchView.searchInput.getWindowToken(), 0);
            if (callback != null) {
                callback.onSearchSubmitted(v.getText().toString(), SearchType.TYPE_IME_INPUT);
            }
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
    /**
     * Runs after every edit, so each typed character is reported and forwarded.
     * setTextChangedListener is expected to have been called before any text is entered.
     */
    @Override
    public void afterTextChanged(Editable s) {
        Analytics.logEvent("app_search_word_input");
        textChangedListener.onSearchTextChanged(s.toString());
    }

    public int getKeyBoardSearchViewId() {
        return keyboardSearchViewId;
    }

    /**
     * Availability is checked again on every attach, and a fresh recognizer is made to match the
     * one destroyed on detach. When recognition is unavailable, the mic is hidden.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        recognitionAvailable = SpeechRecognizer.isRecognitionAvailable(getContext());
        if (recognitionAvailable) {
            micButton.requestFocus();
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getContext());
        } else {
            micButton.setVisibility(GONE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (speechRecognizer != null) {
            speechRecognizer.setRecognitionListener(null);
            speechRecognizer.cancel();
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
    }

    public void setAudioPermissionRequester(AudioPermissionListener audioPermissionRequester) {
        this.audioPermissionRequester = audioPermissionRequester;
    }

    public void setCallback(SearchCallback callback) {
        this.callback = callback;
    }

    public void setTextChangedListener(SearchTextListener textChangedListener){
        this.textChangedListener = textChangedListener;
    }
    // 调用方如果不使用自己的 VoiceInputLayer 可以不设置，会使用 DefaultVoiceInputViewLayer
    public void setVoiceInputViewLayer(VoiceInputLayer layer) {
        voiceInputViewLayer = layer;
    }

    /**
     * onSearchSubmitted receives the query and where it came from; onVoiceInputRequested fires on
     * each mic click, before the permission check.
     */
    public interface SearchCallback {

        void onSearchSubmitted(String text, SearchType type);

        void onVoiceInputRequested();
    }
}
