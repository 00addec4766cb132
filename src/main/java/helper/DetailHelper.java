package helper;

/** Helper slot of the detail row (MediaDetailItemView.detailHelper); the row holds no behaviour in it. */
public class DetailHelper {
}
