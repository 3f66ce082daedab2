package com.dralenex.wanneng.bean;

import com.dralenex.netlibs.BaseData;
import com.google.gson.annotations.SerializedName;

/**
 * One book's details, the "book" reply.
 */
public class BookDetailBean extends BaseData {

    @SerializedName("message")
    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    /**
     * The book. update_time is in seconds; type 0 is a book and 2 a comic.
     */
    public static class MessageBean {

        private String bookname;
        private String author;
        private String catname;
        private String litpic;
        private String description;
        private int charnum;
        private int click;
        private int update_time;
        private int type;
        /**
         * The book's own state, read under status: 0 serial, 1 finished. Named statusX so it is
         * not taken for the reply's status.
         */
        @SerializedName("status")
        private int statusX;

        public String getBookname() {
            return bookname;
        }

        public String getAuthor() {
            return author;
        }

        public String getCatname() {
            return catname;
        }

        public String getLitpic() {
            return litpic;
        }

        public String getDescription() {
            return description;
        }

        public int getCharnum() {
            return charnum;
        }

        public int getClick() {
            return click;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatusX() {
            return statusX;
        }
    }
}
