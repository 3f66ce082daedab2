/*
 * MVP contract for the reading screen: the model yields observables for a story and a catalog, the
 * presenter subscribes to them, and the view receives the results.
 */
package com.dralenex.wanneng.ui.readingbook.contract;

import com.app.niuyue.common.basebean.BaseRespose;
import com.dralenex.wanneng.bean.BookReadBean;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface ReadingBookContract {
    interface Model {
        Observable<BaseRespose> getStory(Map<String, Object> params);
        Observable<BaseRespose<List<BookReadBean.MessageBean>>> getBookCatalog(Map<String, Object> params);
    }

    interface View {
        /**
         * num comes back unchanged from Presenter.getStory.
         */
        void getStory(BaseRespose message, int num);
        void getBookCatalog(List<BookReadBean.MessageBean> beans);
    }

    interface Presenter {
        void getStory(Map<String, Object> params, int num);
        void getBookCatalog(Map<String, Object> params);
    }
}
