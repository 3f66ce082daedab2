/*
 * Supplies recommendation data by passing the query parameters to the Api.getDefault() service and
 * composing the RxSchedulers.io_main transformer onto the resulting Observable. The request starts
 * only when the presenter subscribes.
 */
package com.dralenex.wanneng;

import com.app.niuyue.common.basebean.BaseRespose;
import com.app.niuyue.common.baserx.RxSchedulers;
import com.dralenex.wanneng.api.Api;
import com.dralenex.wanneng.bean.NewRecommendBean;
import com.dralenex.wanneng.ui.bookcity.contract.RecommendContract;

import java.util.Map;

import retrofit2.http.QueryMap;

import rx.Observable;

public class Shucheng_Tuijian_Model implements RecommendContract.Model {
    @Override
    public Observable<BaseRespose<NewRecommendBean>> getRecommendList(@QueryMap Map<String, Object> params) {
        return Api.getDefault().getRecommendList(params).compose(RxSchedulers.<BaseRespose<NewRecommendBean>>io_main());
    }
}
