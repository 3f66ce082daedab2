package com.dralenex.wanneng.bean;

/**
 * Chapter list entry of the book detail contract. Only the type is used; nothing reads a member.
 */
public class ChapterListBean {
}
