/*
 * Static wrapper over the default MMKV key-value store. Typed encode overloads write values, and
 * decode overloads read them back, optionally with a caller default. The shared instance is
 * fetched once in the static initializer, so MMKV must already be initialized when this class is
 * first used. A fixed key holds the user info JSON string, handled by the set, get and clear
 * methods.
 */
package com.zenbevia.base.utils;

import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.util.Set;

public class MMKVUtil {
  /**
   * It is public and non-final, so other code can reach or replace the instance that every method
   * here uses.
   */
  public static MMKV mmkv;
  private static final String USER_INFO = "key_user_info_json";

  static {
    mmkv = MMKV.defaultMMKV();
  }

  /**
   * 保存用户信息
   */
  public static void setUserInfo(String jsonStr) {
    mmkv.encode(USER_INFO, jsonStr);
  }

  /**
   * 获取用户信息
   *
   * @return 用户信息json串
   */
  public static String getUserInfo() {
    return mmkv.decodeString(USER_INFO);
  }

  /**
   * 清空用户信息
   */
  public static void clearUserInfo() {
    mmkv.removeValueForKey(USER_INFO);
  }

  /**
   * 根据传入的key,保存对象
   *
   * @param key    对应key
   * @param object 对象
   */
  public static void encode(String key, Object object) {

    // Dispatches on the runtime type, in this order, to the matching typed MMKV call. A Short,
    // Parcelable, Set or any other type falls to the last branch and is stored as its toString
    // text, so it reads back only through decodeString. A null object also reaches that branch and
    // throws NullPointerException.
    if (object instanceof String) {
      mmkv.encode(key, (String) object);
    } else if (object instanceof Integer) {
      mmkv.encode(key, (Integer) object);
    } else if (object instanceof Boolean) {
      mmkv.encode(key, (Boolean) object);
    } else if (object instanceof Float) {
      mmkv.encode(key, (Float) object);
    } else if (object instanceof Long) {
      mmkv.encode(key, (Long) object);
    } else if (object instanceof Double) {
      mmkv.encode(key, (Double) object);
    } else if (object instanceof byte[]) {
      mmkv.encode(key, (byte[]) object);
    } else { // 否则只走toString转为String的方式
      mmkv.encode(key, object.toString());
    }
  }

  /**
   * Overload choice is static: a primitive argument picks its typed overload. A boxed value such
   * as Integer picks the Object version, because passing it as Object needs no unboxing.
   */
  public static void encode(String key, int value) {
    mmkv.encode(key, value);
  }

  public static void encode(String key, long value) {
    mmkv.encode(key, value);
  }

  public static void encode(String key, float value) {
    mmkv.encode(key, value);
  }

  public static void encode(String key, double value) {
    mmkv.encode(key, value);
  }

  public static void encode(String key, String value) {
    mmkv.encode(key, value);
  }

  public static void encode(String key, boolean value) {
    mmkv.encode(key, value);
  }

  public static void encode(String key, byte[] value) {
    mmkv.encode(key, value);
  }

  public static void encode(String key, Parcelable value) {
    mmkv.encode(key, value);
  }

  public static void encode(String key, Set<String> value) {
    mmkv.encode(key, value);
  }

  /**
   * The one-argument reads use MMKV's built-in fallback for a missing key, which cannot be told
   * apart from a stored value equal to it; the two-argument forms let the caller choose the
   * fallback.
   */
  public static int decodeInt(String key) {
    return mmkv.decodeInt(key);
  }

  public static int decodeInt(String key, int defaultValue) {
    //可以给个默认值
    return mmkv.decodeInt(key, defaultValue);
  }

  public static long decodeLong(String key) {
    return mmkv.decodeLong(key);
  }

  public static long decodeLong(String key, long defaultValue) {
    return mmkv.decodeLong(key, defaultValue);
  }

  public static float decodeFloat(String key) {
    return mmkv.decodeFloat(key);
  }

  public static float decodeFloat(String key, int defaultValue) {
    return mmkv.decodeFloat(key, defaultValue);
  }

  public static double decodeDouble(String key) {
    return mmkv.decodeDouble(key);
  }

  public static double decodeDouble(String key, double defaultValue) {
    return mmkv.decodeDouble(key, defaultValue);
  }

  public static String decodeString(String key) {
    return mmkv.decodeString(key);
  }

  public static String decodeString(String key, String defaultValue) {
    return mmkv.decodeString(key, defaultValue);
  }

  public static boolean decodeBool(String key) {
    return mmkv.decodeBool(key);
  }

  public static boolean decodeBool(String key, boolean defaultValue) {
    return mmkv.decodeBool(key, defaultValue);
  }

  public static byte[] decodeBytes(String key) {
    return mmkv.decodeBytes(key);
  }

  public static byte[] decodeBytes(String key, byte[] defaultValue) {
    return mmkv.decodeBytes(key, defaultValue);
  }

  public static <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
    return mmkv.decodeParcelable(key, tClass);
  }

  public static <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, T defaultValue) {
    return mmkv.decodeParcelable(key, tClass, defaultValue);
  }

  public static Set<String> decodeStringSet(String key) {
    return mmkv.decodeStringSet(key);
  }

  public static Set<String> decodeStringSet(String key, Set<String> defaultValue) {
    return mmkv.decodeStringSet(key, defaultValue);
  }

  /**
   * cls names the Set class used for the returned set.
   */
  public static Set<String> decodeStringSet(String key, Set<String> defaultValue, Class<? extends Set> cls) {
    return mmkv.decodeStringSet(key, defaultValue, cls);
  }

}
