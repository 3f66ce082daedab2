/*
 * Models a recommendation response whose message object carries five lists of books, one for each
 * home-page section. Gson fills it by reflection: the outer class wraps MessageBean, MessageBean
 * holds the lists, and BookBean describes one book. Nothing is computed or checked here, and each
 * getter returns the stored reference itself. Any JSON key missing from the response leaves its
 * field null for references and 0 for ints, so callers must handle a null message or a null list.
 */
package com.dralenex.wanneng.bean;

import com.dralenex.netlibs.BaseData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewRecommendBean extends BaseData {

    /**
     * Pins the JSON key to message, so renaming the Java field does not change the mapping.
     */
    @SerializedName("message")
    private MessageBean message;


    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    /**
     * Static nested, so Gson can build it without an instance of the outer class. Apart from
     * statusX, its fields and BookBean's match JSON keys through their Java names, so renaming one
     * breaks the mapping silently and the field just stays null or 0.
     */
    public static class MessageBean {

        /**
         * All five lists have the same element type, so one BookBean shape serves every section.
         */
        private List<BookBean> appIndexBannerList;
        private List<BookBean> appIndexHotList;
        private List<BookBean> appIndexGodList;
        private List<BookBean> appIndexEditorList;
        private List<BookBean> appIndexFinishList;

        /**
         * Returns the live list, not a copy, so changes through it reach every holder of this
         * bean.
         */
        public List<BookBean> getAppIndexBannerList() {
            return appIndexBannerList;
        }

        public void setAppIndexBannerList(List<BookBean> appIndexBannerList) {
            this.appIndexBannerList = appIndexBannerList;
        }

        public List<BookBean> getAppIndexHotList() {
            return appIndexHotList;
        }

        public void setAppIndexHotList(List<BookBean> appIndexHotList) {
            this.appIndexHotList = appIndexHotList;
        }

        public List<BookBean> getAppIndexGodList() {
            return appIndexGodList;
        }

        public void setAppIndexGodList(List<BookBean> appIndexGodList) {
            this.appIndexGodList = appIndexGodList;
        }

        public List<BookBean> getAppIndexEditorList() {
            return appIndexEditorList;
        }

        public void setAppIndexEditorList(List<BookBean> appIndexEditorList) {
            this.appIndexEditorList = appIndexEditorList;
        }

        public List<BookBean> getAppIndexFinishList() {
            return appIndexFinishList;
        }

        public void setAppIndexFinishList(List<BookBean> appIndexFinishList) {
            this.appIndexFinishList = appIndexFinishList;
        }

        /**
         * One book entry shared by all five lists; a field used by only some sections stays null
         * or 0 in the others.
         */
        public static class BookBean {

            private int bid;
            private int catid;
            private String catname;
            private String bannerimg;
            private String bookname;
            private String author;
            private String litpic;
            /**
             * The timestamps and counters are plain ints, 0 when absent.
             */
            private int create_time;
            private String description;
            private int charnum;
            /**
             * Maps the JSON key status onto statusX, so the getter and setter are named getStatusX
             * and setStatusX.
             */
            @SerializedName("status")
            private int statusX;
            private int click;
            private int postnum;
            private int update_time;

            public int getBid() {
                return bid;
            }

            public void setBid(int bid) {
                this.bid = bid;
            }

            public int getCatid() {
                return catid;
            }

            public void setCatid(int catid) {
                this.catid = catid;
            }

            public String getBookname() {
                return bookname;
            }

            public void setBookname(String bookname) {
                this.bookname = bookname;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getLitpic() {
                return litpic;
            }

            public void setLitpic(String litpic) {
                this.litpic = litpic;
            }

            public int getCreate_time() {
                return create_time;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getCharnum() {
                return charnum;
            }

            public void setCharnum(int charnum) {
                this.charnum = charnum;
            }

            public int getStatusX() {
                return statusX;
            }

            public void setStatusX(int statusX) {
                this.statusX = statusX;
            }

            public int getClick() {
                return click;
            }

            public void setClick(int click) {
                this.click = click;
            }

            public int getPostnum() {
                return postnum;
            }

            public void setPostnum(int postnum) {
                this.postnum = postnum;
            }

            public int getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(int update_time) {
                this.update_time = update_time;
            }

            public String getCatname() {
                return catname;
            }

            public void setCatname(String catname) {
                this.catname = catname;
            }

            public String getBannerimg() {
                return bannerimg;
            }

            public void setBannerimg(String bannerimg) {
                this.bannerimg = bannerimg;
            }
        }
    }
}
