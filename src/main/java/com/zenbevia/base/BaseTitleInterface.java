/*
 * Declares the title-bar contract that BaseTitleActivity implements. It covers showing the bar and
 * its back, delete, search, settings and more icons, and setting the middle, start and back-start
 * titles from text or string resources. It also covers styling the bar and status bar, where the
 * setTitleBar overloads narrow toward separate title-bar and status-bar colors.
 */
package com.zenbevia.base;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;

public interface BaseTitleInterface {
    void showTitleBar(boolean show);

    void setTitleBar();

    void setTitleBar(boolean isLight);

    void setTitleBar(boolean isLight, @ColorInt int color);

    void setTitleBar(boolean isLight, @ColorInt int titleBarColor, @ColorInt int statusBarColor);

    void setTitle(CharSequence title);

    void setTitle(@StringRes int titleStringRes);

    void setMiddleTitle(CharSequence title);

    void setMiddleTitle(@StringRes int titleStringRes);

    void setStartTitle(CharSequence title);

    void setStartTitle(@StringRes int titleStringRes);

    void setBackStartTitle(CharSequence title);

    void setBackStartTitle(@StringRes int titleStringRes);

    void showBack(boolean show);

    void setBackStyle(int style);

    void showDelete(boolean show);

    void setDeleteStyle(int style);

    void showSearch(boolean show);

    void setSearchStyle(int style);

    void showSettings(boolean show);

    void setSettingsStyle(int style);

    void showMore(boolean show);

    void setMoreStyle(int style);
}
