/*
 * Groups the three interfaces that split the chapter-download screen into presenter, view and
 * model. The presenter takes request parameter maps, the model turns each map into an RxJava
 * Observable of a server response, and the view receives the result. Each operation (catalog,
 * membership, batch cost) appears once in each interface under the same name.
 */
package com.dralenex.wanneng.ui.chapterdownload.contract;

import com.app.niuyue.common.basebean.BaseRespose;
import com.dralenex.wanneng.bean.BookReadBean;
import com.dralenex.wanneng.bean.MemberBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.QueryMap;

import rx.Observable;

public interface ChaptetListDownloadContract {

    interface Presenter{
        void getBookCatalog(Map<String , Object> param);
        void getUserMember(Map<String , Object> param);
        void batchcost(Map<String , Object> param);
    }
    interface View{
        /**
         * Receives only the unwrapped message list, while the other two view callbacks get the
         * whole response wrapper.
         */
        void getBookCatalog(List<BookReadBean.MessageBean> data);
        void getUserMember(BaseRespose<MemberBean> data);
        void batchcost(BaseRespose<String> data);
    }
    interface Model{
        Observable<BaseRespose<List<BookReadBean.MessageBean>>> getBookCatalog(Map<String , Object> param);
        Observable<BaseRespose<MemberBean>> getUserMember(@QueryMap Map<String, Object> param);
        Observable<BaseRespose<String>> batchcost(@QueryMap Map<String, Object> param);
    }
}
