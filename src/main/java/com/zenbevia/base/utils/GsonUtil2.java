/*
 * Static helpers that convert between JSON text and objects with Gson. Each call builds a new Gson
 * with default settings, so calls share nothing.
 */
package com.zenbevia.base.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

//json字符串和Java对象之间的相互转换
public class GsonUtil2 {
    /**
     * 解析json得到一个JavaBean实体
     */
    public static <T> T getBean(String json, Class<T> clz) {
        Gson gson = new Gson();
        return gson.fromJson(json, clz);
    }

    /**
     * 解析json得到一个JavaBean集合
     */
    public static <T> List<T> getBeanList(String json, Type typeToken) {
        // The caller supplies the full generic type, such as new
        // TypeToken<List<Foo>>(){}.getType(), because a Class alone cannot carry the element type.
        Gson gson = new Gson();
        return gson.fromJson(json, typeToken);
    }

    /**
     * Builds the List<clz> type at runtime, so callers pass only the element class, and a JSON
     * array of objects becomes a list of clz instances.
     */
    public static <T> List<T> getBeanList2(String json, Class<T> clz) {
        Gson gson = new Gson();
        //Java中的泛型都属于伪泛型，编译完成后，不论是什么泛型都是按照Object类型的List进行处理
        //而Gson正是通过查询List<T>里面的泛型参数给T的真实类型的，从而序列化成对应真实类型。
        return gson.fromJson(json, TypeToken.getParameterized(List.class, clz).getType());
    }

    public static <T> List<T> getBeanList3(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<List<T>>() {
        }.getType());
    }

    /**
     * 生成Json串
     */
    public static <T> String getJson(T javaBean) {
        /**
         * 生成Json串
         * api中只有一种toJson方法：String toJson(Object src)
         * 意思是将Java对象数据生成Json串，这个Java对象数据可以是一个Java实体，也可以是一个集合
         */
        Gson gson = new Gson();
        return gson.toJson(javaBean);
    }

    public static String getJson1(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }
}
