package com.dralenex.wanneng.bean;

import com.dralenex.netlibs.BaseData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The book categories, the "catList" reply. Its message is the list of categories.
 */
public class CatListBean extends BaseData {

    @SerializedName("message")
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public void setMessage(List<MessageBean> message) {
        this.message = message;
    }

    /**
     * One category; catid is sent back as "cid" to list its books.
     */
    public static class MessageBean {

        private int catid;
        private String catname;

        public int getCatid() {
            return catid;
        }

        public String getCatname() {
            return catname;
        }
    }
}
