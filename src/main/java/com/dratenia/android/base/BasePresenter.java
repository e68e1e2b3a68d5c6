/*
 * Holds a model, built once in the constructor, and the currently attached view. Every request
 * started through addSubscriber is kept in one CompositeDisposable. detachView drops the view and
 * disposes those requests.
 */
package com.dratenia.android.base;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 所有Presenter的基类: 持有View和Model, 请求在IO线程执行、主线程回调, View解绑时取消
 */
public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {

    protected M mModel;
    private V mView;
    private CompositeDisposable disposable = new CompositeDisposable();

    public BasePresenter() {
        // createModel runs inside this constructor, before subclass field initializers, so it must
        // not read subclass fields.
        mModel = createModel();
    }

    protected abstract M createModel();

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
        // clear rather than dispose leaves the composite usable, so requests added after a later
        // attachView still work.
        disposable.clear();
    }

    public V getView() {
        return mView;
    }

    /**
     * 处理订阅
     */
    public <T> void addSubscriber(Flowable<T> flowable, BaseSubscriber<T> subscriber) {
        disposable.add(flowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber));
    }
}
