/*
 * Drives the chapter-download screen: each method asks the model for an Observable, subscribes
 * with an RxGetdataRxSubscriber bound to mContext, and hands the response to the same-named view
 * callback. Every subscription is added to mRxManage, inherited from BasePresenter. mView, mModel,
 * mRxManage and mContext are dereferenced directly, so they must be set before any method is
 * called.
 */
package com.dralenex.wanneng.ui.chapterdownload.presenter;

import com.app.niuyue.common.basebean.BaseRespose;
import com.app.niuyue.common.baserx.RxGetdataRxSubscriber;
import com.dralenex.wanneng.app.BasePresenter;
import com.dralenex.wanneng.bean.BookReadBean;
import com.dralenex.wanneng.bean.MemberBean;
import com.dralenex.wanneng.ui.chapterdownload.contract.ChaptetListDownloadContract;

import java.util.List;
import java.util.Map;

public class ChaptetListDownloadPresenter extends BasePresenter<ChaptetListDownloadContract.View, ChaptetListDownloadContract.Model> implements ChaptetListDownloadContract.Presenter{
    @Override
    public void getBookCatalog(Map<String, Object> param) {
        // Only the catalog request passes true to the subscriber, and its callback forwards just
        // data.getMessage(), the chapter list, rather than the wrapper.
        mRxManage.add(mModel.getBookCatalog(param).subscribe(new RxGetdataRxSubscriber<BaseRespose<List<BookReadBean.MessageBean>>>(mContext , true) {
            @Override
            protected void _onNext(BaseRespose<List<BookReadBean.MessageBean>> data) {
                mView.getBookCatalog(data.getMessage());
            }
        }));
    }

    @Override
    public void getUserMember(Map<String, Object> param) {
        mRxManage.add(mModel.getUserMember(param).subscribe(new RxGetdataRxSubscriber<BaseRespose<MemberBean>>(mContext , false) {
            @Override
            protected void _onNext(BaseRespose<MemberBean> data) {
                mView.getUserMember(data);
            }
        }));
    }

    @Override
    public void batchcost(Map<String, Object> param) {
        mRxManage.add(mModel.batchcost(param).subscribe(new RxGetdataRxSubscriber<BaseRespose<String>>(mContext , false) {
            @Override
            protected void _onNext(BaseRespose<String> data) {
                mView.batchcost(data);
            }
        }));
    }
}
