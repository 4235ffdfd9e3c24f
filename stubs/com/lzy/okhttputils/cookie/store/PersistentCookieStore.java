/*
 * A small working replacement for lzy okhttputils 1.8.1's PersistentCookieStore: keeps the
 * server's cookies in SharedPreferences, so a session outlives the process until it expires.
 */
package com.lzy.okhttputils.cookie.store;

import android.content.SharedPreferences;

import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps each host's cookies as one string set; a saved cookie replaces stored ones with its name
 * or ones that no longer parse, and loading skips expired or non-matching cookies without deleting
 * them.
 */
public class PersistentCookieStore implements CookieJar {
    private final SharedPreferences prefs = OkHttpUtils.getContext().getSharedPreferences("okhttputils_cookie", 0);

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        Set<String> kept = new HashSet<>(prefs.getStringSet(url.host(), new HashSet<String>()));
        for (Cookie cookie : cookies) {
            for (String old : new ArrayList<>(kept)) {
                Cookie parsed = Cookie.parse(url, old);
                if (parsed == null || parsed.name().equals(cookie.name())) {
                    kept.remove(old);
                }
            }
            kept.add(cookie.toString());
        }
        prefs.edit().putStringSet(url.host(), kept).apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (String text : prefs.getStringSet(url.host(), new HashSet<String>())) {
            Cookie cookie = Cookie.parse(url, text);
            if (cookie != null && cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
