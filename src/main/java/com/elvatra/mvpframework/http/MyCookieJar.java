/*
 * Keeps cookies in memory per host for OkHttp and mirrors them into X.prefer() as JSON. The
 * singleton loads stored cookies once, in its constructor. After that, saveFromResponse() and
 * loadForRequest() work only on the in-memory map, and nothing is written to storage until save()
 * or clearCookies() is called. Storage is a JSON object that maps each host to a JSON string of
 * name, value and domain records, so stored cookies come back with just those three fields. Every
 * method that touches the map is synchronized on the instance.
 */
package com.elvatra.mvpframework.http;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class MyCookieJar implements CookieJar {

    /**
     * Keyed by url.host(), so cookies are grouped by the exact host string, not matched by cookie
     * domain or path.
     */
    private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();
    private static MyCookieJar myCookieJar;

    public static MyCookieJar getInstance() {
        // Lazy double-checked creation; the constructor's read() runs only on the first
        // getInstance().
        if (myCookieJar == null) {
            synchronized (MyCookieJar.class) {
                if (myCookieJar == null) {
                    myCookieJar = new MyCookieJar();
                }
            }
        }
        return myCookieJar;
    }

    private MyCookieJar() {
        //初始化时  读取cookie
        read();
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // New cookies are put first and the host's stored cookies appended after them; older
        // entries with the same name as a new cookie are dropped.
        List<Cookie> cookieList = new ArrayList<>();
        try {
            //如果返回cookie 存在
            if (cookies != null) {
                //将cookie添加到新建的list中
                for (Cookie cookie : cookies) {
                    cookieList.add(cookie);
                }
            }
            // 如果存在该主机对应的cookie
            List<Cookie> cookieList1 = cookieStore.get(url.host());
            if (cookieList1 != null) {
                for (Cookie cookie : cookieList1) {
                    boolean replaced = false;
                    if (cookies != null) {
                        for (Cookie newCookie : cookies) {
                            // Names are compared without regard to domain or path. Example: stored
                            // [a=1, b=2] and new [a=9] give [a=9, b=2].
                            if (newCookie.name().equals(cookie.name())) {
                                replaced = true;
                            }
                        }
                    }
                    //将cookie添加到新建的list中
                    if (!replaced) {
                        cookieList.add(cookie);
                    }
                }
            }
            //将cookie 添加到当前 cookie中
            cookieStore.put(url.host(), cookieList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = cookieStore.get(url.host());
        // An unknown host gets a new empty list; for a known host the stored list itself is
        // returned.
        return cookies != null ? cookies : new ArrayList<Cookie>();
    }

    //清除cookie
    public synchronized void clearCookies() {
        try {
            cookieStore.clear();
            // Writes the empty state so a later read() does not bring the old cookies back.
            save();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //存储cookie信息
    public synchronized void save() {
        try {
            Map<String, String> map = new HashMap<>();
            for (Map.Entry<String, List<Cookie>> entry : cookieStore.entrySet()) {
                // Hosts with empty lists are left out of the stored map.
                if (entry.getValue() != null && entry.getValue().size() > 0) {
                    List<MyCookieEntity> listItem = new ArrayList<>();
                    for (Cookie cookie : entry.getValue()) {
                        MyCookieEntity entity = new MyCookieEntity();
                        entity.setName(cookie.name());
                        entity.setValue(cookie.value());
                        entity.setDomain(cookie.domain());
                        listItem.add(entity);
                    }
                    // Each host's list becomes its own JSON string, and the map of those strings
                    // is serialized again, which gives nested JSON.
                    map.put(entry.getKey(), XJsonUtils.getObjectMapper().writeValueAsString(listItem));
                }
            }
            String strMapValue = XJsonUtils.getObjectMapper().writeValueAsString(map);
            X.prefer().setString(MyCookieJar.class.getName(), strMapValue);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    //读取cookie信息
    public synchronized void read() {
        try {
            String strMapValue = X.prefer().getString(MyCookieJar.class.getName());
            HashMap<String, String> map = XJsonUtils.getObjectMapper().readValue(strMapValue, new TypeReference<HashMap<String, String>>() {
            });
            if (map != null && map.size() > 0) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    String jsonStr = entry.getValue();
                    List<MyCookieEntity> cookieEntities = XJsonUtils.getObjectMapper().readValue(jsonStr, new TypeReference<List<MyCookieEntity>>() {
                    });
                    if (cookieEntities != null && cookieEntities.size() > 0) {
                        List<Cookie> cookieList = new ArrayList<>();
                        for (MyCookieEntity cookieEntity : cookieEntities) {
                            // Only name, value and domain are restored; Cookie.Builder fills in
                            // its defaults for path and expiry.
                            Cookie build = new Cookie.Builder()
                                    .name(cookieEntity.getName())
                                    .value(cookieEntity.getValue())
                                    .domain(cookieEntity.getDomain())
                                    .build();
                            cookieList.add(build);
                        }
                        // put replaces any in-memory list already held for that host.
                        cookieStore.put(entry.getKey(), cookieList);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Plain bean that Jackson reads and writes through its getters and setters.
     */
    private static class MyCookieEntity {
        private String name;
        private String value;
        private String domain;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }
    }
}
