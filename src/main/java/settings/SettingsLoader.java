package settings;

import com.ralsadex.waterfall.overseas.bean.PrivacyAndTerms;
import com.ralsadex.waterfall.overseas.ui.setting.SettingActViewModel;

import java.io.IOException;

import app.http.HttpClientUtils;
import config.UrlConfig;
import device.AppConfig;
import helper.JsonParser;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.Response;
import params.QueryBuilder;
import util.TaskExecutor;

/**
 * Loads the legal pages for the device's language and zone off the main thread and publishes them
 * (null when they could not be loaded) to the settings centre's view model.
 */
public final class SettingsLoader implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SettingActViewModel viewModel;
    public final Continuation<? super Unit> continuation;

    public SettingsLoader(SettingActViewModel viewModel, Continuation<? super Unit> continuation) {
        this.viewModel = viewModel;
        this.continuation = continuation;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        String url = UrlConfig.privacyUrl + new QueryBuilder()
                .put("language", AppConfig.get().language)
                .put("zone", AppConfig.get().zone)
                .build();
        TaskExecutor.execute(() -> {
            PrivacyAndTerms pages = null;
            try (Response response = HttpClientUtils.executeGet(url)) {
                if (response != null && response.isSuccessful() && response.body() != null) {
                    pages = JsonParser.fromJson(response.body().string(), PrivacyAndTerms.class);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            viewModel.settingData.postValue(pages);
        });
        return Unit.INSTANCE;
    }
}
