/*
 * Callbacks through which the reader reports flips, page and chapter changes, chapter load
 * failures and center taps.
 */
package com.dralenex.wanneng.ui.readingbook.callback;

public interface OnReadStateChangeListener {
    // 滑动翻页
    void onFlip();
    // 翻页回调
    void onPageChanged(int chapter, int page);
    // 章节改变回调
    void onChapterChanged(int chapter);
    // 加载章节失败回调
    void onLoadChapterFailure(int chapter);
    // 点击中间
    void onCenterClick();
}
