/*
 * Implements the chapter-download model by passing each parameter map unchanged to the same-named
 * call on Api.getDefault() and returning that Observable with the RxSchedulers.io_main transformer
 * applied.
 */
package com.dralenex.wanneng.ui.chapterdownload.model;

import com.app.niuyue.common.basebean.BaseRespose;
import com.app.niuyue.common.baserx.RxSchedulers;
import com.dralenex.wanneng.api.Api;
import com.dralenex.wanneng.bean.BookReadBean;
import com.dralenex.wanneng.bean.MemberBean;
import com.dralenex.wanneng.ui.chapterdownload.contract.ChaptetListDownloadContract;

import java.util.List;
import java.util.Map;

import retrofit2.http.QueryMap;

import rx.Observable;

public class ChaptetListDownloadModel implements ChaptetListDownloadContract.Model{
    @Override
    public Observable<BaseRespose<List<BookReadBean.MessageBean>>> getBookCatalog(Map<String, Object> param) {
        // Threading is chosen here rather than in the presenter, so every subscriber in
        // ChaptetListDownloadPresenter gets the same scheduling; each of the three methods keeps
        // this compose step.
        return Api.getDefault().getBookCatalog(param)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseRespose<MemberBean>> getUserMember(@QueryMap Map<String, Object> param) {
        return Api.getDefault().getUserMember(param)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseRespose<String>> batchcost(@QueryMap Map<String, Object> param) {
        return Api.getDefault().batchcost(param)
                .compose(RxSchedulers.io_main());
    }
}
