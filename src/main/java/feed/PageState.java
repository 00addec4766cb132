package feed;

import com.ralsadex.waterfall.overseas.bean.shortvideo.ShortVideoResponse;

/**
 * Paging of the short-video list: the page on screen (current), the one before and the one to
 * load next, with the last watched page and the offset in it restored at start.
 */
public final class PageState {
    public PageInfo current = new PageInfo(-1);
    public PageInfo next = new PageInfo(-1);
    public PageInfo previous = new PageInfo(-1);
    public int lastPage;
    public int offset;

    public void setNextPage(int pageNum) {
        next.pageNum = pageNum;
    }

    /** Playback moved into the next page: it becomes current and the one after it is next. */
    public void nextPage() {
        previous = current;
        current = next;
        next = new PageInfo(current.pageNum + 1);
    }

    /** Playback moved back into the previous page. */
    public void previousPage() {
        next = current;
        current = previous;
        previous = new PageInfo(current.pageNum - 1);
    }

    /** Makes the page that many pages after the current one the next to load. */
    public void prefetch(int pages) {
        next = new PageInfo(current.pageNum + pages);
    }

    @Override
    public String toString() {
        return "previous " + previous.pageNum + ", current " + current.pageNum + "(" + current.size + "), next "
                + next.pageNum + "(" + next.size + "), last " + lastPage + ", offset " + offset;
    }

    public static final class PageInfo {
        public int pageNum;
        public int size;
        /** False once the server replaced the video package, so the position is not saved. */
        public boolean loaded = true;
        public ShortVideoResponse response;

        public PageInfo(int pageNum) {
            this.pageNum = pageNum;
        }
    }
}
