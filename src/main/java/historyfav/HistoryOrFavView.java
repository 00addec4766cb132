package historyfav;

/**
 * The history or favourites page as its data loader sees it: the loader hands its lists to it.
 */
public interface HistoryOrFavView {
}
