/*
 * Stand-in for the niuyue common library's CommonRecycleViewAdapter: a small working replacement
 * written from this app's callers.
 */
package com.app.niuyue.myrecyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.niuyue.myrecyclerview.helper.ViewHolderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Every row uses one layout; subclasses fill it in convert. A list passed to the constructor is
 * used as is, so changes the caller makes to it show after notifyDataSetChanged.
 */
public abstract class CommonRecycleViewAdapter<T> extends RecyclerView.Adapter<ViewHolderHelper> {
    private final Context mContext;
    private final int mLayoutId;
    private final List<T> mDatas;
    private OnItemClickListener<T> mOnItemClickListener;

    public CommonRecycleViewAdapter(Context context, int layoutId) {
        this(context, layoutId, new ArrayList<T>());
    }

    public CommonRecycleViewAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mDatas = datas;
    }

    /**
     * Fills one row with its item.
     */
    public abstract void convert(ViewHolderHelper helper, T t);

    @Override
    public ViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolderHelper.get(mContext, parent, mLayoutId);
    }

    /**
     * Sets the row's click and long-click listeners, then calls convert, so a listener that
     * convert sets on the row replaces them.
     */
    @Override
    public void onBindViewHolder(final ViewHolderHelper holder, int position) {
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    ViewGroup parent = (ViewGroup) v.getParent();
                    mOnItemClickListener.onItemClick(parent, v, mDatas.get(pos), pos);
                }
            }
        });
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    ViewGroup parent = (ViewGroup) v.getParent();
                    return mOnItemClickListener.onItemLongClick(parent, v, mDatas.get(pos), pos);
                }
                return false;
            }
        });
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public T get(int position) {
        return mDatas.get(position);
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<T> elements) {
        mDatas.addAll(elements);
        notifyDataSetChanged();
    }

    /**
     * Replaces the items with elements, keeping the same list object.
     */
    public void replaceAll(List<T> elements) {
        mDatas.clear();
        mDatas.addAll(elements);
        notifyDataSetChanged();
    }
}
