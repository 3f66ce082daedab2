/*
 * Bridges the classify model and view. Each method subscribes to the model call of the same name
 * and registers the subscription with mRxManage. On each emitted response it hands only the
 * getMessage() payload to the view method of the same name. Only _onNext is overridden, so every
 * other outcome is left to RxGetdataRxSubscriber.
 */
package com.dralenex.wanneng.ui.bookcity.presenter;

import com.app.niuyue.common.basebean.BaseRespose;
import com.app.niuyue.common.baserx.RxGetdataRxSubscriber;
import com.dralenex.wanneng.app.BasePresenter;
import com.dralenex.wanneng.bean.BookcatListBean;
import com.dralenex.wanneng.bean.CatListBean;
import com.dralenex.wanneng.ui.bookcity.contract.ClassifyContract;

import java.util.List;
import java.util.Map;

public class ClassifyPresenter extends BasePresenter<ClassifyContract.View, ClassifyContract.Model>
        implements ClassifyContract.Presenter {
    @Override
    public void catList(Map<String, Object> requestPostBody) {
        mRxManage.add(mModel.catList(requestPostBody)
                .subscribe(new RxGetdataRxSubscriber<BaseRespose<List<CatListBean>>>(mContext, false) {

                    @Override
                    protected void _onNext(BaseRespose<List<CatListBean>> data) {
                        // The payload is the List<CatListBean> itself, so the view never sees the
                        // response wrapper.
                        mView.catList(data.getMessage());
                    }
                }));

    }


    @Override
    public void bookcatList(Map<String, Object> requestPostBody) {
        mRxManage.add(mModel.bookcatList(requestPostBody)
                .subscribe(new RxGetdataRxSubscriber<BaseRespose<BookcatListBean>>(mContext, false) {

                    @Override
                    protected void _onNext(BaseRespose<BookcatListBean> data) {
                        mView.bookcatList(data.getMessage());
                    }
                }));
    }
}
