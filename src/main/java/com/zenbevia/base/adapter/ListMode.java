/*
 * Int values for CommonItemAdapter's listMode, choosing how a row click changes checked flags.
 */
package com.zenbevia.base.adapter;

public class ListMode {
    public static final int NORMAL = 0;//常规列表（普通列表，名字后无图标）
    public static final int SINGLE_CHOICE = 1;//单选列表
    public static final int MULTIPLE_CHOICE = 2;//多选列表
}
