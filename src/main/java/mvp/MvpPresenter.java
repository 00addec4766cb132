package mvp;

/** The presenter type of the fragment screens (base.BaseFragment); a {@link BasePresenter}. */
public class MvpPresenter extends BasePresenter {
}
