package com.dralenex.wanneng.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the screens. onCreate sets the layout from getLayoutId(), binds the views, makes
 * mPresenter and mModel from the subclass's type arguments (both stay null for a raw subclass),
 * then calls initPresenter() and initView().
 */
public abstract class BaseActivity<P extends BasePresenter, M> extends AppCompatActivity {
    public Context mContext;
    public P mPresenter;
    public M mModel;
    /**
     * Subscriptions made by the screen itself; they end in onDestroy.
     */
    public CompositeSubscription mRxManager = new CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mContext = this;
        mPresenter = getT(this, 0);
        mModel = getT(this, 1);
        initPresenter();
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    /**
     * Opens cls with bundle as its extras (none when bundle is null).
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRxManager.unsubscribe();
        if (mPresenter != null) {
            mPresenter.mRxManage.unsubscribe();
        }
    }

    /**
     * A new instance of the i-th type argument that o's class gives its superclass, e.g. for
     * "MainActivity extends BaseActivity<ShuCheng_tuijian_Presenter, Shucheng_Tuijian_Model>"
     * i = 1 gives a new Shucheng_Tuijian_Model. Null for a raw superclass.
     */
    @SuppressWarnings("unchecked")
    static <T> T getT(Object o, int i) {
        Type type = o.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type argument = ((ParameterizedType) type).getActualTypeArguments()[i];
        if (!(argument instanceof Class)) {
            return null;
        }
        try {
            return ((Class<T>) argument).newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
