/*
 * Builds a form-encoded POST that sends the sendInfos string to the report path on
 * Const.HOST_USED. The server reply is parsed into a PostReturnMessage and returned as a Flowable.
 */
package bi.com.tcl.bi.api;

import bi.com.tcl.bi.bean.PostReturnMessage;
import bi.com.tcl.bi.common.Const;

import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class BiUploadApi extends BaseApi<PostReturnMessage> {
    @ApiParam
    public String sendInfos;


    public BiUploadApi(String sendInfos) {
        this.sendInfos = sendInfos;
    }

    @Override
    public Flowable<PostReturnMessage> build() {

        // getUrl joins the host constant and the path, and getRequestMap supplies the form fields.
        // Both are inherited from BaseApi.
        return createApi(Api.class).of(getUrl(Const.HOST_USED, "/report/custom2withencryption"),getRequestMap());
    }

    public interface Api {
        @FormUrlEncoded
        @POST
        Flowable<PostReturnMessage> of(@Url String url, @FieldMap Map<String, Object> map);
    }
}
