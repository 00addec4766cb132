package xf;

import data.DataSource2;

/**
 * Loads the terms page once; loaded stays set after it is shown.
 */
public final class TermsController extends DataSource2 {
    public boolean loaded;
}
