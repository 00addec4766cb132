package mvp;

/** The presenter type of the privacy and settings screens; an {@link MvpPresenter}. */
public class Presenter2 extends MvpPresenter {
}
