/*
 * A parcelable page of present records: a total page count plus a list of PresentlistBean items,
 * each of which is itself parcelable. Both classes write their fields to a Parcel in a fixed order
 * and read them back in that same order through a protected constructor, which each class's
 * CREATOR calls.
 */
package com.dralenex.wanneng.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PresenListBean implements Parcelable {

    private int totalpage;
    private List<PresentlistBean> presentlist;

    public int getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    public List<PresentlistBean> getPresentlist() {
        return presentlist;
    }

    public void setPresentlist(List<PresentlistBean> presentlist) {
        this.presentlist = presentlist;
    }

    public static class PresentlistBean implements Parcelable {

        private String addtime;
        private String title;
        private String uname;
        private int type;
        private String num;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order here must match the read order in the Parcel constructor, field by
         * field, because a Parcel holds no names; swapping two string writes would silently swap
         * those values.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.addtime);
            dest.writeString(this.title);
            dest.writeString(this.uname);
            dest.writeInt(this.type);
            dest.writeString(this.num);
        }

        public PresentlistBean() {
        }

        /**
         * Reads addtime, title, uname, type and num in exactly the order writeToParcel wrote them.
         */
        protected PresentlistBean(Parcel in) {
            this.addtime = in.readString();
            this.title = in.readString();
            this.uname = in.readString();
            this.type = in.readInt();
            this.num = in.readString();
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild items, so it must stay
         * public, static and named CREATOR.
         */
        public static final Parcelable.Creator<PresentlistBean> CREATOR = new Parcelable.Creator<PresentlistBean>() {
            @Override
            public PresentlistBean createFromParcel(Parcel source) {
                return new PresentlistBean(source);
            }

            @Override
            public PresentlistBean[] newArray(int size) {
                return new PresentlistBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * totalpage goes first and the list second, which the Parcel constructor mirrors.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalpage);
        dest.writeList(this.presentlist);
    }

    public PresenListBean() {
    }

    protected PresenListBean(Parcel in) {
        this.totalpage = in.readInt();
        // The list is created fresh before reading, because readList only fills an existing list.
        this.presentlist = new ArrayList<PresentlistBean>();
        // Passing the item class loader lets the Parcel find PresentlistBean when it rebuilds each
        // element.
        in.readList(this.presentlist, PresentlistBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<PresenListBean> CREATOR = new Parcelable.Creator<PresenListBean>() {
        @Override
        public PresenListBean createFromParcel(Parcel source) {
            return new PresenListBean(source);
        }

        @Override
        public PresenListBean[] newArray(int size) {
            return new PresenListBean[size];
        }
    };
}
