package com.zenbevia.base.utils;

/**
 *@description: 公共内部地址声明
 */
public interface CoreConstants {

    //本地内部地址前缀
    String ASSETS_FILE_PREFIX = "file:///android_asset/";

    //地址key
    String HTTP_URL = "httpUrl";
    //本地key
    String LOCAL_PATH = "localPath";
    //标题key
    String LOCAL_TITLE = "localTitle";
}
