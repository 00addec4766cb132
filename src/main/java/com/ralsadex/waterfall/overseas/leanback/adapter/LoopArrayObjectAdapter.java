/*
 * An ArrayObjectAdapter that, when loop is set, repeats its items endlessly: its size is then
 * unbounded and position i shows item i modulo the real size. getRealSize is the number of items
 * actually held.
 */
package com.ralsadex.waterfall.overseas.leanback.adapter;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.PresenterSelector;

public class LoopArrayObjectAdapter extends ArrayObjectAdapter {

    public boolean loop;

    public LoopArrayObjectAdapter(PresenterSelector presenterSelector) {
        super(presenterSelector);
    }

    public LoopArrayObjectAdapter(androidx.leanback.widget.Presenter presenter) {
        super(presenter);
    }

    public int getRealSize() {
        return super.size();
    }

    @Override
    public int size() {
        int realSize = super.size();
        return loop && realSize > 0 ? Integer.MAX_VALUE : realSize;
    }

    @Override
    public Object get(int index) {
        int realSize = super.size();
        return super.get(loop && realSize > 0 ? index % realSize : index);
    }
}
