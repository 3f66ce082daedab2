/*
 * Declares the three roles of the book detail screen: the Model returns observables for the book
 * detail and its chapter list, the Presenter takes query maps for the same two requests, and the
 * View receives their results.
 */
package com.dralenex.wanneng.ui.bookdetail.contract;

import com.app.niuyue.common.basebean.BaseRespose;
import com.dralenex.wanneng.bean.ChapterListBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.QueryMap;

import rx.Observable;

public interface BookDetailContract {

    interface Model {

        Observable<BaseRespose> getBookDetail(@QueryMap Map<String, Object> map);

        Observable<BaseRespose<List<ChapterListBean>>> getChapterList(Map<String, Object> map);
    }

    interface View {
        void getBookDetail(BaseRespose bookDetailBean);

        void getChapterList(List<ChapterListBean> list);

    }

    interface Presenter {

        void getBookDetail(Map<String, Object> map);

        void getChapterList(Map<String, Object> map);
    }
}
