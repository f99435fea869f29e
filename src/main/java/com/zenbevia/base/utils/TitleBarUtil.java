/*
 * Applies one of two colour schemes to a title bar's views. A boolean mode chooses the theme
 * attributes with the Light suffix or the plain ones for the background and text, and chooses the
 * drawables without or with the _w suffix for each icon. initTitleBar colours the bar and its four
 * text views, then hands the back and close icons to setBackStyle and setDeleteStyle with the
 * default styles. The icon methods can also be called on their own to change one icon; each picks
 * a drawable by mode and style number, and any number other than 2 or 3 takes the style-1 branch.
 * No state is kept between calls.
 */
package com.zenbevia.base.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbevia.base.R;

/**
 * TitleBar工具类
 */

public class TitleBarUtil {

    /**
     * Style numbers for the icon methods; initTitleBar passes only the back and close defaults,
     * and any value other than 2 or 3 behaves as 1.
     */
    public static final int defaultBackStyle = 1;//默认返回风格(1,2,3)
    public static final int defaultDeleteStyle = 1;//默认关闭风格(1,2,3)
    public static final int defaultSearchStyle = 1;//默认搜索风格(1,2,3)
    public static final int defaultSettingsStyle = 1;//默认设置风格(1,2,3)
    public static final int defaultMoreStyle = 1;//默认更多风格(1,2,3)

    /**
     * Same meaning as isTitleMode: false selects the non-Light theme colours and the _w icon set.
     */
    public static final boolean titleDefaultLightMode = false;//默认titleBar的模式(正常or反色)

    /**
     * 初始化TitleBar
     *
     * @param context       上下文
     * @param isTitleMode   true(反色), false(正常)
     * @param bgTitleColor  顶部背景的颜色
     * @param layoutTitleBar   顶部整栏
     * @param ivBack        返回图标
     * @param ivDelete      关闭图标
     * @param tvStartTitle  起始标题
     * @param tvBackStartTitle  返回图标后的起始标题
     * @param tvTitle       标题
     * @param tvRightText   右侧文本
     */
    public static void initTitleBar(Context context,
                                    boolean isTitleMode,
                                    int bgTitleColor,
                                    View layoutTitleBar,
                                    ImageView ivBack,
                                    ImageView ivDelete,
                                    TextView tvStartTitle,
                                    TextView tvBackStartTitle,
                                    TextView tvTitle,
                                    TextView tvRightText) {
        //设置背景色
        if (isTitleMode) {//反色模式
            // A colour of 0 counts as not given, so the theme colour is used instead.
            // Color.TRANSPARENT is also 0 and so cannot be requested this way: 0xFF000000 paints
            // black, but 0 falls back to themeColorTitleBarLight.
            if (bgTitleColor != 0)
                layoutTitleBar.setBackgroundColor(bgTitleColor);
            else
                layoutTitleBar.setBackgroundColor(ThemeUtil.getThemeColor(context, R.attr.themeColorTitleBarLight));
            //设置字体颜色
            tvStartTitle.setTextColor(ThemeUtil.getThemeColor(context, R.attr.themeColorFontTitleLight));
            // All four text views get the same colour and are used without a null check, so every
            // view passed in must be non-null.
            tvBackStartTitle.setTextColor(ThemeUtil.getThemeColor(context, R.attr.themeColorFontTitleLight));
            tvTitle.setTextColor(ThemeUtil.getThemeColor(context, R.attr.themeColorFontTitleLight));
            tvRightText.setTextColor(ThemeUtil.getThemeColor(context, R.attr.themeColorFontTitleLight));
        } else {//默认模式
            // Same zero rule as the other branch, with themeColorTitleBar as the fallback.
            if (bgTitleColor != 0)
                layoutTitleBar.setBackgroundColor(bgTitleColor);
            else
                layoutTitleBar.setBackgroundColor(ThemeUtil.getThemeColor(context, R.attr.themeColorTitleBar));
            //设置字体颜色
            tvStartTitle.setTextColor(ThemeUtil.getThemeColor(context, R.attr.themeColorFontTitle));
            tvBackStartTitle.setTextColor(ThemeUtil.getThemeColor(context, R.attr.themeColorFontTitle));
            tvTitle.setTextColor(ThemeUtil.getThemeColor(context, R.attr.themeColorFontTitle));
            tvRightText.setTextColor(ThemeUtil.getThemeColor(context, R.attr.themeColorFontTitle));
        }

        //设置返回风格
        setBackStyle(isTitleMode, ivBack, defaultBackStyle);
        // Icons are set after the colours and always with style 1 from the defaults. A caller that
        // wants style 2 or 3 must call setBackStyle or setDeleteStyle after initTitleBar, because
        // an earlier call would be overwritten here.
        setDeleteStyle(isTitleMode, ivDelete, defaultDeleteStyle);
    }

