/*
 * Key names for the preference helpers: a general key, plus the system language and selected
 * language keys.
 */
package com.zenbevia.base.utils;

public class SPConstant {
    public static final String SP_KEY = "sp_key";

    //System language
    public static final String SYSTEM_LANGUAGE = "system_language";
    //Selected language
    public static final String SELECTED_LANGUAGE = "selected_language";
}
