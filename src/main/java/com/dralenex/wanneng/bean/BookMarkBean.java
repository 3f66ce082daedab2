/*
 * Serializable bookmark: chapter, start and end positions, title, description defaulting empty.
 */
package com.dralenex.wanneng.bean;

import java.io.Serializable;

public class BookMarkBean implements Serializable {
    public String desc="";
    public int chapter;
    public int startPos;
    public int endPos;
    public String title;
}
