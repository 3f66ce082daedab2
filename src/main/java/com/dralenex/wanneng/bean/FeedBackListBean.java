package com.dralenex.wanneng.bean;

/**
 * Comments on a book. Only the entry type is used; nothing fetches the list.
 */
public class FeedBackListBean {

    /**
     * One comment: the user's name, its title and its text.
     */
    public static class FeedlistBean {

        private String uname;
        private String title;
        private String content;

        public String getUname() {
            return uname;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }
    }
}
