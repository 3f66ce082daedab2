/*
 * Fetches category data for the classify screen. catList and bookcatList each hand the request
 * body map to the matching Api.getDefault() call. Each passes the resulting Observable through the
 * RxSchedulers.io_main transformer and returns it for the caller to subscribe to.
 */
package com.dralenex.wanneng.ui.bookcity.model;

import com.app.niuyue.common.basebean.BaseRespose;
import com.app.niuyue.common.baserx.RxSchedulers;
import com.dralenex.wanneng.api.Api;
import com.dralenex.wanneng.bean.BookcatListBean;
import com.dralenex.wanneng.bean.CatListBean;
import com.dralenex.wanneng.ui.bookcity.contract.ClassifyContract;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class ClassifyModel implements ClassifyContract.Model {
    @Override
    public Observable<BaseRespose<List<CatListBean>>> catList(Map<String, Object> requestPostBody) {
        return Api.getDefault().catList(requestPostBody)
                .compose(RxSchedulers.<BaseRespose<List<CatListBean>>>io_main());
    }

    @Override
    public Observable<BaseRespose<BookcatListBean>> bookcatList(Map<String, Object> requestPostBody) {
        return Api.getDefault().bookcatList(requestPostBody)
                .compose(RxSchedulers.<BaseRespose<BookcatListBean>>io_main());
    }
}
