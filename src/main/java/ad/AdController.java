package ad;

/** The ads of a playing video; they hear when the user resumes the paused content. */
public interface AdController {
    void onPlayResumed();
}
