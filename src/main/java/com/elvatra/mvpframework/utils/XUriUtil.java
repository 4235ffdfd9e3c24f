package com.elvatra.mvpframework.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XUriUtil {
    public static final String default_url = "";

    public static final String getHostUrl() {
        return XMeatUtil.getString("HOST_URL");
    }

    /**
     * 将url转换成全路径
     *
     * @param url
     * @return
     */
    public static final String getUrlAll(String url) {
        // Null or empty input returns default_url.
        if (url == null || url.equals("")) {
            return default_url;
        }
        // Any value starting with "http" in any letter case counts as absolute, including "https".
        if (url.toLowerCase().startsWith("http")) {
            return url;
        }
        // A single leading slash is dropped so it is not doubled after the host. A lone "/" is
        // kept as it is.
        if (url.length() > 1 && url.substring(0, 1).equals("/")) {
            url = url.substring(1, url.length());
        }
        return getHostUrl() + url;
    }

    /**
     * 图片路径转换
     * 对 imageUrl 的地址进行补充
     *
     * @param imageUrl
     * @return
     */
    public static String getImgUrl(String imageUrl) {
        // 空地址
        if (TextUtils.isEmpty(imageUrl)) {
            return "";
        }
        // 已经是全路径了
        if (imageUrl.contains("http://") || imageUrl.contains("https://")) {
            return imageUrl;
        }
        // Unlike getUrlAll, a leading slash is not removed here.
        return getHostUrl() + imageUrl;
    }

    /**
     * Takes a JSON array of objects and returns the "url" of the first one. Empty input or an
     * empty array gives null, as does an array whose first element is not an object, and a string
     * that is not JSON is returned unchanged.
     */
    public static String getOneImagePath(String images) {
        try {
            if (TextUtils.isEmpty(images)) {
                return null;
            } else {
                JSONArray jsonArray = new JSONArray(images);
                if (jsonArray.length() > 0) {
                    JSONObject jsonObject = jsonArray.optJSONObject(0);
                    return jsonObject == null ? null : jsonObject.optString("url");
                } else {
                    return null;
                }
            }
        } catch (JSONException e) {
            // 不是JSON时按单个路径返回
        }
        return images;
    }
}
