/*
 * What a browse page hands its row grid as the focus-search listener: the page, whose row
 * listener the grid tells the direction of each focus search.
 */
package exo.listener;

import androidx.fragment.app.Fragment;

import com.ralsadex.waterfall.overseas.middleware.widget.CustomVerticalGridView;

public final class FragmentHolder implements CustomVerticalGridView.OnFocusSearchListener {

    public final Fragment fragment;

    public FragmentHolder(Fragment fragment) {
        this.fragment = fragment;
    }
}
