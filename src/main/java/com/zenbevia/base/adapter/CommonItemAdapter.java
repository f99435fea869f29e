/*
 * Shows a list of CommonItem rows and tracks which items are checked. Each row has an optional
 * icon, a name, a check mark and a divider. layoutStyle, fixed at construction, picks the flat or
 * the card row layout. A click changes the items' checked flags in place according to listMode,
 * rebinds the list, then reports the item to itemClickListener. Colours come from the theme in the
 * constructor unless setAdapterItem is called with others.
 */
package com.zenbevia.base.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.base.R;
import com.zenbevia.base.beans.CommonItem;
import com.zenbevia.base.utils.AdapterUtil;
import com.zenbevia.base.utils.ThemeUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CommonItemAdapter extends RecyclerView.Adapter<CommonItemAdapter.CommonItemHolder> {

    private final Context context;

    /**
     * Held by reference, not copied: clicks set checked flags on these same objects, so the
     * caller's list and getItemList both see them.
     */
    private final List<CommonItem> itemList;//数据源

    private final int layoutStyle;//布局样式   1：平铺（适用于单独使用本适配器的recycle）；2：卡片（适用于不单独使用本适配器的recycle,需在配合xml中RecyclerView的paddingHorizontal）
    /**
     * With NORMAL, a click changes no checked flag but still reaches itemClickListener.
     */
    private int listMode = ListMode.NORMAL;//列表模式
    private int checkStyle = 1;//选中样式
    private ItemClickListener itemClickListener;

    protected boolean isLightMode = true;
    @ColorInt
    private int bgColor;
    @ColorInt
    private int textColor;
    private boolean showDivider = true;


    public List<CommonItem> getItemList() {
        return itemList;
    }

    public void setListMode(int listMode) {
        this.listMode = listMode;
    }

    public void setCheckStyle(int checkStyle) {
        this.checkStyle = checkStyle;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setAdapterItem() {
        setAdapterItem(true, ThemeUtil.getThemeColor(context, R.attr.themeColorBgItem), ThemeUtil.getThemeColor(context, R.attr.themeColorFontDark));
    }

    public void setAdapterItem(boolean isLightMode, @ColorInt int bgColor, @ColorInt int textColor) {
        // Light mode stays off when ThemeUtil.isSupportLightMode is false, whatever the caller
        // passes.
        this.isLightMode = isLightMode && ThemeUtil.isSupportLightMode;
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public CommonItemAdapter(Context context, List<CommonItem> itemList) {
        this(context, itemList, 1);
    }

    public CommonItemAdapter(Context context, List<CommonItem> itemList, int layoutStyle) {
        this.context = context;
        // Needs context, so it must follow the line above; it does not read itemList, so it can
        // run before that is set.
        setAdapterItem();
        this.itemList = itemList;
        this.layoutStyle = layoutStyle;
    }

    @NonNull
    @Override
    public CommonItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutStyle == 2) {
            return new CommonItemHolder(LayoutInflater.from(context).inflate(R.layout.item_list_common_2, parent, false));
        }
        return new CommonItemHolder(LayoutInflater.from(context).inflate(R.layout.item_list_common, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommonItemHolder holder, int position) {
        // The click listener below captures this index, and itemClick uses it to find the row to
        // change.
        int mPosition = holder.getAdapterPosition();
        AdapterUtil.dealDivider(showDivider, holder.tvDivider, mPosition);

        CommonItem item = itemList.get(mPosition);

        // An icon resource of 0 means none, so the icon is hidden only when there is neither a URL
        // nor a resource.
        if (TextUtils.isEmpty(item.getIconUrl()) && item.getIconRes() == 0) {
            holder.ivIcon.setVisibility(View.GONE);
        } else {
            holder.ivIcon.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getIconUrl())) {
                Glide.with(context).load(item.getIconUrl()).into(holder.ivIcon);
            }

            // If both are set, this later load into the same view replaces the URL request, so the
            // resource is what shows.
            if (item.getIconRes() != 0) {
                Glide.with(context).load(item.getIconRes()).into(holder.ivIcon);
            }
        }

        AdapterUtil.setCheckType(isLightMode, holder.ivCheck, item.isChecked(), checkStyle);
        holder.tvName.setTextColor(textColor);
        holder.tvName.setText(item.getName());
        holder.itemView.setBackgroundColor(bgColor);

        holder.itemView.setOnClickListener(v -> {
            itemClick(mPosition);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item);
            }
        });

        // Runs after dealDivider, so the card style hides the divider whatever dealDivider chose.
        if (layoutStyle == 2) {
            holder.tvDivider.setVisibility(View.GONE);
        }
    }

    /**
     * In single choice, clicking an unchecked row clears every other flag and checks that row:
     * with A checked, clicking B leaves only B checked. Clicking the already checked row does
     * nothing, so the choice cannot be cleared by clicking. In multiple choice each click flips
     * the row's flag. Both cases rebind every row through notifyDataSetChanged.
     */
    private void itemClick(int position) {
        if (listMode == ListMode.SINGLE_CHOICE) {
            if (!itemList.get(position).isChecked()) {
                for (int i = 0; i < itemList.size(); i++) {
                    if (itemList.get(i).isChecked()) {
                        itemList.get(i).setChecked(false);
                    }
                }
                itemList.get(position).setChecked(true);
                notifyDataSetChanged();
            }
        } else if (listMode == ListMode.MULTIPLE_CHOICE) {
            itemList.get(position).setChecked(!itemList.get(position).isChecked());
            notifyDataSetChanged();
        } else if (listMode == ListMode.NORMAL) {

        }
    }

    /**
     * Returns a new list in list order; it is empty when itemList is null or empty or when no item
     * is checked.
     */
    public List<CommonItem> getCheckedItems() {
        List<CommonItem> items = new ArrayList<>();
        if (itemList != null && itemList.size() > 0) {
            for (CommonItem item : itemList) {
                if (item.isChecked()) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }


    /**
     * Looks up its views once, so rebinding a recycled row needs no further findViewById.
     */
    static class CommonItemHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView tvDivider;
        ImageView ivIcon;
        TextView tvName;
        ImageView ivCheck;

        CommonItemHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvDivider = itemView.findViewById(R.id.tvDivider);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvName = itemView.findViewById(R.id.tvName);
            ivCheck = itemView.findViewById(R.id.ivCheck);
        }
    }
}
