/*
 * Static defaults: map seeds params in PostFormBuilder.addParams, and KEY ends each signature
 * string.
 */
package com.dralenex.netlibs;

import java.util.HashMap;
import java.util.Map;

public class BaseNetData {
    public static Map<String, String> map =new HashMap<>();
    public static String KEY = "";
}
