/*
 * Opens an external navigation app, AMap or Baidu Map, toward a destination by sending a URI
 * intent. It shows a toast when the coordinates are zero or no app can handle the intent.
 * isInstallMapApp checks whether the package's data directory is visible to this process.
 */
package com.selsadex.container.lbs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.net.URISyntaxException;

/**
 * 导航地图类
 * 
 */
public class NavigationMapManager {

    public final static String amappackageName = "com.autonavi.minimap";
    public final static String bmappackageName = "com.baidu.BaiduMap";

    public static boolean isInstallMapApp(String packageName) {
        // Returns true only when the path "/data/data/" plus the package name exists as seen by
        // this process.
        return new File("/data/data/" + packageName).exists();
    }

    /**
     * 启动高德地图
     *
     * @param longitude 目的地的经度坐标
     * @param latitude  目的地的纬度坐标
     * @param activity  上下文
     */
    public static void startAMap(double longitude, double latitude, Activity activity,
                                 boolean isStartBMap) {
        // A zero longitude or latitude is treated as an unknown destination, so points exactly on
        // the equator or prime meridian are rejected too.
        if (longitude != 0 && latitude != 0) {
            // Builds an androidamap navi URI from the arguments, for example lat=30.5&lon=114.3,
            // followed by the fixed dev and style values.
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri
                            .parse("androidamap://navi?sourceApplication="
                                    + "\u7a0e\u6e90\u5730\u56fe"
                                    + "&" + "lat=" + latitude + "&lon=" + longitude + "&dev=0"
                                    + "&style=2"));
            // Restricts the intent to the AMap package. If it is not installed, startActivity
            // throws ActivityNotFoundException, which is caught below.
            intent.setPackage(amappackageName);
            try {
                activity.startActivity(intent); // 启动调用高德地图
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "\u60a8\u5c1a\u672a\u5b89\u88c5\u9ad8\u5fb7\u5730\u56fe",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity,
                    "\u76ee\u7684\u5730\u7684\u5750\u6807\u4e0d\u660e\u786e",
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 百度地图
     *
     * @param longitude 目的地的经度坐标
     * @param latitude  目的地的纬度坐标
     * @param activity  上下文
     */
    public static void startBMap(double longitude, double latitude, Activity activity) {
        if (longitude != 0 && latitude != 0) {
            Intent intent = null;

            try {
                // Parses an intent: URI with scheme bdapp and the Baidu package. Latitude comes
                // before longitude here, for example location=30.5,114.3, which is the opposite of
                // the AMap parameter order.
                intent = Intent
                        .getIntent("intent://map/navi?location="
                                + latitude
                                + ","
                                + longitude
                                + "&type=TIME&src=thirdapp.navi.hndist.sydt#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

            try {
                activity.startActivity(intent); // 启动调用百度地图
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity,
                        "\u60a8\u5c1a\u672a\u5b89\u88c5\u9ad8\u5fb7\u5730\u56fe\u6216\u8005\u767e\u5ea6\u5730\u56fe",
                        Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(activity,
                    "\u76ee\u7684\u5730\u7684\u5750\u6807\u4e0d\u660e\u786e",
                    Toast.LENGTH_SHORT).show();
        }
    }

}
