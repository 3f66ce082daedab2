package com.dralenex.wanneng.bean;

import com.dralenex.netlibs.BaseData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of books, the "bookcatList" and "search" reply.
 */
public class BookcatListBean extends BaseData {

    @SerializedName("message")
    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    /**
     * The page. An empty bookList means there are no more books.
     */
    public static class MessageBean {

        private List<BookListBean> bookList;

        public List<BookListBean> getBookList() {
            return bookList;
        }

        /**
         * One book of the page. bid is read as a string, ready for the "book_id" extra.
         */
        public static class BookListBean {

            private String bid;
            private String bookname;
            private String author;
            private String description;
            private String litpic;

            public String getBid() {
                return bid;
            }

            public void setBid(String bid) {
                this.bid = bid;
            }

            public String getBookname() {
                return bookname;
            }

            public String getAuthor() {
                return author;
            }

            public String getDescription() {
                return description;
            }

            public String getLitpic() {
                return litpic;
            }
        }
    }
}
