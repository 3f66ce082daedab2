/*
 * Holds a book's id, name, cover URL and JSON catalog and can travel in a Parcel. writeToParcel
 * and the Parcel constructor handle the four strings in one order, bid, bookName, bookImg,
 * catalog, and CREATOR calls that constructor to rebuild a Book, so a field added to one must go
 * in the same place in the other.
 */
package com.dralenex.wanneng.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A downloaded book (table BOOK, see BookDao). bid is the key, so saving the same book again
 * replaces its row.
 */
public class Book implements Parcelable {
    private String bid;
    private String bookName;
    /**
     * Cover image URL.
     */
    private String bookImg;
    /**
     * The book's chapter list as JSON, read by the reader when it opens offline.
     */
    private String catalog;

    public Book() {
    }

    public Book(String bid, String bookName, String bookImg, String catalog) {
        this.bid = bid;
        this.bookName = bookName;
        this.bookImg = bookImg;
        this.catalog = catalog;
    }

    /**
     * Reads in the exact order writeToParcel wrote; a mismatch would put values in the wrong
     * fields.
     */
    protected Book(Parcel in) {
        bid = in.readString();
        bookName = in.readString();
        bookImg = in.readString();
        catalog = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR, which Parcelable requires.
     */
    public static final Creator<Book> CREATOR = new Creator<Book>() {
        @Override
        public Book createFromParcel(Parcel in) {
            return new Book(in);
        }

        @Override
        public Book[] newArray(int size) {
            return new Book[size];
        }
    };

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookImg() {
        return bookImg;
    }

    public void setBookImg(String bookImg) {
        this.bookImg = bookImg;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    @Override
    public int describeContents() {
        // 0 because the Book holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are written as null strings and read back as null.
        dest.writeString(bid);
        dest.writeString(bookName);
        dest.writeString(bookImg);
        dest.writeString(catalog);
    }
}
