package com.google.android.gms.internal.ads;

import androidx.annotation.NonNull;

import id.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** The answer to an invalid-media report: only logged. */
public final class InvalidMediaReportCallback implements Callback {

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        Logger.log("InvalidMediaReporter", "invalid media report failed: " + e.getMessage());
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        Logger.log("InvalidMediaReporter", "invalid media reported: " + response.code());
        response.close();
    }
}
