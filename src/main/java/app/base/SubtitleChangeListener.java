package app.base;

import kotlin.jvm.internal.Intrinsics;

public interface SubtitleChangeListener {

    /**
     * 字幕轨道切换失败的回调
     * @param errorCode 错误码名称
     */
    default void onSubtitleChangeFail(String errorCode){
        // Checks errorCode first, so a null code fails before any message is built.
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        String message="changeSubtitleFail "+"字幕切换失败 "+errorCode;
        Intrinsics.checkNotNullParameter(message, "message");
        // Logs at level 5 under the TTelroVex_ prefix with this listener's name as the sub-tag.
        androidx.room.d_2.a("TTelroVex_", "OnSubtitleChangeListener", 5, message);
    }

}
