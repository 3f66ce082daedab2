package com.dralenex.wanneng.app;

import android.content.Context;

import rx.subscriptions.CompositeSubscription;

/**
 * Base of the presenters. The screen that owns it calls setVM from initPresenter; until then
 * mView, mModel and mContext are null. Subscriptions added to mRxManage end with the screen.
 */
public abstract class BasePresenter<V, M> {
    public V mView;
    public M mModel;
    public Context mContext;
    public CompositeSubscription mRxManage = new CompositeSubscription();

    public void setVM(V view, M model, Context context) {
        this.mView = view;
        this.mModel = model;
        this.mContext = context;
    }
}
