package com.dralenex.wanneng.ui.bookcity.bean;

/**
 * A book on the shelf ("add_book") or in the reading history ("book_hestory"). Both lists are
 * stored with Gson, so the field names are the JSON keys. equals is left as identity, which the
 * shelf's removeAll relies on.
 */
public class BookVerticaRecycleBean {

    private String imageBook;
    private String bookName;
    private String description;
    private String bid;
    /**
     * 1-based chapter last read, with its title; history entries only.
     */
    private int chapter;
    private String chapterName;
    /**
     * When the book was last read, in milliseconds.
     */
    private long readingTime;
    /**
     * 0 is a book, 2 a comic.
     */
    private int type;
    private boolean alreadFollow;

    /**
     * A followed book, as the detail page adds it. Note the bid comes last here.
     */
    public BookVerticaRecycleBean(String imageBook, String bookName, String description, String bid) {
        this.imageBook = imageBook;
        this.bookName = bookName;
        this.description = description;
        this.bid = bid;
    }

    /**
     * A history entry, as the reader saves it. Note the bid comes third here.
     */
    public BookVerticaRecycleBean(String imageBook, String bookName, String bid, int chapter, String chapterName, long readingTime, int type) {
        this.imageBook = imageBook;
        this.bookName = bookName;
        this.bid = bid;
        this.chapter = chapter;
        this.chapterName = chapterName;
        this.readingTime = readingTime;
        this.type = type;
    }

    public String getImageBook() {
        return imageBook;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBid() {
        return bid;
    }

    public int getChapter() {
        return chapter;
    }

    public String getChapterName() {
        return chapterName;
    }

    public long getReadingTime() {
        return readingTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isAlreadFollow() {
        return alreadFollow;
    }

    public void setAlreadFollow(boolean alreadFollow) {
        this.alreadFollow = alreadFollow;
    }
}
