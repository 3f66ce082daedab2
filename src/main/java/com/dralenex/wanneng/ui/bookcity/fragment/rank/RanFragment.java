/*
 * Hosts the rank screen: a list of titles from R.array.rank_titles next to a child RankFragment
 * placed in R.id.fragment_container. When the view is created it installs the adapter, this click
 * listener and an initial child. Each row click records the index in the static mPosition, redraws
 * the list so RankAdapter moves the highlight, and swaps in a fresh RankFragment.
 */
package com.dralenex.wanneng.ui.bookcity.fragment.rank;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dralenex.wanneng.R;
import com.dralenex.wanneng.app.BaseFragment;
import com.dralenex.wanneng.ui.bookcity.fragment.RankFragment;
import com.dralenex.wanneng.ui.bookcity.fragment.adapter.RankAdapter;

public class RanFragment extends BaseFragment
    implements  AdapterView.OnItemClickListener{


    /**
     * RankAdapter.getView reads this to choose the highlighted row. Being static, it starts at 0,
     * so the first row is highlighted until a click, and the value outlives individual fragment
     * instances.
     */
    public static int mPosition;




    private RankFragment rankFragment;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_ran;
    }


    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {


    }






    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView rankList = view.findViewById(R.id.rank_list);
        rankList.setAdapter(new RankAdapter(mActivity, getResources().getStringArray(R.array.rank_titles)));
        rankList.setOnItemClickListener(this);
        rankFragment = new RankFragment();
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container,rankFragment);
        Bundle bundle = new Bundle();
        rankFragment.setArguments(bundle);
        fragmentTransaction.commit();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // This must be set before notifyDataSetChanged, because the redraw reads it to place the
        // highlight.
        mPosition = position;
        ((BaseAdapter) adapterView.getAdapter()).notifyDataSetChanged();
        rankFragment = new RankFragment();
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        // Each click replaces the child with a new instance whose arguments Bundle is empty, the
        // same setup onViewCreated uses.
        fragmentTransaction.replace(R.id.fragment_container,rankFragment);
        Bundle bundle = new Bundle();
        rankFragment.setArguments(bundle);
        fragmentTransaction.commit();
    }
}
