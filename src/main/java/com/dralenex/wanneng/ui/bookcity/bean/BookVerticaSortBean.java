/*
 * Holds two strings, a mark and a content text, which are set together by the constructor and can
 * then be read or replaced one at a time; both fields are also public.
 */
package com.dralenex.wanneng.ui.bookcity.bean;

public class BookVerticaSortBean {
    public String textMark, textContent;

    public BookVerticaSortBean(String textMark, String textContent) {
        this.textMark = textMark;
        this.textContent = textContent;
    }

    public void setTextMark(String textMark) {
        this.textMark = textMark;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public String getTextMark() {
        return textMark;
    }

    public String getTextContent() {
        return textContent;
    }
}
