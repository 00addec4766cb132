package device;

/**
 * A page of a fragment pager (MainFragmentAdapter): every page is a fragment of the app.
 */
public interface FragmentEntry {
}
