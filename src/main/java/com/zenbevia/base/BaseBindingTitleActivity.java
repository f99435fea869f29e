/*
 * Builds an activity screen from two view bindings: a shared title bar layout and a page layout
 * supplied by the subclass, with the page placed under the bar. onCreate inflates both, makes the
 * bar's root the content view, then runs initData, setTitleBar and initView in that order. Because
 * of that order, the data hook can change inherited state such as isLightMode or backListener
 * before the bar is styled, and the view hook can adjust the finished bar. The title and
 * visibility setters write straight into baseBinding's views, and each style setter stores its
 * value in an inherited field and repaints its icon through TitleBarUtil.
 */
package com.zenbevia.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.viewbinding.ViewBinding;

import com.zenbevia.base.databinding.ActivityTitleBarBaseBinding;
import com.zenbevia.base.utils.ThemeUtil;
import com.zenbevia.base.utils.TitleBarUtil;
import com.lxj.statelayout.StateLayout;

public abstract class BaseBindingTitleActivity<VB extends ViewBinding> extends BaseAppActivity implements BaseTitleInterface {
    /**
     * Assigned once in onCreate from getViewBinding and not replaced afterwards.
     */
    @NonNull
    public VB binding;
    /**
     * Every title method below reaches its views through titleBarBase, so none of them may run
     * before onCreate has inflated this binding.
     */
    public ActivityTitleBarBaseBinding baseBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar binding is inflated first, so getViewBinding may inflate the page into its
        // root. A page root left without a parent goes under the bar, and the bar's root becomes
        // the content view.
        baseBinding = ActivityTitleBarBaseBinding.inflate(getLayoutInflater());
        binding = getViewBinding();
        if (binding.getRoot().getParent() == null) {
            baseBinding.getRoot().addView(binding.getRoot());
        }
        setContentView(baseBinding.getRoot());
        // stateLayout is assigned before initData so subclass hooks can use it; the code here only
        // constructs and configures it and does not add it to baseBinding.
        stateLayout = new StateLayout(this).config(null, null,null,null,
                null,true,null,null,null,
                null,null,null,null);
        // initData must come before setTitleBar, because setTitleBar reads isLightMode and
        // backListener. Values set here are used for the first styling, while values set in
        // initView only take effect on a later setTitleBar call.
        initData();
        setTitleBar();
        initView();
    }

    /**
     * Called once from onCreate after baseBinding exists. It may inflate into
     * baseBinding.getRoot() itself, or return an unattached root that onCreate then appends.
     */
    @NonNull
    protected abstract VB getViewBinding();

    @Override
    public void showTitleBar(boolean show) {
        if (show) {
            baseBinding.titleBarBase.layoutTitleBar.setVisibility(View.VISIBLE);
        } else {
            baseBinding.titleBarBase.layoutTitleBar.setVisibility(View.GONE);
        }
    }

    /**
     * Re-applies the bar through the overload chain below, using the stored isLightMode and
     * Color.TRANSPARENT for both the bar and the status bar.
     */
    @Override
    public void setTitleBar() {
        setTitleBar(isLightMode);
    }

    @Override
    public void setTitleBar(boolean isLight) {
        setTitleBar(isLight,Color.TRANSPARENT);
    }

    /**
     * 设置顶部TitleBar颜色
     * @param color Color.TRANSPARENT 透明
     */
    @Override
    public void setTitleBar(boolean isLight, int color) {
        setTitleBar(isLight,color,color);
    }

    /**
     * isLightMode is stored first because the style setters read it later. The flag actually
     * passed on is isLightMode && ThemeUtil.isSupportLightMode, so setTitleBar(true) still passes
     * false whenever light mode is not supported.
     */
    @Override
    public void setTitleBar(boolean isLight, int titleBarColor, int statusBarColor) {
        this.isLightMode = isLight;
        setStatusBar(isLightMode && ThemeUtil.isSupportLightMode, statusBarColor);
        // The back listener is bound on every call, so a backListener assigned after this call
        // only takes effect on the next setTitleBar. When no listener is set, tapping back
        // finishes the activity.
        if (backListener != null) {
            baseBinding.titleBarBase.ivBack.setOnClickListener(backListener);
        } else {
            baseBinding.titleBarBase.ivBack.setOnClickListener( v -> {
                finish();
            });
        }

        TitleBarUtil.initTitleBar(this,isLightMode && ThemeUtil.isSupportLightMode,titleBarColor,baseBinding.titleBarBase.layoutTitleBar,
                baseBinding.titleBarBase.ivBack,
                baseBinding.titleBarBase.ivDelete,
                baseBinding.titleBarBase.tvStartTitle,baseBinding.titleBarBase.tvBackStartTitle,baseBinding.titleBarBase.tvTitle,
                baseBinding.titleBarBase.tvRightText);
    }

    /**
     * Overrides Activity.setTitle without calling super, so both overloads write only the bar's
     * middle text view.
     */
    @Override
    public void setTitle(CharSequence title) {
        setMiddleTitle(title);
    }

    @Override
    public void setTitle(@StringRes int titleStringRes) {
        setMiddleTitle(titleStringRes);
    }

    @Override
    public void setMiddleTitle(CharSequence title) {
        baseBinding.titleBarBase.tvTitle.setText(title);
    }

    @Override
    public void setMiddleTitle(@StringRes int titleStringRes) {
        baseBinding.titleBarBase.tvTitle.setText(titleStringRes);
    }

    /**
     * The start title and the back icon are treated as alternatives: setting a start title hides
     * the back icon, and showBack(true) is needed to bring it back.
     */
    @Override
    public void setStartTitle(CharSequence title) {
        showBack(false);
        baseBinding.titleBarBase.tvStartTitle.setText(title);
    }

    @Override
    public void setStartTitle(@StringRes int titleStringRes) {
        showBack(false);
        baseBinding.titleBarBase.tvStartTitle.setText(titleStringRes);
    }

    @Override
    public void setBackStartTitle(CharSequence title) {
        baseBinding.titleBarBase.tvBackStartTitle.setText(title);
    }

    @Override
    public void setBackStartTitle(@StringRes int titleStringRes) {
        baseBinding.titleBarBase.tvBackStartTitle.setText(titleStringRes);
    }

    @Override
    public void showBack(boolean show) {
        if (show) {
            baseBinding.titleBarBase.ivBack.setVisibility(View.VISIBLE);
        } else {
            baseBinding.titleBarBase.ivBack.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBackStyle(int style) {
        backStyle = style;
        TitleBarUtil.setBackStyle(isLightMode && ThemeUtil.isSupportLightMode, baseBinding.titleBarBase.ivBack,backStyle);
    }

    /**
     * Only toggles visibility. ivDelete keeps the style from its last setDeleteStyle call or from
     * initTitleBar.
     */
    @Override
    public void showDelete(boolean show) {
        if (show) {
            baseBinding.titleBarBase.ivDelete.setVisibility(View.VISIBLE);
        } else {
            baseBinding.titleBarBase.ivDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDeleteStyle(int style) {
        deleteStyle = style;
        TitleBarUtil.setDeleteStyle(isLightMode && ThemeUtil.isSupportLightMode, baseBinding.titleBarBase.ivDelete, deleteStyle);
    }

    /**
     * Showing the icon re-applies the stored style, so it matches the current light mode. For
     * example, after setTitleBar(true) on a device that supports light mode, showSearch(true)
     * calls setSearchStyle(searchStyle) with the flag true.
     */
    @Override
    public void showSearch(boolean show) {
        if (show) {
            baseBinding.titleBarBase.ivSearch.setVisibility(View.VISIBLE);
            setSearchStyle(searchStyle);
        } else {
            baseBinding.titleBarBase.ivSearch.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSearchStyle(int style) {
        searchStyle = style;
        TitleBarUtil.setSearchType(isLightMode && ThemeUtil.isSupportLightMode, baseBinding.titleBarBase.ivSearch, searchStyle);
    }

    @Override
    public void showSettings(boolean show) {
        if (show) {
            baseBinding.titleBarBase.ivSettings.setVisibility(View.VISIBLE);
            setSettingsStyle(settingsStyle);
        } else {
            baseBinding.titleBarBase.ivSettings.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSettingsStyle(int style) {
        settingsStyle = style;
        TitleBarUtil.setSettingsType(isLightMode && ThemeUtil.isSupportLightMode, baseBinding.titleBarBase.ivSettings, settingsStyle);
    }

    @Override
    public void showMore(boolean show) {
        if (show) {
            baseBinding.titleBarBase.ivMore.setVisibility(View.VISIBLE);
            setMoreStyle(moreStyle);
        } else {
            baseBinding.titleBarBase.ivMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMoreStyle(int style) {
        moreStyle = style;
        TitleBarUtil.setMoreStyle(isLightMode && ThemeUtil.isSupportLightMode, baseBinding.titleBarBase.ivMore, moreStyle);
    }
}
