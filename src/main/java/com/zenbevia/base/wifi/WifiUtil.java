/*
 * Static helpers that read network state through Android's ConnectivityManager and WifiManager,
 * describe the current Wi-Fi link, turn scan results into WifiData beans, and switch the Wi-Fi
 * radio on or off. getNetInfo builds its text from isWifiConnect, is4gConnect and the two
 * interface-walking address lookups. getWifiInfoList converts scanWifiList's results, using
 * getWifiType for the band. No state is kept between calls: each method fetches its system service
 * from the passed Context, some through the application context and some directly.
 */
package com.zenbevia.base.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.zenbevia.base.beans.WifiData;
import com.zenbevia.base.log.Logger;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * Wifi工具类
 *
 */
public class WifiUtil {
    private final static String TAG = "WifiUtil";

    /**
     * @return 判断当前网络是否可用
     * @Description: 判断当前是否有任一网络处于已连接状态
     */
    public static boolean isNetworkAvailable(Context context) {
        Context appContext = context.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A missing connectivity service is reported as no network at all.
        if (cm == null) {
            return false;
        } else {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                // Returns on the first entry whose state is CONNECTED, whatever its type; null
                // entries are skipped. For example, [mobile DISCONNECTED, wifi CONNECTED] returns
                // true at i=1, and an empty or null array falls through to false.
                for (int i = 0; i < info.length; i++) {
                    NetworkInfo networkInfo = info[i];
                    if (networkInfo != null) {
                        Logger.i("tag", "WifiUtil--i-" + i + "; NetType-" + networkInfo.getType() + "; TypeName-" + networkInfo.getTypeName() + "; State-" + networkInfo.getState());
                    }

                    if (info[i] != null && info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 获取Wifi状态
     */
    public static int getWifiStatus(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The raw WifiManager state code is returned unchanged (one of the WIFI_STATE_*
        // constants), so callers compare it against those constants.
        int status = wifiManager.getWifiState();

        Logger.i(TAG, "WifiUtil--getWifiStatus--status: " + status);
        return status;
    }

    /** 检查当前WIFI连接状态，并返回一些信息 */
    public static WifiData getConnectedWifiInfo(Context context) {
        String wifiInfoText = "";
        // Stays null when Wi-Fi is not connected, when getConnectionInfo gives null, or when an
        // exception is thrown before the bean is built, so callers must check for null.
        WifiData wifiData = null;

        try {
            if (isWifiConnect(context)) {
                WifiManager mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = mWifiManager.getConnectionInfo();

                if (wifiInfo != null) {
                    Logger.i("tag", "WifiUtil--mWifiInfo1: " + wifiInfo.toString());

                    String wifiSSID = wifiInfo.getSSID(); // service set identifier（服务设置标识符）
                    String wifiBSSID = wifiInfo.getBSSID();// basic service set identifier（基本服务设置标识符）一般是返回AP(wap或者无线路由器)的MAC地址
                    int wifiStrength = wifiInfo.getRssi(); //返回wifi信号强度
                    String wifiMacAddress = wifiInfo.getMacAddress();
                    int wifiIpAddress = wifiInfo.getIpAddress();
                    int frequency = wifiInfo.getFrequency();

                    // This text only feeds the log line at the end of the method; it is not
                    // returned.
                    wifiInfoText = "wifiSSID-" + wifiSSID + "; wifiBSSID-" + wifiBSSID + "; wifiStrength-" + wifiStrength + "; frequency-" + frequency
                            + "; wifiMacAddress-" + wifiMacAddress + "; wifiIpAddress-" + wifiIpAddress;

                    wifiData = new WifiData();
                    wifiData.setWifiName(wifiSSID);

                    //wifi信号类型 [0:未知][1:2.4G][2:5.0G]
                    int wifiType = 0;
                    // Band code from the channel frequency in MHz: 2437 gives 1, 5180 gives 2, and
                    // 0 or 6000 give 0. The lower bound here is 2000, while getWifiType starts at
                    // 2400, so a frequency such as 2300 maps to 1 here and to 0 there.
                    if (frequency >= 2000 && frequency < 3000) { // 属于2.4GHz
                        wifiType = 1;
                    } else if (frequency >= 5000 && frequency < 6000) { // 属于5GHz
                        wifiType = 2;
                    }
                    wifiData.setWifiType(wifiType);
                    // Strength is stored as the signed RSSI in dBm (for example -65), whereas
                    // getWifiInfoList stores its absolute value.
                    wifiData.setWifiStrength(wifiStrength);
                } else {
                    wifiInfoText = "WifiInfo is null";
                }
            }
        } catch (Exception e) {
            // The exception is printed and swallowed; if it occurs after the bean is created, a
            // partly filled WifiData is still returned.
            e.printStackTrace();
        }

        Logger.i("tag", "WifiUtil--mWifiInfo: " + wifiInfoText);
        return wifiData;
    }

    /**
     * 判断WiFi网络是否可用
     */
    public static boolean isWifiConnect(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both checks must hold: the info must be of Wi-Fi type and connected. A null NetworkInfo
        // yields false.
        NetworkInfo mWiFiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mWiFiNetworkInfo != null) {
            return mWiFiNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI// 网络类型
                    && mWiFiNetworkInfo.isConnected();// 是否可用;
        }
        return false;
    }

    /**
     * 判断手机数据网络是否可用
     */
    public static boolean is4gConnect(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Same test as isWifiConnect, applied to the mobile data network type.
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE// 网络类型
                && networkInfo.isConnected();// 是否可用;
    }

    /**
     * 判断当前活动网络是否为WiFi
     */
    public static boolean isWifi(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // Only the type of the active network is checked, not whether it is currently connected.
        return activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** 检查当前网络连接状态，并返回一些信息 */
    public static String getNetInfo(Context context) {
        WifiManager mWifiManager;
        WifiInfo mWifiInfo = null;
        String netInfo = "";

        try {
            if (isWifiConnect(context)) {
                // Unlike getConnectedWifiInfo, the service is requested from the given context
                // rather than its application context.
                mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                mWifiInfo = mWifiManager.getConnectionInfo();

                if (mWifiInfo != null) {
                    String wifiSSID = mWifiInfo.getSSID(); // service set identifier（服务设置标识符）
                    String wifiBSSID = mWifiInfo.getBSSID();// basic service set identifier（基本服务设置标识符）一般是返回AP(wap或者无线路由器)的MAC地址
                    int wifiStrength = mWifiInfo.getRssi(); //返回wifi信号强度
                    String wifiMacAddress = mWifiInfo.getMacAddress();
                    int wifiIpAddress = mWifiInfo.getIpAddress();

                    netInfo = "wifiSSID-" + wifiSSID + "; wifiBSSID-" + wifiBSSID + "; wifiStrength-" + wifiStrength
                            + "; wifiMacAddress-" + wifiMacAddress + "; wifiIpAddress-" + wifiIpAddress;
                } else {
                    netInfo = "WifiInfo is null";
                }
            } else {
                // Reached only when Wi-Fi is not connected; mobile data state then decides the
                // text.
                if (is4gConnect(context)) {
                    netInfo = "4G connected ";
                } else {
                    netInfo = "Network not connected ";
                }
            }
        } catch (Exception ex) {
            // On an exception netInfo keeps whatever it held, and the address part below is still
            // appended.
            Log.e("IP Address", ex.toString());
        }

        // The address lookups run in every branch; a null result appears as the text "null", for
        // example "Network not connected ; IpV4-null; IpV6-null".
        netInfo += "; IpV4-" + getlocalIpV4() + "; IpV6-" + getLocalIpV6();

        Logger.i("tag", "WifiUtil--mWifiInfo: " + netInfo);
        return netInfo;
    }

    /** 获取本地ip IpV6 */
    public static String getLocalIpV6() {
        try {
            // Walks interfaces and their addresses in enumeration order and returns the first
            // non-loopback IPv6 address. Link-local addresses are not excluded here, so the result
            // may be an fe80:: address, possibly with a "%interface" scope suffix from
            // getHostAddress. Returns null if none is found or any exception occurs.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    Logger.i("tag", "WifiUtil--ip1  " + inetAddress.getHostAddress());

                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet6Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("IP Address", ex.toString());
        }
        return null;
    }

    /** 获取本地ip IpV4 */
    public static String getlocalIpV4() {

        try {
            // Same walk as getLocalIpV6, but keeps only IPv4 addresses and skips both loopback
            // (127.x) and link-local (169.254.x) ones. Only a SocketException is caught here; null
            // is returned when nothing matches.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // The first non-loopback, non-link-local IPv4 address is returned.
                    if (inetAddress instanceof Inet4Address && !inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        Logger.i("tag", "WifiUtil--ip==========" + inetAddress.getHostAddress());
                        System.out.println("ip==========" + inetAddress.getHostAddress());
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
        }
        return null;
    }

    /**
     * 获取WifiInfoList
     *
     */
    public static List<WifiData> getWifiInfoList(Context context) {
        // scanWifiList gives null when Wi-Fi is off; that case yields an empty list here, so this
        // method's result is never null.
        List<ScanResult> scanResults = scanWifiList(context);
        List<WifiData> wifiDataList = new ArrayList<>();

        if (scanResults != null && scanResults.size() > 0) {
            for (ScanResult scanResult : scanResults) {
                WifiData wifiData = new WifiData();
                wifiData.setWifiName(scanResult.SSID);
                // Taking the absolute value turns -65 dBm into 65, so a larger stored number means
                // a weaker signal.
                wifiData.setWifiStrength(Math.abs(scanResult.level)); // 信号强度
                wifiData.setWifiType(getWifiType(scanResult.frequency)); // wifi类型[2.4G/5G]
                wifiDataList.add(wifiData);
            }
        }
        return wifiDataList;
    }

    /**
     * 根据扫描到的频段得到wifi网络类型
     *
     * @param frequency 频段
     * @return wifi类型
     */
    private static int getWifiType(int frequency) {
        int wifiType = 0; // wifi类型

        // Same band codes as getConnectedWifiInfo: 2412 gives 1, 5745 gives 2, and anything else
        // gives 0.
        if (frequency >= 2400 && frequency < 3000) { // 属于2.4GHz
            wifiType = 1;
        } else if (frequency >= 5000 && frequency < 6000) { // 属于5GHz
            wifiType = 2;
        }
        return wifiType;
    }

    /**
     * 搜索Wifi
     *
     */
    public static List<ScanResult> scanWifiList(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> resultList = null;

        // Returns null when Wi-Fi is disabled; otherwise returns a non-null list that may be
        // empty.
        if (wifiManager.isWifiEnabled()) {//判断wifi是否打开
            // startScan only requests a scan, and its result is ignored; getScanResults right
            // after it returns whatever results the system currently holds, which may come from an
            // earlier scan.
            wifiManager.startScan();//开始搜索
            List<ScanResult> scanResults = wifiManager.getScanResults();
            //检索周围所有可用的wifi热点

            resultList = new ArrayList<>();
            if (scanResults != null && scanResults.size() > 0) {
                // Each result is logged and copied into a fresh list, so the caller gets a list
                // separate from the one WifiManager returned.
                for (int i = 0; i < scanResults.size(); i++) {
                    ScanResult scanResult = scanResults.get(i);
                    Logger.i(TAG, "scanWifiList--搜索的wifi信息：" + scanResult.toString());
                    resultList.add(scanResult);
                }
            } else {
                Logger.i(TAG, "scanWifiList--没有搜索到wifi");
            }
        } else {
            Logger.i(TAG, "scanWifiList--wifi未打开");
        }
        return resultList;
    }

    /**
     * 打开wifi
     *
     */
    public static void openWifi(Context context) {
        Logger.i(TAG, "WifiUtil--openWifi");
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // The boolean returned by setWifiEnabled is ignored, so the caller is not told whether the
        // change was accepted.
        wifiManager.setWifiEnabled(true);
    }

    /**
     * 关闭wifi
     *
     */
    public static void closeWifi(Context context) {
        Logger.i(TAG, "WifiUtil--closeWifi");
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // As in openWifi, the outcome of the request is not checked.
        wifiManager.setWifiEnabled(false);
    }
}
