/*
 * Shows the mine tab, a static layout whose only behaviour is opening HistoryActivity,
 * SettingActivity or SearchActivity from three buttons.
 */
package com.dralenex.wanneng.ui.main.fragment;

import android.view.View;

import butterknife.OnClick;

import com.dralenex.wanneng.R;
import com.dralenex.wanneng.app.BaseFragment;
import com.dralenex.wanneng.ui.search.activity.SearchActivity;
import com.dralenex.wanneng.ui.setting.SettingActivity;
import com.dralenex.wanneng.ui.setting.history.HistoryActivity;

/**
 * 我的界面
 */

public class MineFragment extends BaseFragment {

    @Override
    protected void initView() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }


    @OnClick({R.id.mine_history, R.id.action_settings, R.id.btn_toolbar_search})
    public void onViewClicked(View view) {
        // One handler serves all three ids listed in @OnClick; an id not in the switch does
        // nothing.
        switch (view.getId()) {
            case R.id.mine_history:
                startActivity(HistoryActivity.class);
                break;
            case R.id.action_settings:
                startActivity(SettingActivity.class);
                break;
            case R.id.btn_toolbar_search:
                startActivity(SearchActivity.class);
                break;
        }
    }
}