    /**
     * 设置返回图标风格
     *
     * @param isTitleMode 反色模式为true，默认模式false
     * @param ivBack      返回图标
     * @param backType    类型
     */
    public static void setBackStyle(boolean isTitleMode, ImageView ivBack, int backType) {
        // true picks the drawables without the _w suffix and false picks the _w ones, matching the
        // Light versus plain colours chosen in initTitleBar.
        if (isTitleMode) {
            // Example: backType 3 with isTitleMode false gives icon_back_w_3, while backType 0, 1
            // or 7 all fall to the last branch and give icon_back_w.
            if (backType == 2) {
                ivBack.setImageResource(R.drawable.icon_back_2);
            } else if (backType == 3) {
                ivBack.setImageResource(R.drawable.icon_back_3);
            } else {
                ivBack.setImageResource(R.drawable.icon_back);
            }
        } else {
            if (backType == 2) {
                ivBack.setImageResource(R.drawable.icon_back_w_2);
            } else if (backType == 3) {
                ivBack.setImageResource(R.drawable.icon_back_w_3);
            } else {
                ivBack.setImageResource(R.drawable.icon_back_w);
            }
        }
    }

    /**
     * 设置关闭图标风格
     *
     * @param isTitleMode 反色模式为true，默认模式false
     * @param ivDelete    关闭图标
     * @param backStyle   类型
     */
    public static void setDeleteStyle(boolean isTitleMode, ImageView ivDelete, int backStyle) {
        // Same mapping as setBackStyle but for the close icon: backStyle 2 with isTitleMode true
        // gives icon_delete_2, and any value but 2 or 3 gives icon_delete or icon_delete_w.
        if (isTitleMode) {
            if (backStyle == 2)
                ivDelete.setImageResource(R.drawable.icon_delete_2);
            else if (backStyle == 3)
                ivDelete.setImageResource(R.drawable.icon_delete_3);
            else
                ivDelete.setImageResource(R.drawable.icon_delete);
        } else {
            if (backStyle == 2)
                ivDelete.setImageResource(R.drawable.icon_delete_w_2);
            else if (backStyle == 3)
                ivDelete.setImageResource(R.drawable.icon_delete_w_3);
            else
                ivDelete.setImageResource(R.drawable.icon_delete_w);
        }
    }

    /**
     * 设置搜索风格
     *
     * @param isTitleMode 反色模式为true，默认模式false
     * @param ivSearch    搜索图标
     * @param searchType  搜索风格
     */
    public static void setSearchType(boolean isTitleMode, ImageView ivSearch, int searchType) {
        if (isTitleMode) {
            if (searchType == 2) {
                ivSearch.setImageResource(R.drawable.icon_search);
            } else if (searchType == 3) {
                ivSearch.setImageResource(R.drawable.icon_search);
            } else {
                ivSearch.setImageResource(R.drawable.icon_search);
            }
        } else {
            if (searchType == 2) {
                ivSearch.setImageResource(R.drawable.icon_search_w);
            } else if (searchType == 3) {
                ivSearch.setImageResource(R.drawable.icon_search_w);
            } else {
                ivSearch.setImageResource(R.drawable.icon_search_w);
            }
        }
    }

    /**
     * 设置设置风格
     *
     * @param isTitleMode  反色模式为true，默认模式false
     * @param ivSettings   设置图标
     * @param settingsType 1,2,3
     */
    public static void setSettingsType(boolean isTitleMode, ImageView ivSettings, int settingsType) {
        // Example: settingsType 2 with isTitleMode false gives icon_settings_w_2, and any number
        // other than 2 or 3 gives icon_settings_w.
        if (isTitleMode) {
            if (settingsType == 2) {
                ivSettings.setImageResource(R.drawable.icon_settings_2);
            } else if (settingsType == 3) {
                ivSettings.setImageResource(R.drawable.icon_settings_3);
            } else {
                ivSettings.setImageResource(R.drawable.icon_settings);
            }
        } else {
            if (settingsType == 2) {
                ivSettings.setImageResource(R.drawable.icon_settings_w_2);
            } else if (settingsType == 3) {
                ivSettings.setImageResource(R.drawable.icon_settings_w_3);
            } else {
                ivSettings.setImageResource(R.drawable.icon_settings_w);
            }
        }
    }

    /**
     * 设置更多风格
     *
     * @param isTitleMode 反色模式为true，默认模式false
     * @param ivMore      更多图标
     * @param moreStyle   1,2,3
     */
    public static void setMoreStyle(boolean isTitleMode, ImageView ivMore, int moreStyle) {
        if (isTitleMode) {
            if (moreStyle == 2) {
                ivMore.setImageResource(R.drawable.icon_more);
            } else if (moreStyle == 3) {
                ivMore.setImageResource(R.drawable.icon_more);
            } else {
                ivMore.setImageResource(R.drawable.icon_more);
            }
        } else {
            if (moreStyle == 2) {
                ivMore.setImageResource(R.drawable.icon_more_w);
            } else if (moreStyle == 3) {
                ivMore.setImageResource(R.drawable.icon_more_w);
            } else {
                ivMore.setImageResource(R.drawable.icon_more_w);
            }
        }
    }
}
