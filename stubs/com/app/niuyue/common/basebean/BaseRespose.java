/*
 * Stand-in for the niuyue common library's BaseRespose: a small working replacement written from
 * this app's callers.
 */
package com.app.niuyue.common.basebean;

/**
 * The Gson envelope of every server reply, {"status": "...", "message": ...}, where message
 * is parsed as T.
 */
public class BaseRespose<T> {
    private String status;
    private T message;

    public String getStatus() {
        return status;
    }

    public T getMessage() {
        return message;
    }
}
