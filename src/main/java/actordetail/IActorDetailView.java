package actordetail;

/** The actor page as its presenter sees it. */
public interface IActorDetailView extends BaseView {
}
