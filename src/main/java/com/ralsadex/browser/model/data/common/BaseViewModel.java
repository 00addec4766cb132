/*
 * Gathers the RxJava subscriptions made for this ViewModel in one CompositeDisposable and disposes
 * all of them when the ViewModel is cleared.
 */
package com.ralsadex.browser.model.data.common;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * AAC ViewModel 对订阅后的数据进行管理，在生命周期结束时销毁订阅，避免内存泄漏
 */
public class BaseViewModel extends AndroidViewModel implements ViewModelObserver, Consumer<Disposable> {

    public CompositeDisposable disposables = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }


    @Override
    public void onCleared() {
        super.onCleared();
        // clear() disposes every held subscription but leaves the container usable for later adds.
        if (disposables != null) disposables.clear();
    }

    /**
     * Used as a Consumer<Disposable>, for example with doOnSubscribe, so each subscription
     * registers itself here.
     */
    @Override
    public void accept(final Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public static class UiMessageMutableLiveData extends SingleMutableLiveData<Object> {
    }
}
