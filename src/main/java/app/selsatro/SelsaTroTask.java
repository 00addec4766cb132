/*
 * Serves three unrelated callback roles through one target field that each method casts to its own
 * type: a fragment for item selection, a Retrofit Call for an RxJava observable source, and an
 * image view for a loaded bitmap. An instance only works for the role matching the object it was
 * built with; other calls fail on the cast.
 */
package app.selsatro;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ralsadex.waterfall.overseas.bean.actor.SelsaTroRowItemBean;
import com.ralsadex.waterfall.overseas.leanback.BaseItemPresenter;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailActivity;
import com.ralsadex.waterfall.overseas.ui.moviesOfActors.FragmentOfMoviesBelongAnActor;

import epg.live.tasks.MediaActionRunnable;

import imaging.ImageLoader;
import imaging.MainThread;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.Objects;

import retrofit2.Call;

/**
 * Shared callback: the target is a fragment, a Retrofit call or an image view,
 * depending on which of the implemented roles is used.
 */
public final class SelsaTroTask implements ObservableOnSubscribe, BaseItemPresenter.ItemSelectedListener, ImageLoader.BitmapCallback {
    public final Object target;

    @Override
    public final void onItemSelected(Object item) {
        FragmentOfMoviesBelongAnActor fragmentOfMoviesBelongAnActor = (FragmentOfMoviesBelongAnActor) this.target;
        // The fragment must be non-null; selections of items that are not SelsaTroRowItemBean are
        // ignored.
        Objects.requireNonNull(fragmentOfMoviesBelongAnActor);
        if (item instanceof SelsaTroRowItemBean) {
            SelsaTroRowItemBean selsaTroRowItemBean = (SelsaTroRowItemBean) item;
            MediaDetailActivity.startWithLevel(fragmentOfMoviesBelongAnActor.getContext(), selsaTroRowItemBean.getId(), false, selsaTroRowItemBean.getPoster(), selsaTroRowItemBean.getWidth(), selsaTroRowItemBean.getHeight(), String.valueOf(selsaTroRowItemBean.getLevel()), String.valueOf(0), selsaTroRowItemBean.getLicenseId(), selsaTroRowItemBean.getLicenseName(), null, null, null, null, 3, null, null, null, false);
        }
    }

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) throws IOException {
        // The call runs synchronously on the subscribing thread; an IOException it throws leaves
        // subscribe, and a null body is turned into an error instead of an item.
        Object body = ((Call) this.target).execute().body();
        if (body != null) {
            observableEmitter.onNext(body);
        } else {
            observableEmitter.onError(new NullPointerException("body is null"));
        }
        observableEmitter.onComplete();
    }

    public SelsaTroTask(Object target) {
        this.target = target;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        ImageView imageView = (ImageView) this.target;
        // The bitmap and view are handed to a MediaActionRunnable posted on MainThread.handler
        // rather than used on the loader's thread.
        MainThread.handler.post(new MediaActionRunnable(bitmap, imageView, 1));
    }
}
