package com.dralenex.wanneng.db.entity;

/**
 * A downloaded chapter (table CHAPTER, see ChapterDao). chapterId is the key; bid is the book's id
 * as a number, and sordId the chapter's 1-based place in the book.
 */
public class Chapter {
    private String chapterId;
    private long bid;
    private String chapterName;
    private long sordId;

    public Chapter() {
    }

    public Chapter(String chapterId, long bid, String chapterName, long sordId) {
        this.chapterId = chapterId;
        this.bid = bid;
        this.chapterName = chapterName;
        this.sordId = sordId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public long getBid() {
        return bid;
    }

    public void setBid(long bid) {
        this.bid = bid;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public long getSordId() {
        return sordId;
    }

    public void setSordId(long sordId) {
        this.sordId = sordId;
    }
}
