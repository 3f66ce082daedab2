/*
 * Carries one recommend-list request through three roles. The Presenter takes a parameter map and
 * the Model returns an Observable wrapping NewRecommendBean. The View gets the bean.
 */
package com.dralenex.wanneng.ui.bookcity.contract;

import com.app.niuyue.common.basebean.BaseRespose;
import com.dralenex.wanneng.bean.NewRecommendBean;

import java.util.Map;

import retrofit2.http.QueryMap;

import rx.Observable;

public interface RecommendContract {
    interface Presenter{
        void getRecommendList(Map<String,Object> maps);
    }
    interface View{
        void getRecommendList(NewRecommendBean  bean);
    }
    interface Model{
        Observable<BaseRespose<NewRecommendBean>> getRecommendList(@QueryMap Map<String,Object> maps);
    }
}
