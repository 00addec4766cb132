package authorize;

/** Told the result of a stream authorisation; a player holds it for its backend. */
public interface OnAuthorizeResultListener {
}
