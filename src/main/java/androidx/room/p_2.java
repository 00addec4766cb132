package androidx.room;

import android.view.View;

import com.google.android.gms.internal.ads.o12;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.local.AutoValue_PersistedInstallationEntry;
import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.PersistedInstallationEntry;
import com.ralsadex.browser.portal.browse.view.VirtualCursorLayout;

import firebasecore.FirebaseAppHolder;
import firebaselock.InstallationTask;
import firebaselock.ResourceHandle;

import java.util.Objects;

/**
 * Posted task; {@code f} selects the work done on {@code j}.
 */
public final class p_2 implements Runnable {
    public final int f;
    public final Object j;

    public p_2(Object target, int kind) {
        this.f = kind;
        this.j = target;
    }

    @Override
    public final void run() {
        // Kind 0 means j is a QueryInterceptorDatabase and kind 1 a FirebaseInstallations. Every
        // other value is treated as a VirtualCursorLayout.
        int kind = this.f;
        if (kind == 0) {
            QueryInterceptorDatabase.h((QueryInterceptorDatabase) this.j);
        } else if (kind != 1) {
            View virtualCursorLayout = (VirtualCursorLayout) this.j;
            o12.i(virtualCursorLayout, "this$0");
            virtualCursorLayout.invalidate();
        } else {
            FirebaseInstallations firebaseInstallations = (FirebaseInstallations) this.j;
            Object lock = FirebaseInstallations.m;
            Objects.requireNonNull(firebaseInstallations);
            PersistedInstallationEntry persistedInstallationEntry = null;
            // The in-process lock on m and the cross-process ResourceHandle together serialize
            // reading and writing of the persisted entry.
            synchronized (FirebaseInstallations.m) {
                FirebaseAppHolder firebaseAppHolder = firebaseInstallations.a_6;
                // Fails here if the app holder reports itself as deleted, before any lock is
                // acquired.
                firebaseAppHolder.checkNotDeleted();
                ResourceHandle processLock = ResourceHandle.acquire(firebaseAppHolder.applicationContext);
                try {
                    PersistedInstallationEntry entry = firebaseInstallations.c.c();
                    // When the check on the entry passes, a fid is produced from it and the entry
                    // is stored with that fid and UNREGISTERED status.
                    if (entry.i()) {
                        String fid = firebaseInstallations.g(entry);
                        PersistedInstallation persistedInstallation = firebaseInstallations.c;
                        AutoValue_PersistedInstallationEntry currentEntry = (AutoValue_PersistedInstallationEntry) entry;
                        AutoValue_PersistedInstallationEntry.Builder builder = new AutoValue_PersistedInstallationEntry.Builder(currentEntry);
                        builder.a = fid;
                        builder.c(PersistedInstallation.RegistrationStatus.UNREGISTERED);
                        entry = builder.a();
                        persistedInstallation.b(entry);
                    }
                    persistedInstallationEntry = entry;
                } finally {
                    // Acquiring the handle may return null, so it is released only when it was
                    // actually obtained. Release happens even when reading or writing throws.
                    if (processLock != null) {
                        processLock.release();
                    }
                }
            }
            // The entry is used after both locks are released, and the follow-up task runs on
            // executor i rather than on the thread that posted this one.
            firebaseInstallations.j(persistedInstallationEntry);
            firebaseInstallations.i.execute(new InstallationTask(firebaseInstallations));
        }
    }
}
