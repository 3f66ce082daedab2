/*
 * Serializable holder for member account values with plain getters and setters; five fields are
 * strings and one is an int. It runs no checks, so values come back exactly as they were set.
 */
package com.dralenex.wanneng.bean;

import java.io.Serializable;

public class MemberBean implements Serializable {
    private String gold;
    private String rank;
    private String scores;
    private String mobile;
    private String tixing;
    /**
     * The only numeric field, so it defaults to 0 instead of null when it is never set.
     */
    private int vipdate;

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getScores() {
        return scores;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTixing() {
        return tixing;
    }

    public void setTixing(String tixing) {
        this.tixing = tixing;
    }

    public int getVipdate() {
        return vipdate;
    }

    public void setVipdate(int vipdate) {
        this.vipdate = vipdate;
    }

    /**
     * Prints every field, mobile included; string fields that are unset print as the text null.
     */
    @Override
    public String toString() {
        return "MemberBean{" +
                "gold='" + gold + '\'' +
                ", rank='" + rank + '\'' +
                ", scores='" + scores + '\'' +
                ", mobile='" + mobile + '\'' +
                ", tixing='" + tixing + '\'' +
                ", vipdate=" + vipdate +
                '}';
    }
}
