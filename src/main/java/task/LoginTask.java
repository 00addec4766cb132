package task;

import android.os.RemoteException;

import com.ralsadex.usercenter.TCLUserHelper;

/**
 * Opens the user centre's login screen once the service is connected.
 */
public final class LoginTask implements Runnable {
    @Override
    public final void run() {
        TCLUserHelper helper = TCLUserHelper.getInstance();
        if (helper.userService != null && helper.context != null) {
            try {
                helper.userService.openLogin(helper.context.getPackageName());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
