package com.dralenex.wanneng.bean;

import com.dralenex.netlibs.BaseData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Chapter list of one book, the "read" reply. Through ExlHttpClient it is the whole reply, its
 * message being the chapters; the Retrofit path reads them alone, as BaseRespose&lt;List&lt;
 * BookReadBean.MessageBean&gt;&gt;. Not final, because the reader compares it with a list.
 */
public class BookReadBean extends BaseData {

    @SerializedName("message")
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public void setMessage(List<MessageBean> message) {
        this.message = message;
    }

    /**
     * One chapter of the catalogue. isfree and isbuy are 1 or 0; isbuy is computed by the server
     * for the member asking.
     */
    public static class MessageBean {

        private int id;
        private String title;
        /**
         * 1-based chapter number, sent as a string ("3"), so callers parse it.
         */
        private String sortid;
        private int isfree;
        private int isbuy;
        /**
         * Price in gold of a chapter that is not free.
         */
        private int price;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSortid() {
            return sortid;
        }

        public int getIsfree() {
            return isfree;
        }

        public int getIsbuy() {
            return isbuy;
        }

        public int getPrice() {
            return price;
        }

        @Override
        public String toString() {
            return "MessageBean{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    ", sortid='" + sortid + '\'' +
                    ", isfree=" + isfree +
                    ", isbuy=" + isbuy +
                    ", price=" + price +
                    '}';
        }
    }
}
