/*
 * Starts driving navigation in one of three external map apps, each found by its package name.
 * Each jump method checks that its package is installed, builds a URI with the destination's
 * coordinates and name, starts it, and returns whether the launch happened. Exceptions are printed
 * and turned into false. jump picks one app by number, and jumpMap tries all three in a fixed
 * order until one starts, showing a toast if none does.
 */
package com.elvatra.mvpframework.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.List;

/**
 * 跳转到第三方地图导航
 */
public class JumpMapUtils {
    /**
     * 跳转到"高德地图"导航
     *
     * @param endLatitude  终点维度
     * @param endLongitude 终点经度
     * @param endPointName 终点名称
     * @param applicationName 程序中文名称
     * @return true=可以跳转，false=未跳转
     */
    public static boolean jumpGD(Context context, String endLatitude, String endLongitude, String endPointName, String applicationName) {
        // If the package is not installed, no launch is tried and the method returns false.
        if (isAvailable(context, "com.autonavi.minimap")) {
            try {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("androidamap://navi?").append("sourceApplication=").append(applicationName)
                        .append("&poiname=").append(endPointName)
                        .append("&lat=").append(endLatitude)
                        .append("&lon=").append(endLongitude)
                        .append("&dev=").append(0);
                // Intent.getIntent parses the string as an intent URI; a parse error or a failed
                // launch lands in the catch and gives false.
                context.startActivity(Intent.getIntent(stringBuilder.toString()));
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 跳转到"百度地图"导航
     *
     * @param endLatitude  终点维度
     * @param endLongitude 终点经度
     * @param endPointName 终点名称
     * @param applicationName 程序中文名称
     * @return true=可以跳转，false=未跳转
     */
    public static boolean jumpBD(Context context, String endLatitude, String endLongitude, String endPointName, String applicationName) {
        if (isAvailable(context, "com.baidu.BaiduMap")) {
            try {
                StringBuilder stringBuilder = new StringBuilder();
                // Builds an intent: URI whose tail between #Intent; and end names the scheme and
                // target package, so the launch goes to that app; the destination is
                // latitude,latitude order of lat then lng, followed by the name.
                stringBuilder.append("intent://map/direction?").append("destination=latlng:")
                        .append(endLatitude).append(",")
                        .append(endLongitude).append("|name:")
                        .append(endPointName) // 终点
                        .append("&mode=driving&" +
                                "src=").append(applicationName).append("#Intent;" +
                        "scheme=bdapp;" +
                        "package=com.baidu.BaiduMap;" +
                        "end");
                context.startActivity(Intent.getIntent(stringBuilder.toString()));
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 跳转到"腾讯地图"导航
     *
     * @param endLatitude  终点维度
     * @param endLongitude 终点经度
     * @param endPointName 终点名称
     * @param applicationName 程序中文名称
     * @return true=可以跳转，false=未跳转
     */
    public static boolean jumpTX(Context context, String endLatitude, String endLongitude, String endPointName, String applicationName) {
        if (isAvailable(context, "com.tencent.map")) {
            try {
                StringBuilder loc = new StringBuilder();
                // tocoord takes latitude then longitude, and referer carries this app's own
                // package name inside braces.
                loc.append("qqmap://map/routeplan?type=drive&to=").append(endPointName)
                        .append("&tocoord=").append(endLatitude).append(",").append(endLongitude).append("&referer={").append(context.getPackageName()).append("}");
                Uri uri = Uri.parse(loc.toString());
                // The intent carries only the URI as its data; if no activity handles it,
                // startActivity throws and the method returns false.
                Intent intent = new Intent();
                intent.setData(uri);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 跳转到第三方地图工具
     *
     * @param type         1高德地图，2百度地图3腾讯地图
     * @param endLatitude  终点纬度
     * @param endLongitude 终点经度
     * @param endPointName 终点名称
     * @param applicationName 程序中文名称
     */
    public static void jump(Context context, int type, String endLatitude, String endLongitude, String endPointName, String applicationName) {
        // Any other type does nothing, and the chosen jump's result is discarded, so no toast
        // appears when that app is missing.
        if (type == 1) {
            jumpGD(context, endLatitude, endLongitude, endPointName, applicationName);
        } else if (type == 2) {
            jumpBD(context, endLatitude, endLongitude, endPointName, applicationName);
        } else if (type == 3) {
            jumpTX(context, endLatitude, endLongitude, endPointName, applicationName);
        }
    }

    public static void jumpMap(Context context, String endLatitude, String endLongitude, String endPointName, String applicationName) {
        // Tried in order with short-circuiting: the second app only if the first fails, the third
        // only if both fail, e.g. with only the third installed the first two return false and the
        // third starts.
        if (!jumpGD(context, endLatitude, endLongitude, endPointName, applicationName) &&
                !jumpBD(context, endLatitude, endLongitude, endPointName, applicationName) &&
                !jumpTX(context, endLatitude, endLongitude, endPointName, applicationName)) {
            XToastUtil.showToast("未安装或不支持的导航软件");
        }
    }

    /**
     * 判断是否安装目标应用
     *
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    public static boolean isAvailable(Context context, String packageName) {
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = null;
        // Scans every installed package for an exact name match; any exception from the package
        // manager is printed and counted as not installed.
        try {
            // 获取packagemanager
            final PackageManager packageManager = context.getPackageManager();
            packageInfos = packageManager.getInstalledPackages(0);
            for (int i = 0; i < packageInfos.size(); i++) {
                String name = packageInfos.get(i).packageName;
                if (name.equals(packageName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
