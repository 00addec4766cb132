package searchui;

import mvp.BasePresenter;

/**
 * The presenter of the in-home search page; the page loads through its SearchVM, so this one
 * carries no work of its own.
 */
public final class SearchPresenter extends BasePresenter {
}
