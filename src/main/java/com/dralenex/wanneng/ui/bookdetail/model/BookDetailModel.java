/*
 * Both methods pass the query map unchanged to the Api call of the same name and compose the
 * observable with RxSchedulers.io_main() before returning it. Nothing is subscribed here, so no
 * request starts until the presenter subscribes to the returned observable.
 */
package com.dralenex.wanneng.ui.bookdetail.model;

import com.app.niuyue.common.basebean.BaseRespose;
import com.app.niuyue.common.baserx.RxSchedulers;
import com.dralenex.wanneng.api.Api;
import com.dralenex.wanneng.bean.ChapterListBean;
import com.dralenex.wanneng.ui.bookdetail.contract.BookDetailContract;

import java.util.List;
import java.util.Map;

import retrofit2.http.QueryMap;

import rx.Observable;

public class BookDetailModel implements BookDetailContract.Model {

    @Override
    public Observable<BaseRespose> getBookDetail(@QueryMap Map<String, Object> map) {

        return Api.getDefault().getBookDetail(map)
                .compose(RxSchedulers.<BaseRespose>io_main());

    }

    @Override
    public Observable<BaseRespose<List<ChapterListBean>>> getChapterList(@QueryMap Map<String, Object> map) {
        return Api.getDefault().getChapterList(map)
                .compose(RxSchedulers.<BaseRespose<List<ChapterListBean>>>io_main());

    }
}
