package actordetail;

/** The screen a presenter of the actor page reports to. */
public interface BaseView {
}
