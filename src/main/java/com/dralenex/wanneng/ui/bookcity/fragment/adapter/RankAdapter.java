/*
 * Supplies the rows of the rank category list from a fixed string array, one TextView per entry.
 * Each row comes from a freshly inflated layout, and the row whose index equals
 * RanFragment.mPosition gets the highlight text and background colors, so the highlight follows
 * whatever index the fragment last stored there.
 */
package com.dralenex.wanneng.ui.bookcity.fragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralenex.wanneng.R;
import com.dralenex.wanneng.ui.bookcity.fragment.rank.RanFragment;

public class RankAdapter extends BaseAdapter {
    private Context context ;
    private  String[] strings;
    public static int mPosition;
    public RankAdapter(Context context,String[] strings) {
        this.context = context;
        this.strings = strings;
    }

    @Override
    public int getCount() {
        return strings.length;
    }

    @Override
    public Object getItem(int i) {
        return strings[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Because a new view is inflated on every call, no row carries over an earlier highlight,
        // so unselected rows need no color reset.
        View itemView = LayoutInflater.from(context).inflate(R.layout.rank_item, null);
        TextView tvTitle = itemView.findViewById(R.id.tv_title);
      mPosition = i;
        tvTitle.setText(strings[i]);
       if(i== RanFragment.mPosition){
           tvTitle.setTextColor(Color.parseColor("#ffff8207"));
           itemView.setBackgroundColor(Color.parseColor("#ffffff"));
       }
        return itemView;
    }
}
