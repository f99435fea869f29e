/*
 * Wraps every screen's content in a shared title-bar layout and offers methods to configure that
 * bar. Both setContentView overloads inflate activity_title_bar_base as the root, add the subclass
 * content to it, install it, then run baseInit. baseInit finds the bar views, applies bar and
 * status-bar styling, creates a StateLayout, and finally calls the initData and initView hooks.
 * Light mode, the back listener and the icon styles live in inherited fields, so later setters and
 * show calls reapply the last values. Each view setter does nothing when its view was not found,
 * including calls made before setContentView.
 */
package com.zenbevia.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.zenbevia.base.utils.ThemeUtil;
import com.zenbevia.base.utils.TitleBarUtil;
import com.lxj.statelayout.StateLayout;

public class BaseTitleActivity extends BaseAppActivity implements BaseTitleInterface {

    /**
     * Root inflated from activity_title_bar_base; the subclass layout or view is appended to it,
     * so it holds both the bar and the screen content.
     */
    public ViewGroup baseView;
    public View layoutTitleBar;
    public ImageView ivBack;
    public TextView tvStartTitle;        //左边标题
    public TextView tvBackStartTitle;        //左边返回标题
    public TextView tvTitle;        //中间标题
    public ImageView ivDelete;
    public TextView tvRightText;        //右边标题
    public ImageView ivSearch;
    public ImageView ivSettings;
    public ImageView ivMore;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent because it becomes the window's content view itself.
        baseView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_title_bar_base, null);
        // With attachToRoot true the subclass layout is appended as the last child of baseView,
        // and its layout params are resolved against baseView.
        getLayoutInflater().inflate(layoutResID, baseView, true);

        // Must run before baseInit, because findViewById in initTitleView searches the installed
        // content; otherwise every bar view would be null.
        super.setContentView(baseView);

        baseInit();
    }

    @Override
    public void setContentView(View view) {
        baseView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_title_bar_base, null);
        baseView.addView(view);

        super.setContentView(baseView);

        baseInit();
    }

    /**
     * Order matters: title views are looked up before initData and initView, so subclass code in
     * those hooks can already use ivBack, tvTitle and the rest.
     */
    private void baseInit() {
        initTitleView();
        initStateLayout();
        initData();
        initView();
    }

    private void initStateLayout() {
        // Built after the content is set; the result is kept in the inherited stateLayout field.
        stateLayout = new StateLayout(this).config(null, null, null, null, null, true, null, null, null, null, null, null, null);
    }

    private void initTitleView() {

        // A layout may name its bar either layoutTitleBar or titleBarBase; the first id wins when
        // both exist.
        layoutTitleBar = findViewById(R.id.layoutTitleBar);
        if (layoutTitleBar == null) {
            layoutTitleBar = findViewById(R.id.titleBarBase);
        }
        ivBack = findViewById(R.id.ivBack);
        tvStartTitle = findViewById(R.id.tvStartTitle);
        tvBackStartTitle = findViewById(R.id.tvBackStartTitle);
        tvTitle = findViewById(R.id.tvTitle);
        ivDelete = findViewById(R.id.ivDelete);
        tvRightText = findViewById(R.id.tvRightText);
        ivSearch = findViewById(R.id.ivSearch);
        ivSettings = findViewById(R.id.ivSettings);
        ivMore = findViewById(R.id.ivMore);

        setTitleBar();
    }

    /**
     * 显示标题栏
     */
    @Override
    public void showTitleBar(boolean show) {
        if (layoutTitleBar != null) {
            if (show) {
                layoutTitleBar.setVisibility(View.VISIBLE);
            } else {
                layoutTitleBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setTitleBar() {
        setTitleBar(isLightMode);
    }

    /**
     * 设置状态栏 背景颜色和透明
     */
    @Override
    public void setTitleBar(boolean isLight) {
        // Passes 0 as the color, which the three-argument overload then uses for both the title
        // bar and the status bar.
        setTitleBar(isLight, 0);
    }

    /**
     * 设置状态栏 背景颜色和透明
     */
    @Override
    public void setTitleBar(boolean isLight, @ColorInt int color) {
        setTitleBar(isLight, color, color);
    }

    /**
     * 设置状态栏 背景颜色和透明
     */
    @Override
    public void setTitleBar(boolean isLight, @ColorInt int titleBarColor, @ColorInt int statusBarColor) {
        // Stored before the null check, so the mode persists for the style setters even when the
        // bar views are missing, and the status bar is still styled. Light styling applies only
        // when isLight and ThemeUtil.isSupportLightMode are both true; for example, isLight true
        // on an unsupporting device passes false.
        isLightMode = isLight;

        //设置 设置状态栏浅色模式
        setStatusBar(isLightMode && ThemeUtil.isSupportLightMode, statusBarColor);
        //设置 TitleBar背景颜色

        if (ivBack == null || layoutTitleBar == null || tvTitle == null) return;

        // A non-null inherited backListener replaces the default, which finishes the activity; the
        // choice is made again on every setTitleBar call.
        if (backListener != null) {
            ivBack.setOnClickListener(backListener);
        } else {
            ivBack.setOnClickListener(v -> finish());
        }

        TitleBarUtil.initTitleBar(this, isLightMode && ThemeUtil.isSupportLightMode,
                titleBarColor, layoutTitleBar, ivBack, ivDelete, tvStartTitle, tvBackStartTitle, tvTitle, tvRightText);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overrides Activity.setTitle without calling super, so the text goes only to the middle
        // title view.
        setMiddleTitle(title);
    }

    @Override
    public void setTitle(@StringRes int titleStringRes) {
        setMiddleTitle(titleStringRes);
    }

    @Override
    public void setMiddleTitle(CharSequence title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void setMiddleTitle(@StringRes int titleStringRes) {
        if (tvTitle != null) {
            tvTitle.setText(titleStringRes);
        }
    }

    @Override
    public void setStartTitle(CharSequence title) {
        // A start title takes the place of the back button and hides it even when tvStartTitle is
        // absent; setBackStartTitle leaves the button as it is.
        showBack(false);
        if (tvStartTitle != null) {
            tvStartTitle.setText(title);
        }
    }

    @Override
    public void setStartTitle(@StringRes int titleStringRes) {
        showBack(false);
        if (tvStartTitle != null) {
            tvStartTitle.setText(titleStringRes);
        }
    }

    @Override
    public void setBackStartTitle(CharSequence title) {
        if (tvBackStartTitle != null) {
            tvBackStartTitle.setText(title);
        }
    }

    @Override
    public void setBackStartTitle(@StringRes int titleStringRes) {
        if (tvBackStartTitle != null) {
            tvBackStartTitle.setText(titleStringRes);
        }
    }

    /**
     * 返回按钮
     */
    @Override
    public void showBack(boolean show) {
        if (ivBack != null) {
            if (show) {
                ivBack.setVisibility(View.VISIBLE);
            } else {
                ivBack.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 返回按钮
     */
    @Override
    public void setBackStyle(int style) {
        // Remembered so the style can be reapplied; TitleBarUtil receives the effective light mode
        // together with it.
        backStyle = style;
        TitleBarUtil.setBackStyle(isLightMode && ThemeUtil.isSupportLightMode, ivBack, backStyle);
    }

    /**
     * 删除按钮 删除|完成
     */
    @Override
    public void showDelete(boolean show) {
        // Unlike the search, settings and more icons, showing this one does not reapply
        // deleteStyle.
        if (ivDelete != null) {
            if (show) {
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                ivDelete.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 删除按钮 删除|完成
     */
    @Override
    public void setDeleteStyle(int style) {
        deleteStyle = style;
        TitleBarUtil.setDeleteStyle(isLightMode && ThemeUtil.isSupportLightMode, ivDelete, deleteStyle);
    }

    /**
     * 搜索图标
     */
    @Override
    public void showSearch(boolean show) {
        if (ivSearch != null) {
            if (show) {
                ivSearch.setVisibility(View.VISIBLE);
                // Showing the icon reapplies the stored style so it matches the light mode now in
                // effect, for example after setTitleBar switched modes.
                setSearchStyle(searchStyle);
            } else {
                ivSearch.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 搜索图标
     */
    @Override
    public void setSearchStyle(int style) {
        searchStyle = style;
        TitleBarUtil.setSearchType(isLightMode && ThemeUtil.isSupportLightMode, ivSearch, searchStyle);
    }

    /**
     * 设置图标
     */
    @Override
    public void showSettings(boolean show) {
        if (ivSettings != null) {
            if (show) {
                ivSettings.setVisibility(View.VISIBLE);
                // Same reapplication as showSearch, using the stored settingsStyle.
                setSettingsStyle(settingsStyle);
            } else {
                ivSettings.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置图标
     */
    @Override
    public void setSettingsStyle(int style) {
        settingsStyle = style;
        TitleBarUtil.setSettingsType(isLightMode && ThemeUtil.isSupportLightMode, ivSettings, settingsStyle);
    }

    /**
     * 更多图标
     */
    @Override
    public void showMore(boolean show) {
        if (ivMore != null) {
            if (show) {
                ivMore.setVisibility(View.VISIBLE);
                // Same reapplication, using the stored moreStyle.
                setMoreStyle(moreStyle);
            } else {
                ivMore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更多图标
     */
    @Override
    public void setMoreStyle(int style) {
        moreStyle = style;
        TitleBarUtil.setMoreStyle(isLightMode && ThemeUtil.isSupportLightMode, ivMore, moreStyle);
    }
}
