/*
 * Helpers for RecyclerView item views. dealFirstItem applies dp margins so that only position 0
 * gets a top margin, and dealDivider shows a divider on every row except the first. setCheckType
 * sets the visibility and check icon of a selectable row from either the light or the dark icon
 * set. Each method sets every branch explicitly, so it has to run on every bind, because recycled
 * views keep their last settings.
 */
package com.zenbevia.base.utils;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.base.R;

public class AdapterUtil {

    //默认采用浅色模式
    public static final boolean adapterDefaultLightMode = true;
    //处理recycler的第一个位置的情况
    public static void dealFirstItem(View view, int position, float marginStart, float marginTop,
                                     float marginEnd, float marginBottom) {

        // The cast requires a RecyclerView child; a view with other layout params throws
        // ClassCastException.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

        // Example: with marginTop 8, row 0 gets an 8 dp top margin converted by DisplayUtil.dp2px,
        // and every later row gets 0, so the gap appears only above the list.
        if (position == 0) {

            layoutParams.setMargins(DisplayUtil.dp2px(view.getContext(), marginStart),
                    DisplayUtil.dp2px(view.getContext(), marginTop),
                    DisplayUtil.dp2px(view.getContext(), marginEnd),
                    DisplayUtil.dp2px(view.getContext(), marginBottom));
        } else {
            layoutParams.setMargins(DisplayUtil.dp2px(view.getContext(), marginStart),
                    0,
                    DisplayUtil.dp2px(view.getContext(), marginEnd),
                    DisplayUtil.dp2px(view.getContext(), marginBottom));
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * 和分割线结合使用
     * @param lineView 分割线控件
     * @param position
     */
    public static void dealDivider(View lineView, int position) {

        dealDivider(true, lineView, position);
    }


    /**
     * With isShow false the divider is hidden on every row; otherwise only row 0 hides it, so
     * lines sit only between rows.
     */
    public static void dealDivider(boolean isShow, View lineView, int position) {

        if (isShow) {

            if (position == 0) {

                lineView.setVisibility(View.GONE);
            } else {

                lineView.setVisibility(View.VISIBLE);
            }
        } else {
            lineView.setVisibility(View.GONE);
        }
    }

    /**
     * 单选布局适配效果
     * @param lightModel 浅色或者深色模式，决定对勾图标样式
     * @param ivChecked  对勾布局
     * @param isChecked  是否被选了
     * @param checkType  被选时的选中样式
     */
    public static void setCheckType(boolean lightModel, ImageView ivChecked, boolean isChecked, int checkType) {

        if (lightModel) {

            if (isChecked) {
                ivChecked.setVisibility(View.VISIBLE);
                // checkType 2 and 3 have their own icons; any other value falls back to the
                // default icon.
                if (checkType == 2) {

                    ivChecked.setImageResource(R.drawable.icon_item_check_2);
                } else if (checkType == 3) {
                    ivChecked.setImageResource(R.drawable.icon_item_check_3);
                } else {

                    ivChecked.setImageResource(R.drawable.icon_item_check);
                }
            } else {
                ivChecked.setVisibility(View.GONE);
            }
        } else {

            // This branch mirrors the light one, using the w icon variants with the same checkType
            // mapping.
            if (isChecked) {
                ivChecked.setVisibility(View.VISIBLE);
                if (checkType == 2) {

                    ivChecked.setImageResource(R.drawable.icon_item_check_w_2);
                } else if (checkType == 3) {
                    ivChecked.setImageResource(R.drawable.icon_item_check_w_3);
                } else {

                    ivChecked.setImageResource(R.drawable.icon_item_check_w);
                }
            } else {
                ivChecked.setVisibility(View.GONE);
            }
        }
    }
}
