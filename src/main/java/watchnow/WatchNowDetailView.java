package watchnow;

/** The watch-now detail screen as its presenter sees it. */
public interface WatchNowDetailView {
    void initView();
}
