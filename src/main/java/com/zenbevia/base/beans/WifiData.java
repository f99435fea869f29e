/*
 * Carries one Wi-Fi network's details as a mutable bean. Five private fields (name, password,
 * strength, type and encryption type) are read and written through getter and setter pairs, while
 * four public fields are assigned directly. Nothing links the two groups, so setWifiStrength
 * leaves strength unchanged.
 */
package com.zenbevia.base.beans;

public class WifiData {
    /*wifi名*/
    private String wifiName;
    /*wifi密码*/
    private String wifiPassword;
    /*能量等级*/
    private int wifiStrength;
    /*wifi类型*/
    private int wifiType;
    /*wifi加密类型*/
    private int encryptionType;
    private int frequency;
    private String macAddress;
    /**
     * Independent of wifiStrength, so a value set through one is never seen through the other.
     */
    public int strength;
    public String SSID; //wifi name
    public String BSSID; //wifi mac address
    public int level;

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    public void setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
    }

    public int getWifiStrength() {
        return wifiStrength;
    }

    public void setWifiStrength(int wifiStrength) {
        this.wifiStrength = wifiStrength;
    }

    public int getWifiType() {
        return wifiType;
    }

    public void setWifiType(int wifiType) {
        this.wifiType = wifiType;
    }

    public int getEncryptionType() {
        return encryptionType;
    }

    public void setEncryptionType(int encryptionType) {
        this.encryptionType = encryptionType;
    }
}
