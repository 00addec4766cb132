package config2;

import com.ralsadex.ff.component.utils.common.TrackUtils;

import id.SpUtils;

/** Work run once the user agreed to the video privacy notice: the agreement is kept in the legal config. */
public final class AgreeTasks {
    public static final Runnable onAgreeTask = () ->
            SpUtils.putBoolean(TrackUtils.getContext(), "sp_name_legal_config", "video_privacy_agreed", true);

    private AgreeTasks() {
    }
}
