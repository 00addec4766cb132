package com.ralsadex.database.base;

import io.reactivex.Flowable;
import io.reactivex.Single;

/** A cache of data of type D (stored as R): read it as a stream or directly, and replace it. */
public abstract class BaseDataManager<R, D> {
    public abstract Flowable<D> getData();

    public abstract D getDataDirectly();

    public abstract Single<D> updateData(D data);
}
