/*
 * Checks WifiUtil against Robolectric's shadow ConnectivityManager and WifiManager. It covers
 * connectivity checks, the description of the connected Wi-Fi network, conversion of scan results
 * to WifiData, switching Wi-Fi on and off, and local IP lookup. setUp fetches both system services
 * from the Application returned by Library.start, and network registers each fake network state.
 * Each test sets up every piece of network state it asserts on.
 */
package com.zenbevia.base.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.zenbevia.base.Library;
import com.zenbevia.base.beans.WifiData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WifiUtilTest {
    private Application app;
    private ConnectivityManager cm;
    private WifiManager wifi;

    @Before
    public void setUp() {
        app = Library.start();
        cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Builds a NetworkInfo in either the CONNECTED or DISCONNECTED state with subtype 0 and marks
     * it available. Only connected info becomes the active network, so a disconnect does not clear
     * an earlier active network; mobileOrNothing clears it explicitly.
     */
    private void network(int type, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setNetworkInfo(type, info);
        if (connected) {
            shadowOf(cm).setActiveNetworkInfo(info);
        }
    }

    @Test
    public void connectedWifiIsDescribed() {
        network(ConnectivityManager.TYPE_MOBILE, false);
        network(ConnectivityManager.TYPE_WIFI, true);
        // 5180 MHz lies in the 5 GHz band, and the RSSI is -55.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(info).setFrequency(5180);
        shadowOf(info).setRssi(-55);
        shadowOf(wifi).setConnectionInfo(info);

        assertTrue(WifiUtil.isNetworkAvailable(app));
        assertTrue(WifiUtil.isWifiConnect(app));
        assertTrue(WifiUtil.isWifi(app));
        assertFalse(WifiUtil.is4gConnect(app));
        WifiData data = WifiUtil.getConnectedWifiInfo(app);
        // The SSID keeps the surrounding quotes the shadow reports. A 5 GHz frequency maps to type
        // 2, and strength is the raw RSSI here, unlike the scan list below, where it is positive.
        assertEquals("\"home\"", data.getWifiName());
        assertEquals(2, data.getWifiType());
        assertEquals(-55, data.getWifiStrength());
        // The summary starts with "wifiSSID-", the quoted SSID and "; ".
        assertTrue(WifiUtil.getNetInfo(app).startsWith("wifiSSID-\"home\"; "));
        assertEquals(WifiManager.WIFI_STATE_ENABLED, WifiUtil.getWifiStatus(app));
    }

    @Test
    public void mobileOrNothing() {
        network(ConnectivityManager.TYPE_WIFI, false);
        network(ConnectivityManager.TYPE_MOBILE, true);
        // With mobile active and Wi-Fi down, the mobile check passes and there is no connected
        // Wi-Fi to describe, so getConnectedWifiInfo returns null.
        assertTrue(WifiUtil.is4gConnect(app));
        assertFalse(WifiUtil.isWifi(app));
        assertNull(WifiUtil.getConnectedWifiInfo(app));
        assertTrue(WifiUtil.getNetInfo(app).startsWith("4G connected ; IpV4-"));

        network(ConnectivityManager.TYPE_MOBILE, false);
        // Only after the active network is cleared does isNetworkAvailable turn false; the summary
        // still appends an IPv4 part.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(WifiUtil.isNetworkAvailable(app));
        assertTrue(WifiUtil.getNetInfo(app).startsWith("Network not connected ; IpV4-"));
    }

    @Test
    public void scanResultsAndSwitching() {
        WifiUtil.closeWifi(app);
        assertFalse(wifi.isWifiEnabled());
        // When Wi-Fi is disabled, scanWifiList returns null, but getWifiInfoList returns an empty
        // list, so its callers need no null check.
        assertNull(WifiUtil.scanWifiList(app));
        assertTrue(WifiUtil.getWifiInfoList(app).isEmpty());

        WifiUtil.openWifi(app);
        assertTrue(wifi.isWifiEnabled());
        // When Wi-Fi is enabled with no scans, the list is empty rather than null.
        assertTrue(WifiUtil.scanWifiList(app).isEmpty());
        List<ScanResult> results = Arrays.asList(
                ShadowScanResult.newInstance("two", "00:00:00:00:00:01", "", -40, 2412),
                ShadowScanResult.newInstance("five", "00:00:00:00:00:02", "", -67, 5745));
        shadowOf(wifi).setScanResults(results);
        assertEquals(2, WifiUtil.scanWifiList(app).size());
        List<WifiData> list = WifiUtil.getWifiInfoList(app);
        assertEquals("two", list.get(0).getWifiName());
        // Strength is the level with its sign removed, so -40 becomes 40 and -67 becomes 67. 2412
        // MHz maps to type 1 and 5745 MHz to type 2, and the scan order is kept.
        assertEquals(40, list.get(0).getWifiStrength());
        assertEquals(1, list.get(0).getWifiType());
        assertEquals(67, list.get(1).getWifiStrength());
        assertEquals(2, list.get(1).getWifiType());
    }

    @Test
    public void localAddressesAreOfTheirFamily() throws Exception {
        // The result depends on the host's interfaces and may be null. When present, it must parse
        // as a non-loopback IPv4 address.
        String v4 = WifiUtil.getlocalIpV4();
        if (v4 != null) {
            InetAddress address = InetAddress.getByName(v4);
            assertTrue(v4, address instanceof Inet4Address && !address.isLoopbackAddress());
        }
        String v6 = WifiUtil.getLocalIpV6();
        // An IPv6 result must be null or contain a colon.
        assertTrue(String.valueOf(v6), v6 == null || v6.contains(":"));
    }
}
