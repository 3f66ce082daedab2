/*
 * A Callback whose onError does nothing, so subclasses need only implement onNext.
 */
package com.dralenex.netlibs;

import java.lang.reflect.Type;

public abstract class CallBackAdapter<T extends BaseData> extends Callback<T> {

    public CallBackAdapter(Type mType) {
        super(mType);
    }


    @Override
    protected void onError(int state, String msg) {

    }


}
