/*
 * Gives focus to a stored view when it is shown, otherwise to the browse fragment's content list.
 */
package app.tasks;

public final class FocusRequestTask implements Runnable {
    public final android.view.View view;
    public final com.ralsadex.waterfall.overseas.main.fragment.CustomBrowseFragment fragment;
    @Override
    public final void run() {
        if (view != null && view.isShown()) {
            view.requestFocus();
        } else {
            // A visible, focused child of the list keeps its focus.
            if (fragment.contentList.getFocusedChild()!=null && fragment.contentList.getFocusedChild().isShown()){
                return;
            }
            fragment.contentList.requestFocus();
        }
    }
    public FocusRequestTask(com.ralsadex.waterfall.overseas.main.fragment.CustomBrowseFragment fragment) {
        super();
        this.fragment = fragment;
        // With view null, run always takes the content-list branch.
        this.view = null;
    }
}
