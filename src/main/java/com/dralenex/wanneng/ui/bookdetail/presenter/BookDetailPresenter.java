/*
 * Subscribes to the model's two observables and passes each result to the view. Every subscription
 * is added to mRxManage, inherited from BasePresenter. The detail response goes to the view whole,
 * while for the chapter list only the payload from getMessage() reaches it. The boolean given to
 * RxGetdataRxSubscriber is true for the detail request and false for the chapter request.
 */
package com.dralenex.wanneng.ui.bookdetail.presenter;

import com.app.niuyue.common.basebean.BaseRespose;
import com.app.niuyue.common.baserx.RxGetdataRxSubscriber;
import com.dralenex.wanneng.app.BasePresenter;
import com.dralenex.wanneng.bean.ChapterListBean;
import com.dralenex.wanneng.ui.bookdetail.contract.BookDetailContract;

import java.util.List;
import java.util.Map;

public class BookDetailPresenter extends BasePresenter<BookDetailContract.View, BookDetailContract.Model> implements BookDetailContract.Presenter {

    @Override
    public void getBookDetail(Map<String, Object> map) {
        mRxManage.add(mModel.getBookDetail(map).subscribe(new RxGetdataRxSubscriber<BaseRespose>(mContext, true) {
            @Override
            protected void _onNext(BaseRespose bookDetailBean) {
                mView.getBookDetail(bookDetailBean);
            }

        }));
    }

    @Override
    public void getChapterList(Map<String, Object> map) {
        mRxManage.add(mModel.getChapterList(map).subscribe(new RxGetdataRxSubscriber<BaseRespose<List<ChapterListBean>>>(mContext, false) {
            @Override
            protected void _onNext(BaseRespose<List<ChapterListBean>> chapterList) {
                // In this response type getMessage() returns the List<ChapterListBean>, so the
                // view receives the bare list.
                mView.getChapterList(chapterList.getMessage());
            }

        }));
    }
}
