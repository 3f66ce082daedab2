package com.dralenex.wanneng.ui.readingbook.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.core.content.ContextCompat;

import com.app.niuyue.common.commonutils.DisplayUtil;
import com.dralenex.wanneng.R;
import com.dralenex.wanneng.bean.BookReadBean;
import com.dralenex.wanneng.bean.BookStatus;
import com.dralenex.wanneng.manager.CacheManager;
import com.dralenex.wanneng.manager.SettingManager;
import com.dralenex.wanneng.ui.readingbook.callback.OnReadStateChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's page engine. It opens a chapter (1-based) from the text CacheManager saved, splits
 * it into screen-sized pages at the current font size, and draws one page: the chapter title
 * line, the text, and battery, time and page number, over the theme's background. Every page
 * shown is saved as the book's reading position {chapter, start, end}, the page's character
 * offsets in the chapter text.
 */
public class PageFactory {

    private String bookId;
    private List<BookReadBean.MessageBean> chaptersList;
    private OnReadStateChangeListener listener;

    private int mWidth, mHeight;
    private int marginWidth, marginHeight;
    private int mVisibleWidth;
    private int mFontSize, mNumFontSize, mLineSpace, mPageLineCount;
    private Paint mPaint; // 正文
    private Paint mTitlePaint; // 标题、电量、时间、页码
    private Bitmap mBookPageBg;
    private int battery = -1; // -1 until setBattery
    private String time;

    private String content = ""; // 当前章节的文本
    private int currentChapter = 1;
    private List<int[]> pages = new ArrayList<>(); // {start, end} of each page in content
    private List<List<String>> pageLines = new ArrayList<>();
    private int curPage;
    // The position before the last turn, restored by cancelPage.
    private int tempChapter = 1, tempPage;

