package com.google.android.gms.internal.atv_ads_framework;

import android.text.TextUtils;

import com.ralsadex.waterfall.overseas.bean.live.TVShowInfo;

import jc.ProgramInfo;

/** Conversions of a guide programme: its exposure text (i) and its show info (h). */
public final class u {
    private u() {
    }

    /** "videoId_licenseId_licenseName_programId", unknown parts as "valueUnknown". */
    public static String i(ProgramInfo program) {
        return part(program.videoId) + "_" + part(program.licenseId) + "_" + part(program.licenseName)
                + "_" + part(program.programId);
    }

    public static TVShowInfo h(ProgramInfo program) {
        if (program == null) {
            return null;
        }
        TVShowInfo show = new TVShowInfo();
        show.setVideoId(program.programId);
        show.setTitle(program.title);
        show.setDescription(program.description);
        show.setClassification(program.classification);
        show.setPoster(program.posterUrl);
        show.setSourceName(program.sourceName);
        show.setStartTime(program.startDate);
        show.setEndTime(program.endDate);
        return show;
    }

    private static String part(String value) {
        return TextUtils.isEmpty(value) ? "valueUnknown" : value;
    }
}
