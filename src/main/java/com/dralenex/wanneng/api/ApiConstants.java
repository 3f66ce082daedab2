package com.dralenex.wanneng.api;

/**
 * The book server's address. It is a setting: SampleApplication sets it from
 * R.string.exl_baseurl at start; this default points at the stub server on this machine.
 */
public class ApiConstants {
    public static String BASEURL = "http://127.0.0.1:18080/";
}
