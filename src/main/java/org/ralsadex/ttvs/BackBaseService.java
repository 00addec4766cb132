/*
 * Creates a BaseService with null arguments whose onCreate clears foreground, then calls init.
 */
package org.ralsadex.ttvs;

public class BackBaseService extends BaseService {
    @Override
    public void onCreate() {
        super.onCreate();
        foreground = false;
        init();
    }

    protected BackBaseService() {
        super(null, null);
    }
}
