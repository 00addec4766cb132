/*
 * Small dispatcher run on a handler, where the kind code decides how target is cast and what is
 * called on it.
 */
package ad.controller;

import com.ralsadex.videoad.ima.IMARequestEngine;
import com.ralsadex.waterfall.overseas.middleware.base.BaseFragment;

import videoad.AdPlaybackController;

public final class CallbackDispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

        public CallbackDispatchRunnable(Object target, int kind) {
            this.kind = kind;
            this.target = target;
        }

        @Override
        public final void run() {
            switch(this.kind) {
                // Kind 0 carries a failed tag load: the provider's loading flag is cleared, then
                // its listener, if still set, gets an UNKNOWN_ERROR failure for the callback's
                // request.
                case 0:
                    DefaultAdMaterialProvider.TagLoadCallback callback = (DefaultAdMaterialProvider.TagLoadCallback)this.target;
                    callback.provider.loading = false;
                    AdPlaybackController.AdPlaybackListener listener = callback.provider.listener;
                    if (listener != null) {
                        listener.onRequestFailed(callback.request, IMARequestEngine.RequestResultCode.UNKNOWN_ERROR);
                    }
                    break;
                // Any other kind casts target to BaseFragment and calls initData; a target of the
                // wrong type throws ClassCastException.
                default:
                    BaseFragment fragment = (BaseFragment)this.target;
                    int type = BaseFragment.DEFAULT_TYPE;
                    fragment.initData();
            }
        }
}
