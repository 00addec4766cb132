package exposure;

import android.view.View;

/**
 * This interface provides the elements that can get the focus.
 */
public interface FocusableChildProvider {
     /**
      * Returns the view that should receive focus.
      */
     View getFocusableChild();
}
