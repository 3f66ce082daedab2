/*
 * Shows the store tab's three pages (NewRecommendFragment, RanFragment, ClassifyFragment) in a
 * ViewPager linked to a scrollable TabLayout, with a search button. initView first fills the
 * parallel title and fragment lists and then builds the adapter and links the tabs. It then gives
 * each tab a custom view from the adapter and recolours that view's title as tabs are selected and
 * unselected.
 */
package com.dralenex.wanneng.ui.main.fragment;

import android.graphics.Color;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dralenex.wanneng.R;
import com.dralenex.wanneng.app.BaseFragment;
import com.dralenex.wanneng.ui.bookcity.adapter.BookStoreAdapter;
import com.dralenex.wanneng.ui.bookcity.fragment.ClassifyFragment;
import com.dralenex.wanneng.ui.bookcity.fragment.NewRecommendFragment;
import com.dralenex.wanneng.ui.bookcity.fragment.rank.RanFragment;
import com.dralenex.wanneng.ui.search.activity.SearchActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 书库界面功能
 */
public class BookStoreFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager_book_store)
    ViewPager viewPagerBookStore;
    @BindView(R.id.btn_toolbar_search)
    ImageButton btnToolbarSearch;

    /**
     * Parallel lists: index i of titlesList names the page at index i of fragments.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titlesList = new ArrayList<>();

    @Override
    protected void initView() {

        // Must run before the adapter is built, since the adapter is handed these lists.
        initTitles();
        // The child fragment manager is used because the pages are nested inside this fragment.
        final BookStoreAdapter adapter = new BookStoreAdapter(getChildFragmentManager(), fragments, titlesList , mActivity);
        viewPagerBookStore.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPagerBookStore);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // Runs after setupWithViewPager, which creates the tabs from the adapter, so getTabCount
        // reflects the pages added above.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(adapter.getTabView(i));
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selected titles turn white; the lookup expects the adapter's tab view to contain
                // R.id.news_title.
                TextView title = tab.getCustomView().findViewById(R.id.news_title);
                title.setTextColor(Color.WHITE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView title = tab.getCustomView().findViewById(R.id.news_title);
                if(tab.getPosition() == 3){
                    title.setTextColor(mActivity.getResources().getColor(R.color.colorAccent));
                }else{
                    title.setTextColor(Color.GRAY);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initTitles() {
        // Each call appends to the field lists, so running initTitles twice on the same instance
        // would double the pages.
        titlesList.add(getActivity().getString(R.string.exl_tuijian));
        titlesList.add(getActivity().getString(R.string.exl_paihang));
        titlesList.add(getActivity().getString(R.string.exl_shuku));

        fragments.add(new NewRecommendFragment());
        fragments.add(new RanFragment());
        fragments.add(new ClassifyFragment());
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_book_recommend;
    }

    @OnClick(R.id.btn_toolbar_search)
    public void onViewClicked() {
        // Reached through the binding's debounced click listener on the search button.
        startActivity(SearchActivity.class);
    }
}
