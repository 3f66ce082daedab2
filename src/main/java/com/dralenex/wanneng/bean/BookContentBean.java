package com.dralenex.wanneng.bean;

/**
 * Payload of the rank contract. Only the type is used; nothing implements that contract.
 */
public class BookContentBean {
}
