package com.dralenex.wanneng.app;

import android.content.Context;

import com.dralenex.netlibs.BaseNetData;
import com.dralenex.utils.MD5Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppConstant {

    /**
     * A new random id for this device, e.g. "3f2b8c1e-...". The caller stores it as the device
     * mark.
     */
    public static String getUUID(Context context) {
        return UUID.randomUUID().toString();
    }

    /**
     * The request sign, made the same way as PostFormBuilder's: keys sorted, "error_msg" left out,
     * "k=v&" for each, then "key=" + BaseNetData.KEY, as an upper-case MD5. Values are turned into
     * text, so Long and Integer values sign as their digits.
     */
    public static String getFormRequest(Map<String, ?> map) {
        List<String> propertyList = new ArrayList<String>(map.keySet());
        Collections.sort(propertyList);
        StringBuilder result = new StringBuilder();
        for (String property : propertyList) {
            if (!"error_msg".equals(property)) {
                result.append(property).append("=").append(String.valueOf(map.get(property))).append("&");
            }
        }
        result.append("key=").append(BaseNetData.KEY);
        return MD5Utils.getMD5String(result.toString()).toUpperCase();
    }
}
