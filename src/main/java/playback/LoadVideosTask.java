package playback;

import android.view.View;

import com.ralsadex.waterfall.overseas.bean.shortvideo.ShortVideo;
import com.ralsadex.waterfall.overseas.shortvideo.ShortVideoFragment;
import com.ralsadex.waterfall.overseas.shortvideo.ShortVideoPresenter;

import java.util.List;

import feed.PlayerHolder;

/**
 * Shows a loaded page of short videos on the main thread. Without videos the load-failed view
 * appears when nothing is shown yet. The first page starts playback, at the saved offset for a
 * cached page; later pages are appended to the player's list.
 */
public final class LoadVideosTask implements Runnable {
    public final ShortVideoFragment fragment;
    public final int pageNum;
    public final boolean fromCache;
    public final boolean pageWrapped;
    public final List<ShortVideo> videos;
    public final boolean turnPage;

    public LoadVideosTask(ShortVideoFragment fragment, int pageNum, boolean fromCache, boolean pageWrapped,
                          List<ShortVideo> videos, boolean turnPage) {
        this.fragment = fragment;
        this.pageNum = pageNum;
        this.fromCache = fromCache;
        this.pageWrapped = pageWrapped;
        this.videos = videos;
        this.turnPage = turnPage;
    }

    @Override
    public void run() {
        ShortVideoPresenter presenter = (ShortVideoPresenter) fragment.presenter;
        if (fragment.loadingAnim != null) {
            fragment.loadingAnim.setVisibility(View.GONE);
        }
        if (presenter == null || fragment.getView() == null) {
            return;
        }
        if (videos == null || videos.isEmpty()) {
            if (presenter.hasNoVideos()) {
                fragment.loadFailGroup.setVisibility(View.VISIBLE);
            }
            return;
        }
        fragment.loadFailGroup.setVisibility(View.GONE);
        fragment.videoContainer.setVisibility(View.VISIBLE);
        fragment.inflatePlayerView();
        if (presenter.playerHolder == null) {
            presenter.getPlayer(fragment.getContext());
        }
        fragment.attachPlayerView(fragment.playerContainer);
        PlayerHolder holder = presenter.playerHolder;
        // the first page of the feed starts the list (the shared player may still hold another scene's item)
        if (presenter.videos.size() == videos.size()) {
            int start = fromCache ? Math.min(presenter.pageState.offset, presenter.videos.size() - 1) : 0;
            fragment.currentIndex = start;
            presenter.playVideoAt(start);
        } else {
            for (ShortVideo video : videos) {
                holder.addVideo(video);
            }
        }
        fragment.bindVideo(presenter.getCurrentVideo());
    }
}
