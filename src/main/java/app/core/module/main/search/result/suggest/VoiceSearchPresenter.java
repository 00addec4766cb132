package app.core.module.main.search.result.suggest;

import com.ralsadex.waterfall.overseas.bean.search.VoiceSearchResult;

import mvp.MvpPresenter;

/**
 * The voice search result page's presenter: the page that receives the answers.
 */
public final class VoiceSearchPresenter extends MvpPresenter {
    public ViewCallback view;

    /** The page that receives the answer of a voice search request. */
    public interface ViewCallback {
        void onVoiceResult(VoiceSearchResult result, String keyword);

        void onVoiceError(Exception e);
    }
}
