package app.base;

import kotlin.jvm.internal.Intrinsics;

public interface LanguageChangeListener {

    /**
     * 语言切换失败的回调
     * @param errorCode 错误码名称
     */
    default void onLanguageChangeFail(String errorCode){
        // Checks errorCode first, so a null code fails before any message is built.
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        String message="changeLanguageFail  "+"语言切换失败："+errorCode;
        Intrinsics.checkNotNullParameter(message, "message");
        // Logs at level 5 under the TTelroVex_ prefix with this listener's name as the sub-tag.
        androidx.room.d_2.a("TTelroVex_", "OnLanguageChangeListener", 5, message);
    }

}
