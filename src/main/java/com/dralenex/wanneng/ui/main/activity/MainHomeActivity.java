/*
 * Hosts the app's three bottom tabs in one frame layout and reports app start to the server.
 * initView selects the store tab, wires the three TextViews to onClick, and then posts the start
 * request. onClick routes through switchFragment to turnToFragment. Fragments are created on first
 * selection and afterwards only hidden and shown, so each keeps its state while another tab is
 * visible. Back presses are intercepted to ask for confirmation before closing.
 */
package com.dralenex.wanneng.ui.main.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.dralenex.netlibs.BaseData;
import com.dralenex.netlibs.Callback;
import com.dralenex.netlibs.ExlHttpClient;
import com.dralenex.wanneng.R;
import com.dralenex.wanneng.api.ApiConstants;
import com.dralenex.wanneng.app.BaseActivity;
import com.dralenex.wanneng.ui.main.fragment.BookStoreFragment;
import com.dralenex.wanneng.ui.main.fragment.MineFragment;
import com.dralenex.wanneng.ui.main.fragment.ShelfFragment;
import com.dralenex.wanneng.utils.SPUtils;

/**
 * 描述：APP的主页面
 */

public class MainHomeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tvHome)
    TextView tvHome;
    @BindView(R.id.tvBook)
    TextView tvBook;
    @BindView(R.id.tvMine)
    TextView tvMine;

    /**
     * Each tab fragment is null until its tab is first chosen, then reused for the activity's
     * lifetime.
     */
    private BookStoreFragment bookStoreFragment;
    private ShelfFragment shelfFragment;
    private MineFragment mineFragment;
    /**
     * The fragment now shown; null only before the first switch.
     */
    private Fragment curFragment;
    /**
     * View id of the selected tab; switchFragment reads it to set the highlighted text.
     */
    private int current_select;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Runs before the listeners are set, so the store tab is shown and highlighted on launch
        // without a click.
        switchFragment(R.id.tvHome);
        tvHome.setOnClickListener(this);
        tvBook.setOnClickListener(this);
        tvMine.setOnClickListener(this);

        initStartApp();
    }

    /**
     * Retry counter for initStartApp; reset to 0 once the server accepts the report or the retry
     * limit is reached.
     */
    private int cnt = 0;

    private void initStartApp() {
        // Reads error text stored under ERROR_DATA, defaulting to an empty string when nothing is
        // saved.
        String errorData = (String) SPUtils.get(mContext, "ERROR_DATA", "");
        Log.e("exl", "error_msg : " + errorData);
        ExlHttpClient.getInstance()
                .post()
                .url(ApiConstants.BASEURL)
                .addParams("ac", "app_start")
                .addParams(TextUtils.isEmpty(errorData) ? "" : "error_msg", errorData)
                .build()
                .execute(MainHomeActivity.this, new Callback<BaseData>(BaseData.class) {
                    @Override
                    protected void onNext(BaseData data) {
                        // Worked case: status "200" clears ERROR_DATA at once. Otherwise the
                        // request is re-sent. After three failed retries (cnt reaching 3), the
                        // next reply clears the data whatever its status, so at most four replies
                        // are handled per start.
                        if (data.getStatus().equals("200") || cnt >= 3) {
                            SPUtils.put(mContext, "ERROR_DATA", "");
                            cnt = 0;
                        } else {
                            cnt++;
                            initStartApp();
                        }
                    }

                    // A transport error lands here and does nothing, so the retry chain stops and
                    // ERROR_DATA keeps its value.
                    @Override
                    protected void onError(int code, String errorMsg) {

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        // Only the key-down of the back key is consumed. Returning true keeps the default back
        // handling from closing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(getString(R.string.exl_querentuichu));
            dialog.setMessage(getString(R.string.exl_querentuichuaa));
            dialog.setCancelable(true);
            // This button's handler is empty, so it only dismisses the dialog; exiting happens on
            // the neutral button.
            dialog.setPositiveButton(getString(R.string.exl_quxiao), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }

            });
            dialog.setNeutralButton(getString(R.string.exl_queren), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // finish() closes the activity, and System.exit(0) then ends the whole
                    // process.
                    finish();
                    System.exit(0);
                }
            });
            dialog.show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }


    }

    /**
     * 切换Fragment
     *
     * @param fragment
     */
    private void turnToFragment(Fragment fragment) {
        // Adds the fragment to the frame layout only on its first use; later switches reuse the
        // added instance.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            fragmentTransaction.add(R.id.frameLayout, fragment);
        }

        if (curFragment != null) {
            // Reselecting the current tab returns before commit, so nothing changes.
            if (curFragment.equals(fragment)) return;
            fragmentTransaction.hide(curFragment);
        }

        // Hiding instead of replacing keeps the other fragments' views and state alive.
        fragmentTransaction.show(fragment).commit();
        curFragment = fragment;
    }

    private void switchFragment(int select_id) {
        // All three tabs are cleared first so that one ends up selected below. An unknown id keeps
        // the previous current_select and so the previous highlight.
        tvHome.setSelected(false);
        tvBook.setSelected(false);
        tvMine.setSelected(false);
        switch (select_id) {
            case R.id.tvHome:
                current_select = R.id.tvHome;
                if (bookStoreFragment == null) {
                    bookStoreFragment = new BookStoreFragment();
                }
                turnToFragment(bookStoreFragment);
                break;
            case R.id.tvBook:
                current_select = R.id.tvBook;
                if (shelfFragment == null) {
                    shelfFragment = new ShelfFragment();
                }
                turnToFragment(shelfFragment);
                break;
            case R.id.tvMine:
                current_select = R.id.tvMine;
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                turnToFragment(mineFragment);
                break;
            default:
                break;
        }

        switch (current_select) {
            case R.id.tvHome:
                tvHome.setSelected(true);
                break;
            case R.id.tvBook:
                tvBook.setSelected(true);
                break;
            case R.id.tvMine:
                tvMine.setSelected(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab TextView's id doubles as the switch key.
        switchFragment(v.getId());
    }

}
