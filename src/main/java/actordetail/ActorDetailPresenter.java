/*
 * Holds the attached view and the in-flight page-load flag shared with the callbacks.
 */
package actordetail;

import mvp.BasePresenter;

public final class ActorDetailPresenter extends BasePresenter {

    public BaseView view;

    public boolean loading;
}
