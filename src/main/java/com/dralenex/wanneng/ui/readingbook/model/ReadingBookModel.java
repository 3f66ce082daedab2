/*
 * Model half of the reading contract: each method passes the parameter map to the matching call on
 * Api.getDefault(), composes the observable with RxSchedulers.io_main() and returns it
 * unsubscribed for the presenter to subscribe to.
 */
package com.dralenex.wanneng.ui.readingbook.model;

import com.app.niuyue.common.basebean.BaseRespose;
import com.app.niuyue.common.baserx.RxSchedulers;
import com.dralenex.wanneng.api.Api;
import com.dralenex.wanneng.bean.BookReadBean;
import com.dralenex.wanneng.ui.readingbook.contract.ReadingBookContract;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class ReadingBookModel implements ReadingBookContract.Model {

    @Override
    public Observable<BaseRespose> getStory(Map<String, Object> params) {
        // The raw BaseRespose type carries no payload type, so story callers receive an untyped
        // response.
        return Api.getDefault().getStory(params)
                .compose(RxSchedulers.<BaseRespose>io_main());
    }

    @Override
    public Observable<BaseRespose<List<BookReadBean.MessageBean>>> getBookCatalog(Map<String, Object> params) {
        return Api.getDefault().getBookCatalog(params)
                .compose(RxSchedulers.<BaseRespose<List<BookReadBean.MessageBean>>>io_main());
    }
}
