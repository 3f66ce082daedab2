/*
 * Requests the recommendation list through the model and keeps the subscription in mRxManage. The
 * NewRecommendBean from each response's getMessage() is forwarded to mView.getRecommendList. Only
 * the success callback is overridden here, and the subscriber is built with mContext and the flag
 * false.
 */
package com.dralenex.wanneng.ui.bookcity.presenter;

import com.app.niuyue.common.basebean.BaseRespose;
import com.app.niuyue.common.baserx.RxGetdataRxSubscriber;
import com.dralenex.wanneng.app.BasePresenter;
import com.dralenex.wanneng.bean.NewRecommendBean;
import com.dralenex.wanneng.ui.bookcity.contract.RecommendContract;

import java.util.Map;

public class RecommendPresenter extends BasePresenter<RecommendContract.View, RecommendContract.Model>
        implements RecommendContract.Presenter {
    @Override
    public void getRecommendList(Map<String,Object> maps){
        mRxManage.add(mModel.getRecommendList(maps)
                .subscribe(new RxGetdataRxSubscriber<BaseRespose<NewRecommendBean>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseRespose<NewRecommendBean> data) {
                        mView.getRecommendList(data.getMessage());
                    }

                }));
    }
}
