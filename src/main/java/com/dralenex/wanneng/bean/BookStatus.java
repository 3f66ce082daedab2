package com.dralenex.wanneng.bean;

/**
 * Outcome of a page turn or chapter load; only LOAD_SUCCESS reports no failure.
 */
public enum  BookStatus {
    NO_PRE_PAGE,// 没有前一页。
    NO_NEXT_PAGE,// 没有下一页。
    PRE_CHAPTER_LOAD_FAILURE,// 上一章加载失败。
    NEXT_CHAPTER_LOAD_FAILURE,// 下一章加载失败。
    LOAD_SUCCESS;
}
