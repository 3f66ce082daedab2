/*
 * Stand-in for RollViewPager's OnItemClickListener: a small working replacement written from this
 * app's callers.
 */
package com.jude.rollviewpager;

/**
 * RollPagerView reports a tap on a page here.
 */
public interface OnItemClickListener {

    /**
     * @param position the page that was tapped
     */
    void onItemClick(int position);
}
