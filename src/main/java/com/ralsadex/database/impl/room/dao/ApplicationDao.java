/*
 * Stores and reads installed-application records in application_table, keyed in practice by
 * package name. Reads, inserts, updates and deletes map one-to-one onto SQL; insertOrUpdate
 * combines them by first looking the package up with getApplication and then choosing
 * updateApplication or insert.
 */
package com.ralsadex.database.impl.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.ralsadex.database.impl.room.enity.ApplicationInfo;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

@Dao
public interface ApplicationDao {
    @Query("SELECT * FROM application_table")
    public List<ApplicationInfo> getAllApplication();

    /**
     * Matches on packageName; the implementation returns only the first matching row, or null when
     * none matches.
     */
    @Query("SELECT * FROM application_table WHERE packageName = :pkg")
    public ApplicationInfo getApplication(String pkg);

    @Insert
    public void insert(ApplicationInfo applicationInfo);

    @Query("DELETE FROM application_table")
    public void clearAllApplication();

    @Query("DELETE FROM application_table WHERE packageName = :pkg")
    public void deleteApplication(String pkg);

    @Update
    void updateApplication(ApplicationInfo applicationInfo);

    void insertOrUpdate(ApplicationInfo applicationInfo);

    final class DefaultImpls {
        /**
         * Does nothing when packageName is null. A null applicationInfo makes the Intrinsics check
         * throw before any database call.
         */
        public static void insertOrUpdate(ApplicationDao applicationDao, ApplicationInfo applicationInfo) {
            Intrinsics.checkNotNullParameter(applicationInfo, "applicationInfo");
            String packageName = applicationInfo.getPackageName();
            if (packageName != null) {
                ApplicationInfo application = applicationDao.getApplication(packageName);
                if (application != null) {
                    // updateApplication matches rows by id, so the stored row's id must be copied
                    // in first; otherwise an incoming id such as 0 would match no row and nothing
                    // would change.
                    applicationInfo.setId(application.getId());
                    applicationDao.updateApplication(applicationInfo);
                } else {
                    applicationDao.insert(applicationInfo);
                }
            }
        }
    }
}
