/*
 * Carries one call, industriesDo, through three roles. The Presenter takes a parameter map, the
 * Model returns an Observable of BaseRespose wrapping a BookContentBean, and the View receives
 * that bean.
 */
package com.dralenex.wanneng.ui.bookcity.contract;

import com.app.niuyue.common.basebean.BaseRespose;
import com.dralenex.wanneng.bean.BookContentBean;

import java.util.Map;

import rx.Observable;

public interface RankContract {
    interface  Presenter{
        void industriesDo(Map<String,Object> maps);
    }

     interface View{
        void industriesDo(BookContentBean value);
    }

    interface Model{
        Observable<BaseRespose<BookContentBean>> industriesDo(Map<String,Object> maps);
    }
}