    public PageFactory(Context context, String bookId, List<BookReadBean.MessageBean> chaptersList) {
        this.bookId = bookId;
        this.chaptersList = chaptersList;
        // The same size as BaseReadView's page bitmaps.
        mWidth = DisplayUtil.getScreenWidth(context);
        mHeight = DisplayUtil.getScreenHeight(context);
        marginWidth = DisplayUtil.dip2px(context, 15);
        marginHeight = DisplayUtil.dip2px(context, 10);
        mNumFontSize = DisplayUtil.dip2px(context, 12);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(context, R.color.chapter_content_day));
        mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTitlePaint.setTextSize(mNumFontSize);
        mTitlePaint.setColor(ContextCompat.getColor(context, R.color.chapter_title_day));
        setTextFont(SettingManager.getInstance().getReadFontSize());
    }

    public void setOnReadStateChangeListener(OnReadStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Opens a chapter at the page holding the character offset position[0]. Returns 0 when the
     * chapter is not saved yet, else 1.
     */
    public int openBook(int chapter, int[] position) {
        if (!loadChapter(chapter)) {
            return 0;
        }
        curPage = pageOf(position[0]);
        pageChanged();
        return 1;
    }

    public BookStatus nextPage() {
        tempChapter = currentChapter;
        tempPage = curPage;
        if (curPage < pages.size() - 1) {
            curPage++;
        } else if (currentChapter >= chaptersList.size()) {
            return BookStatus.NO_NEXT_PAGE;
        } else if (loadChapter(currentChapter + 1)) {
            curPage = 0;
        } else {
            // The reader fetches the chapter and jumps to it.
            listener.onLoadChapterFailure(currentChapter + 1);
            return BookStatus.NEXT_CHAPTER_LOAD_FAILURE;
        }
        pageChanged();
        return BookStatus.LOAD_SUCCESS;
    }

    public BookStatus prePage() {
        tempChapter = currentChapter;
        tempPage = curPage;
        if (curPage > 0) {
            curPage--;
        } else if (currentChapter <= 1) {
            return BookStatus.NO_PRE_PAGE;
        } else if (loadChapter(currentChapter - 1)) {
            curPage = pages.size() - 1;
        } else {
            listener.onLoadChapterFailure(currentChapter - 1);
            return BookStatus.PRE_CHAPTER_LOAD_FAILURE;
        }
        pageChanged();
        return BookStatus.LOAD_SUCCESS;
    }

    /**
     * Undoes the last prePage/nextPage. Calling it again changes nothing more.
     */
    public void cancelPage() {
        if (tempChapter != currentChapter) {
            loadChapter(tempChapter);
        }
        curPage = tempPage;
        pageChanged();
    }

    public void resetCurPage() {
        curPage = 0;
    }

    /**
     * {chapter, start, end} of the page shown.
     */
    public int[] getPosition() {
        int[] page = pages.isEmpty() ? new int[2] : pages.get(curPage);
        return new int[]{currentChapter, page[0], page[1]};
    }

    public String getHeadLineStr() {
        return chaptersList.get(currentChapter - 1).getTitle();
    }

    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(mBookPageBg, null, new Rect(0, 0, mWidth, mHeight), null);
        if (pages.isEmpty()) {
            return;
        }
        canvas.drawText(getHeadLineStr(), marginWidth, marginHeight + mNumFontSize, mTitlePaint);
        int y = marginHeight + mNumFontSize + mLineSpace;
        for (String line : pageLines.get(curPage)) {
            y += mFontSize + mLineSpace;
            canvas.drawText(line, marginWidth, y, mPaint);
        }
        // Status line: battery and time on the left, page number on the right.
        int bottom = mHeight - marginHeight;
        if (battery >= 0) {
            float w = mNumFontSize * 2;
            mTitlePaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(marginWidth, bottom - mNumFontSize, marginWidth + w, bottom, mTitlePaint);
            mTitlePaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(marginWidth, bottom - mNumFontSize, marginWidth + w * battery / 100, bottom, mTitlePaint);
        }
        if (time != null) {
            canvas.drawText(time, marginWidth + mNumFontSize * 3, bottom, mTitlePaint);
        }
        String page = (curPage + 1) + "/" + pages.size();
        canvas.drawText(page, mWidth - marginWidth - mTitlePaint.measureText(page), bottom, mTitlePaint);
    }

    /**
     * Font size in px. An open chapter is split again and stays at the page holding its text.
     */
    public void setTextFont(int fontSize) {
        mFontSize = fontSize;
        mLineSpace = fontSize * 2 / 5;
        mPaint.setTextSize(fontSize);
        mVisibleWidth = mWidth - marginWidth * 2;
        // The title line above the text and the status line below take one small line each.
        int visibleHeight = mHeight - marginHeight * 2 - (mNumFontSize + mLineSpace) * 2;
        mPageLineCount = visibleHeight / (mFontSize + mLineSpace);
        if (!pages.isEmpty()) {
            int start = pages.get(curPage)[0];
            paginate();
            curPage = pageOf(start);
            pageChanged();
        }
    }

    public void setTextColor(int textColor, int titleColor) {
        mPaint.setColor(textColor);
        mTitlePaint.setColor(titleColor);
    }

    public void setBgBitmap(Bitmap bitmap) {
        mBookPageBg = bitmap;
    }

    /**
     * 0 to 100.
     */
    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void recycle() {
        if (mBookPageBg != null && !mBookPageBg.isRecycled()) {
            mBookPageBg.recycle();
        }
    }

    /**
     * Reads a saved chapter and splits it into pages; false when it is not saved.
     */
    private boolean loadChapter(int chapter) {
        String text = CacheManager.getInstance().getChapterText(bookId, chapter);
        if (text == null) {
            return false;
        }
        content = text.replace("\r", "");
        currentChapter = chapter;
        paginate();
        listener.onChapterChanged(chapter);
        return true;
    }

    /**
     * Breaks each paragraph into lines that fit the width, and the lines into pages of
     * mPageLineCount. A chapter always has at least one page.
     */
    private void paginate() {
        pages.clear();
        pageLines.clear();
        List<String> lines = new ArrayList<>();
        int start = 0;
        int pos = 0;
        while (pos < content.length()) {
            int end = content.indexOf('\n', pos);
            if (end < 0) {
                end = content.length();
            }
            int p = pos;
            do {
                // An empty paragraph is one empty line; otherwise at least one character a line.
                int n = p < end ? Math.max(1, mPaint.breakText(content, p, end, true, mVisibleWidth, null)) : 0;
                if (lines.isEmpty()) {
                    start = p;
                }
                lines.add(content.substring(p, p + n));
                p += n;
                if (lines.size() == mPageLineCount) {
                    pages.add(new int[]{start, p});
                    pageLines.add(lines);
                    lines = new ArrayList<>();
                }
            } while (p < end);
            pos = end + 1;
        }
        if (!lines.isEmpty() || pages.isEmpty()) {
            pages.add(new int[]{start, content.length()});
            pageLines.add(lines);
        }
    }

    /**
     * The page holding the character offset pos; the last page when pos is past the text.
     */
    private int pageOf(int pos) {
        for (int i = 0; i < pages.size(); i++) {
            if (pos < pages.get(i)[1]) {
                return i;
            }
        }
        return pages.size() - 1;
    }

    private void pageChanged() {
        int[] page = pages.get(curPage);
        SettingManager.getInstance().saveReadProgress(bookId, currentChapter, page[0], page[1]);
        listener.onPageChanged(currentChapter, curPage);
    }
}
