package com.dralenex.wanneng.app;

import com.dralenex.wanneng.bean.BookReadBean;
import com.dralenex.wanneng.bean.NewRecommendBean;

/**
 * Replies kept in memory for the whole process and shared between screens.
 */
public class BaseInfo {
    /**
     * The last "index" reply (recommendations), read by the recommend and rank tabs.
     */
    public static NewRecommendBean ShuCheng_Tuijian;
    /**
     * The last "read" reply (a book's chapter list), set by the book detail page.
     */
    public static BookReadBean Book_chapter_list;
    /**
     * The id of the book whose chapter list Book_chapter_list holds.
     */
    public static String Book_chapter_bid;
}
