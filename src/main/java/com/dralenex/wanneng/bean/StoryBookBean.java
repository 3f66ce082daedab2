package com.dralenex.wanneng.bean;

import com.dralenex.netlibs.BaseData;
import com.google.gson.annotations.SerializedName;

/**
 * One chapter with its text, the "story" reply. Status "200" carries the chapter; "303" means
 * the chapter is paid and not bought yet.
 */
public class StoryBookBean extends BaseData {

    @SerializedName("message")
    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    /**
     * The chapter. sortid is its 1-based number in the book; content is the chapter's text, with
     * paragraphs separated by line breaks.
     */
    public static class MessageBean {

        private int id;
        private int bid;
        private String bookname;
        private String title;
        private int sortid;
        private String content;

        public int getId() {
            return id;
        }

        public int getBid() {
            return bid;
        }

        public void setBid(int bid) {
            this.bid = bid;
        }

        public String getBookname() {
            return bookname;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getSortid() {
            return sortid;
        }

        public String getContent() {
            return content;
        }
    }
}
