/*
 * Shows a list of books in two styles chosen by position. The first three items use a detailed
 * card with name, author, description and cover; every later item uses a compact row with category
 * and name. getItemViewType makes the split, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it. Binding also attaches a click listener that opens BookDetailActivity
 * with the book's id as a "book_id" string. The context is cast to BaseActivity for that, so it
 * must be one.
 */
package com.dralenex.wanneng.ui.bookcity.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

public class HotListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<NewRecommendBean.MessageBean.BookBean> contents;
    private Context context;
    /**
     * View-type keys returned by getItemViewType and checked in onCreateViewHolder.
     */
    public static final int TYPE_ONE = 0;
    public static final int TYPE_TWO = 1;

    public HotListAdapter(List<NewRecommendBean.MessageBean.BookBean> list,Context context) {
        this.contents = list;
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;

        // Any type other than TYPE_ONE gets the compact layout and a ViewHolderTwo.
        if (viewType == TYPE_ONE) {
            // A null parent means the item root's layout_* attributes are not applied. The same
            // holds for the compact layout below.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_two_column_item, null, false);
            return new ViewHolderOne(view);
        } else {

            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_shelf_vertical_sort_item, null, false);
            return new ViewHolderTwo(view);

        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // One listener is created per bind and shared by both branches. It captures this bind's
        // position.
        OnClickListener onClickListener=new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                // The list is read again at tap time. String concatenation turns the id into text,
                // so an id of 42 becomes "42".
                bundle.putString("book_id",""+contents.get(position).getBid());
                Log.e("exl", "8 HotListAdapter put bid :" + contents.get(position).getBid());

                ((BaseActivity)context).startActivity(BookDetailActivity.class,bundle);
            }
        };
        // The holder's class, fixed by the view type chosen for this position, decides which
        // fields are filled.
        if (viewHolder instanceof ViewHolderOne){
            ViewHolderOne holderOne= (ViewHolderOne) viewHolder;
            holderOne.bookName.setText(contents.get(position).getBookname());
            holderOne.author.setText(contents.get(position).getAuthor());
            // Appending "" makes a null description display as the text "null" rather than an
            // empty view.
            holderOne.introduce.setText(contents.get(position).getDescription()+"");
            ImageLoadUtils.baseLoad(context,contents.get(position).getLitpic(),holderOne.bookImg);
            holderOne.itemView.setOnClickListener(onClickListener);
        }else {
            ViewHolderTwo twoholder= (ViewHolderTwo) viewHolder;
            twoholder.cateName.setText(contents.get(position).getCatname());
            twoholder.bookName.setText(contents.get(position).getBookname());
            twoholder.itemView.setOnClickListener(onClickListener);
        }



    }

    @Override
    public int getItemCount() {
        // The item count comes straight from contents, so the list passed to the constructor must
        // be non-null.
        return contents.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For a list of five books, positions 0, 1 and 2 get TYPE_ONE and positions 3 and 4 get
        // TYPE_TWO. A list of three or fewer uses only the detailed card.
        if (position < 3) {
            return TYPE_ONE;
        } else {
            return TYPE_TWO;
        }
    }

    /**
     * Holds the detailed card's views. Its itemView field shadows ViewHolder's own and holds the
     * same view.
     */
    class ViewHolderOne extends RecyclerView.ViewHolder {
        View itemView;
        TextView bookName;
        TextView author;
        TextView introduce;
        ImageView bookImg;

        public ViewHolderOne(View itemView) {
            super(itemView);
            this.itemView=itemView;
            bookName = itemView.findViewById( R.id.book_name );
            author = itemView.findViewById( R.id.author );
            introduce = itemView.findViewById( R.id.introduce );
            bookImg = itemView.findViewById( R.id.book_img );
        }
    }

    class ViewHolderTwo extends RecyclerView.ViewHolder {
        View itemView;

        TextView cateName;
        TextView bookName;

        public ViewHolderTwo(View itemView) {
            super(itemView);
            this.itemView=itemView;
            // text_mark shows the book's category name and text_contents shows its book name.
            cateName = itemView.findViewById( R.id.text_mark );
            bookName = itemView.findViewById( R.id.text_contents );

        }
    }
}
