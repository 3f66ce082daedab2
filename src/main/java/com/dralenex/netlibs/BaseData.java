package com.dralenex.netlibs;

/**
 * Base of every reply parsed by Callback. It holds only the reply's status ("200" means success);
 * subclasses declare their own "message", so this class must not map that name.
 */
public class BaseData {
    private String status;

    public String getStatus() {
        return status;
    }
}
