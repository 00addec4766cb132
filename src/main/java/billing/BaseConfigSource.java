package billing;

import com.google.android.gms.internal.ads.h0_2;
import com.ralsadex.waterfall.overseas.bean.ConfigInfo;

import app.http.HttpClientUtils;
import app.mediadetail.MediaDetailPresenter;
import config.UrlConfig;
import helper.JsonParser;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import okhttp3.Response;

/** Requests the base (global) config for the detail page when none is cached yet. */
public final class BaseConfigSource implements FlowableOnSubscribe<ConfigInfo> {
    public final MediaDetailPresenter presenter;

    public BaseConfigSource(MediaDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void subscribe(FlowableEmitter<ConfigInfo> emitter) throws Exception {
        Response response = HttpClientUtils.executePost(UrlConfig.conditionConfigUrl, h0_2.a());
        ConfigInfo info = null;
        if (response != null) {
            if (response.code() == 200 && response.body() != null) {
                info = JsonParser.fromJson(response.body().string(), ConfigInfo.class);
            }
            response.close();
        }
        if (info != null) {
            emitter.onNext(info);
            emitter.onComplete();
        } else {
            emitter.onError(new IllegalStateException("no base config"));
        }
    }
}
