/*
 * Splits two server calls over three roles. The Presenter takes a map of request parameters for
 * the category list or a book list. The Model returns each as an Rx Observable of BaseRespose, and
 * the View receives the unwrapped list or bean.
 */
package com.dralenex.wanneng.ui.bookcity.contract;

import com.app.niuyue.common.basebean.BaseRespose;
import com.dralenex.wanneng.bean.BookcatListBean;
import com.dralenex.wanneng.bean.CatListBean;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface ClassifyContract {
    interface Presenter{
        void catList(Map<String,Object> maps);
        void bookcatList(Map<String,Object> maps);
    }

    interface View{
        void catList(List<CatListBean> bean);
        void bookcatList(BookcatListBean bean);
    }

    interface Model{
        Observable<BaseRespose<List<CatListBean>>> catList(Map<String,Object> maps);
        Observable<BaseRespose<BookcatListBean>> bookcatList(Map<String,Object> maps);
    }
}
