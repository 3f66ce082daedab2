/*
 * Shows a list of books, each as a cover image and a name, and opens the book detail screen when
 * an item is tapped. The list and the context come from the constructor. A click passes the book's
 * id as text under the key "book_id". The context is cast to BaseActivity to start that screen, so
 * it must be one.
 */
package com.dralenex.wanneng.ui.bookcity.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralenex.wanneng.R;
import com.dralenex.wanneng.app.BaseActivity;
import com.dralenex.wanneng.bean.NewRecommendBean;
import com.dralenex.wanneng.ui.bookdetail.BookDetailActivity;
import com.dralenex.wanneng.utils.ImageLoadUtils;

import java.util.List;

public class BookVerticaSortAdapter extends RecyclerView.Adapter<BookVerticaSortAdapter.MyHolder> {

    private Context context;
    //要展示的数据
    private List<NewRecommendBean.MessageBean.BookBean> mDatas;

    public BookVerticaSortAdapter(List<NewRecommendBean.MessageBean.BookBean> mDatas, Context context) {
        this.mDatas = mDatas;
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's layout_* attributes are not applied,
        // and RecyclerView gives the item default layout params instead.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_shelf_vertical_recycle_item, null, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        final NewRecommendBean.MessageBean.BookBean book = mDatas.get(position);
        ImageLoadUtils.baseLoad(context,book.getLitpic(),holder.bookImage);
        holder.bookName.setText(book.getBookname());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                // The list is read again when the click happens, using the position captured at
                // bind time. String concatenation turns the id into text, so an id of 42 is stored
                // as "42".
                bundle.putString("book_id",""+mDatas.get(position).getBid());
                Log.e("exl", "BookVerticaSortAdapter put bid :" + mDatas.get(position).getBid());

                ((BaseActivity)context).startActivity(BookDetailActivity.class,bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list rather than failing.
        if (mDatas != null) {
            return mDatas.size();
        } else {
            return 0;
        }
    }

    //自定义的一个类
    static class MyHolder extends RecyclerView.ViewHolder {

        /**
         * This field shadows ViewHolder's own itemView and is set to the same view in the
         * constructor.
         */
        View itemView;
        ImageView bookImage;
        TextView bookName;

        public MyHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;
            bookImage = itemView.findViewById(R.id.book_img);
            bookName = itemView.findViewById(R.id.book_name);
        }
    }
}
