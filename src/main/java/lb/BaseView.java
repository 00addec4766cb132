package lb;

/** A screen as its presenter sees it. */
public interface BaseView {
}
