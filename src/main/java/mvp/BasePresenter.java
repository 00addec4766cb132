package mvp;

/** The base of the screens' presenters: a screen's createPresenter returns one of these (or of its subclasses). */
public class BasePresenter {
}
