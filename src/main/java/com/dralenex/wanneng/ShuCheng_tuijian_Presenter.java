/*
 * Loads the recommendation list for the bookstore view. It subscribes to the model's Observable
 * and passes the response's getMessage() value to mView.getRecommendList.
 */
package com.dralenex.wanneng;

import com.app.niuyue.common.basebean.BaseRespose;
import com.app.niuyue.common.baserx.RxGetdataRxSubscriber;
import com.dralenex.wanneng.app.BasePresenter;
import com.dralenex.wanneng.bean.NewRecommendBean;
import com.dralenex.wanneng.ui.bookcity.contract.RecommendContract;

import java.util.Map;

public class ShuCheng_tuijian_Presenter extends BasePresenter<RecommendContract.View, RecommendContract.Model>
        implements RecommendContract.Presenter {
    @Override
    public void getRecommendList(Map<String, Object> params) {
        // Adding the subscription to mRxManage ties it to this presenter's managed subscriptions.
        mRxManage.add(mModel.getRecommendList(params)
                .subscribe(new RxGetdataRxSubscriber<BaseRespose<NewRecommendBean>>(mContext,false) {
                    @Override
                    protected void _onNext(BaseRespose<NewRecommendBean> recommendBeanBaseRespose) {
                        mView.getRecommendList(recommendBeanBaseRespose.getMessage());
                    }
                }));
    }
}
