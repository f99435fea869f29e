/*
 * The fragment counterpart of the title activity: onCreateView inflates the shared title bar and
 * the subclass page, places the page under the bar, and returns the bar's root instead of setting
 * a content view. It runs the same initData, setTitleBar, initView order. Both bindings are
 * cleared in onDestroyView, so the title methods only work between view creation and destruction.
 * Unlike the activity, setTitleBar here always hides the back icon and binds backListener as it
 * is, with no default action.
 */
package com.zenbevia.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.viewbinding.ViewBinding;

import com.zenbevia.base.databinding.FragmentTitleBarBaseBinding;
import com.zenbevia.base.utils.ThemeUtil;
import com.zenbevia.base.utils.TitleBarUtil;
import com.lxj.statelayout.StateLayout;

public abstract class BaseBindingTitleFragment<VB extends ViewBinding> extends BaseFragment implements BaseTitleInterface {
    /**
     * Valid only between onCreateView and onDestroyView; it is set to null afterwards.
     */
    public VB binding;
    public FragmentTitleBarBaseBinding baseBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root to
        // container itself; attaching it here as well would give the view two parents.
        baseBinding = FragmentTitleBarBaseBinding.inflate(inflater, container, false);
        // getViewBinding may inflate the page into baseBinding's root. A page root left without a
        // parent goes under the bar.
        binding = getViewBinding();
        if (binding.getRoot().getParent() == null) {
            baseBinding.getRoot().addView(binding.getRoot());
        }
        // requireContext throws if the fragment is not attached, but it is attached during
        // onCreateView.
        stateLayout = new StateLayout(requireContext()).config(null, null,null,null,
                null,true,null,null,null,
                null,null,null,null);
        // initData runs before setTitleBar, which reads isLightMode and backListener. initView
        // runs after, so it can undo setTitleBar's hiding of the back icon with showBack(true).
        initData();
        setTitleBar();
        initView();
        return baseBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        baseBinding=null;
        binding=null;
    }

    /**
     * Called on every onCreateView, so a fragment that recreates its view gets a fresh binding
     * each time.
     */
    protected abstract VB getViewBinding();

    @Override
    public void showTitleBar(boolean show){
        if (show) {
            baseBinding.titleBarBase.layoutTitleBar.setVisibility(View.VISIBLE);
        } else {
            baseBinding.titleBarBase.layoutTitleBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitleBar() {
        setTitleBar(isLightMode);
    }

    @Override
    public void setTitleBar(boolean isLight) {
        setTitleBar(isLight, Color.TRANSPARENT);
    }

    @Override
    public void setTitleBar(boolean isLight, int color) {
        setTitleBar(isLight, color, color);
    }

    /**
     * Applies the status bar through BaseFragment.setStatusBar, which needs an attached activity.
     * The back icon is hidden on every call, and when backListener is null, ivBack gets no click
     * listener. For example, setTitleBar(false, Color.RED) reaches here with red for both the bar
     * and the status bar.
     */
    @Override
    public void setTitleBar(boolean isLight, int color, int statusBarColor) {
        this.isLightMode = isLight;
        setStatusBar(isLightMode && ThemeUtil.isSupportLightMode, statusBarColor);
        showBack(false);
        baseBinding.titleBarBase.ivBack.setOnClickListener(backListener);

        TitleBarUtil.initTitleBar(requireContext(), isLightMode && ThemeUtil.isSupportLightMode,
                color,baseBinding.titleBarBase.layoutTitleBar,
                baseBinding.titleBarBase.ivBack,baseBinding.titleBarBase.ivDelete,
                baseBinding.titleBarBase.tvStartTitle,baseBinding.titleBarBase.tvBackStartTitle,baseBinding.titleBarBase.tvTitle,
                baseBinding.titleBarBase.tvRightText);
    }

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
     * Hides the back icon, just as the activity version does, so the start title takes its place.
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
     * Showing the icon re-applies searchStyle with the current effective light flag; hiding it
     * leaves the stored style untouched.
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
        TitleBarUtil.setSettingsType(isLightMode && ThemeUtil.isSupportLightMode, baseBinding.titleBarBase.ivSettings,settingsStyle);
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
        TitleBarUtil.setMoreStyle(isLightMode && ThemeUtil.isSupportLightMode, baseBinding.titleBarBase.ivMore,moreStyle);
    }
}
