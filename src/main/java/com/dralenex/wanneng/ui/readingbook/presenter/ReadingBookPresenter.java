/*
 * Presenter that subscribes to the model's story and catalog observables and hands each successful
 * result to the view, adding both subscriptions to mRxManage. Both subscribers are
 * RxGetdataRxSubscriber instances built with the presenter's context and false.
 */
package com.dralenex.wanneng.ui.readingbook.presenter;

import com.app.niuyue.common.basebean.BaseRespose;
import com.app.niuyue.common.baserx.RxGetdataRxSubscriber;
import com.app.niuyue.common.commonutils.NetWorkUtils;
import com.dralenex.wanneng.app.BasePresenter;
import com.dralenex.wanneng.bean.BookReadBean;
import com.dralenex.wanneng.ui.readingbook.contract.ReadingBookContract;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReadingBookPresenter extends BasePresenter<ReadingBookContract.View, ReadingBookContract.Model> implements ReadingBookContract.Presenter {
    @Override
    public void getStory(Map<String, Object> params, final int num) {
        // Schedulers are set again here on top of the model's composition; num is captured and
        // returned to the view together with the response.
        mRxManage.add(mModel.getStory(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxGetdataRxSubscriber<BaseRespose>(mContext, false) {
                    // When the network is not connected the error is dropped, so the view gets no
                    // story callback and the base subscriber's error handling is skipped.
                    @Override
                    public void onError(Throwable e) {
                        // 仅在网络已连接时上报错误
                        if (NetWorkUtils.isNetConnected(mContext)){
                            super.onError(e);
                        }
                    }

                    @Override
                    protected void _onNext(BaseRespose responseStoryBean) {
                        mView.getStory(responseStoryBean, num);
                    }
                })
        );
    }

    @Override
    public void getBookCatalog(Map<String, Object> params) {
        // No schedulers are added here; threading comes only from the model's io_main composition.
        mRxManage.add(mModel.getBookCatalog(params)
                .subscribe(new RxGetdataRxSubscriber<BaseRespose<List<BookReadBean.MessageBean>>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseRespose<List<BookReadBean.MessageBean>> listBaseRespose) {
                        // Only the response's message list reaches the view; the wrapper is
                        // discarded.
                        mView.getBookCatalog(listBaseRespose.getMessage());
                    }
                })
        );
    }
}
