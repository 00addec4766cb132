package page;

/**
 * The state of the page the user is on, as the cards record it ("pageStop" once a card click
 * leaves the page).
 */
public final class PageTracker {
    public static String pageState;

    private PageTracker() {
    }
}
