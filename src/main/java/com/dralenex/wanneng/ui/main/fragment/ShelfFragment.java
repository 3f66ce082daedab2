/*
 * Shows the shelf tab's two pages, BookShifTopFragment and BookDownLoadFragment, in a ViewPager
 * under a scrollable TabLayout, plus a search button. It reuses BookStoreAdapter through its
 * three-argument constructor. Unlike BookStoreFragment, it sets no custom tab views or tab
 * listeners.
 */
package com.dralenex.wanneng.ui.main.fragment;

import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dralenex.wanneng.R;
import com.dralenex.wanneng.app.BaseFragment;
import com.dralenex.wanneng.ui.bookcity.adapter.BookStoreAdapter;
import com.dralenex.wanneng.ui.bookshif.BookDownLoadFragment;
import com.dralenex.wanneng.ui.bookshif.BookShifTopFragment;
import com.dralenex.wanneng.ui.search.activity.SearchActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * shelf
 */

public class ShelfFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager_book_store)
    ViewPager viewPagerBookStore;
    @BindView(R.id.btn_toolbar_search)
    ImageButton btnToolbarSearch;

    /**
     * Parallel lists filled by initTitles; index i of titlesList labels the fragment at index i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titlesList = new ArrayList<>();

    @Override
    protected void initView() {

        // Fills both lists before the adapter receives them.
        initTitles();
        final BookStoreAdapter adapter = new BookStoreAdapter(getChildFragmentManager(), fragments, titlesList);
        viewPagerBookStore.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPagerBookStore);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    private void initTitles() {
        // Each call appends to the field lists, so a second initView on this instance would add
        // the two pages again.
        titlesList.add(getString(R.string.exl_shujia));
        titlesList.add(getString(R.string.exl_xiazai));
        fragments.add(new BookShifTopFragment());
        fragments.add(new BookDownLoadFragment());
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_bookstore;
    }


    @OnClick(R.id.btn_toolbar_search)
    public void onViewClicked() {
        startActivity(SearchActivity.class);
    }
}
