/*
 * Implements the contract's Model by forwarding each query map unchanged to the same-named call on
 * Api.getDefault() and applying the shared RxSchedulers.io_main() transformer before returning.
 * Nothing is subscribed here: the returned Observable is only built, and the presenter is what
 * subscribes to it.
 */
package com.dralenex.wanneng.ui.bookreward.model;

import com.app.niuyue.common.basebean.BaseRespose;
import com.app.niuyue.common.baserx.RxSchedulers;
import com.dralenex.wanneng.api.Api;
import com.dralenex.wanneng.bean.MemberBean;
import com.dralenex.wanneng.bean.PresenListBean;
import com.dralenex.wanneng.ui.bookreward.contract.RewardTheBookContract;

import java.util.Map;

import retrofit2.http.QueryMap;

import rx.Observable;

public class RewardTheBookModel implements RewardTheBookContract.Model {

    @Override
    public Observable<BaseRespose> present(@QueryMap Map<String, Object> map) {
        return Api.getDefault().present(map).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseRespose<MemberBean>> getUserMember(@QueryMap Map<String, Object> map) {
        return Api.getDefault().getUserMember(map).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseRespose<PresenListBean>> presentList(@QueryMap Map<String, Object> map) {
        return Api.getDefault().presentList(map).compose(RxSchedulers.io_main());
    }
}
