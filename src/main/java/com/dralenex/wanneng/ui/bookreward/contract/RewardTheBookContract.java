/*
 * Declares the three roles of the book-reward screen: the Model turns a query map into an
 * Observable response, the Presenter takes the same map and subscribes, and the View receives the
 * result. The present, getUserMember and presentList calls each appear in all three roles, so a
 * new call has to be added to all three.
 */
package com.dralenex.wanneng.ui.bookreward.contract;

import com.app.niuyue.common.basebean.BaseRespose;
import com.dralenex.wanneng.bean.MemberBean;
import com.dralenex.wanneng.bean.PresenListBean;

import java.util.Map;

import retrofit2.http.QueryMap;

import rx.Observable;

public interface RewardTheBookContract {
    interface Model {
        Observable<BaseRespose> present(@QueryMap Map<String, Object> map);
        Observable<BaseRespose<MemberBean>> getUserMember(@QueryMap Map<String, Object> map);
        Observable<BaseRespose<PresenListBean>> presentList(@QueryMap Map<String, Object> map);
    }

    interface View {
        void present(BaseRespose bean);
        void getUserMember(BaseRespose<MemberBean> bean);
        void presentList(BaseRespose<PresenListBean> bean);
    }

    interface Presenter {
        void present(Map<String, Object> map);
        void getUserMember(Map<String, Object> map);
        void presentList(Map<String, Object> map);
    }
}
