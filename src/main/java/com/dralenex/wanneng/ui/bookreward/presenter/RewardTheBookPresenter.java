/*
 * Drives the reward screen by subscribing to each Model call and handing the response to the View
 * method of the same name. Each subscription is added to mRxManage, which is inherited from
 * BasePresenter along with mModel, mView and mContext, so those must be set before any call is
 * made. Only _onNext is overridden, so anything beyond a delivered response is left to
 * RxGetdataRxSubscriber.
 */
package com.dralenex.wanneng.ui.bookreward.presenter;

import com.app.niuyue.common.basebean.BaseRespose;
import com.app.niuyue.common.baserx.RxGetdataRxSubscriber;
import com.dralenex.wanneng.app.BasePresenter;
import com.dralenex.wanneng.bean.MemberBean;
import com.dralenex.wanneng.bean.PresenListBean;
import com.dralenex.wanneng.ui.bookreward.contract.RewardTheBookContract;

import java.util.Map;

public class RewardTheBookPresenter extends BasePresenter<RewardTheBookContract.View, RewardTheBookContract.Model> implements RewardTheBookContract.Presenter {
    @Override
    public void present(Map<String, Object> map) {
        mRxManage.add(mModel.present(map).subscribe(new RxGetdataRxSubscriber<BaseRespose>(mContext, false) {
            @Override
            protected void _onNext(BaseRespose bean) {
                mView.present(bean);
            }
        }));
    }

    @Override
    public void getUserMember(Map<String, Object> map) {
        mRxManage.add(mModel.getUserMember(map).subscribe(new RxGetdataRxSubscriber<BaseRespose<MemberBean>>(mContext, false) {
            @Override
            protected void _onNext(BaseRespose<MemberBean> bean) {
                mView.getUserMember(bean);
            }
        }));
    }

    @Override
    public void presentList(Map<String, Object> map) {
        // Unlike present and getUserMember, which pass false, presentList passes true as the
        // subscriber's second argument.
        mRxManage.add(mModel.presentList(map).subscribe(new RxGetdataRxSubscriber<BaseRespose<PresenListBean>>(mContext, true) {
            @Override
            protected void _onNext(BaseRespose<PresenListBean> bean) {
                mView.presentList(bean);
            }
        }));
    }
}
