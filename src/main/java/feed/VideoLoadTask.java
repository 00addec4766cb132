package feed;

/** Loads one page of short videos off the main thread. */
public final class VideoLoadTask implements Runnable {
    public final PageLoader presenter;
    public final int pageNum;
    public final int channel;

    public VideoLoadTask(PageLoader presenter, int pageNum, int channel) {
        this.presenter = presenter;
        this.pageNum = pageNum;
        this.channel = channel;
    }

    @Override
    public void run() {
        presenter.requestVideoPage(pageNum, channel, false);
    }

    /** The short-video presenter, which requests a page and hands the answer to its view. */
    public interface PageLoader {
        void requestVideoPage(int pageNum, int channel, boolean turnPage);
    }
}
