package com.ralsadex.browser.model.data.common;

import androidx.lifecycle.LifecycleObserver;

/**
 * ViewModel对象监听
 */
public interface ViewModelObserver extends LifecycleObserver {
}
