/*
 * Adds a settable cache directory path and an abstract step for deleting the cache file to
 * BaseDataManager.
 */
package com.ralsadex.database.base;

public abstract class BaseFileCacheManager<R,D> extends BaseDataManager<R,D> {

    public String filePath;


    public String getFilePath() {
        return filePath;
    }

    public void setCachePath(String filePath) {
        this.filePath = filePath;
    }

    public abstract boolean deleteFileCache();

}
