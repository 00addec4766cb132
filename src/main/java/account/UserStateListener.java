package account;

/**
 * Told when the user signs in to or out of the account centre.
 */
public interface UserStateListener {
    void onUserLogin();

    void onUserLogout();
}
