/*
 * Fetches the recommendation list. The query map goes straight to
 * Api.getDefault().getRecommendList, and the returned Observable is passed through
 * RxSchedulers.io_main and handed back for the caller to subscribe to.
 */
package com.dralenex.wanneng.ui.bookcity.model;

import com.app.niuyue.common.basebean.BaseRespose;
import com.app.niuyue.common.baserx.RxSchedulers;
import com.dralenex.wanneng.api.Api;
import com.dralenex.wanneng.bean.NewRecommendBean;
import com.dralenex.wanneng.ui.bookcity.contract.RecommendContract;

import java.util.Map;

import retrofit2.http.QueryMap;

import rx.Observable;

public class RecommendModel implements RecommendContract.Model {
    @Override
    public Observable<BaseRespose<NewRecommendBean>> getRecommendList( @QueryMap Map<String, Object> params) {
        return Api.getDefault().getRecommendList(params)
                .compose(RxSchedulers.<BaseRespose<NewRecommendBean>>io_main());
    }
}
