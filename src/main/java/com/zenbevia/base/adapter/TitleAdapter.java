/*
 * Shows a list of Title entries as text rows that each open an activity. A tap starts the activity
 * class held by the Title and passes its type in the extras under "type". titleStyle picks the row
 * colours at bind time: 0 uses the colours from the three-argument setter, and any other value
 * uses theme colours.
 */
package com.zenbevia.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.base.R;
import com.zenbevia.base.beans.Title;
import com.zenbevia.base.utils.ThemeUtil;

import java.util.List;

public class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.TitleHolder> {

    private final Context context;
    private final List<Title> titleList;//菜单列表
    private int titleStyle = 1;//样式
    /**
     * Both stay 0, a fully transparent colour int, unless the three-argument setTitleStyle sets
     * them, so style 0 set through the one-argument setter gives transparent text and background.
     */
    private int bgColor;
    private int textColor;

    public void setTitleStyle(int titleStyle) {
        this.titleStyle = titleStyle;
    }

    public void setTitleStyle(int titleStyle, @ColorInt int bgColor, @ColorInt int textColor) {
        this.titleStyle = titleStyle;
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    public TitleAdapter(Context context, List<Title> titleList) {
        this.context = context;
        this.titleList = titleList;
    }

    @NonNull
    @Override
    public TitleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TitleHolder(LayoutInflater.from(context).inflate(R.layout.item_list_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TitleHolder holder, int position) {
        // Read from the holder and used to pick the Title; the click lambda captures that Title,
        // not the index.
        int mPosition = holder.getAdapterPosition();

        Title title = titleList.get(mPosition);

        if (titleStyle == 0) {//自定义颜色
            holder.name.setTextColor(textColor);
            holder.name.setBackgroundColor(bgColor);
        } else if (titleStyle == 3) {
            holder.name.setTextColor(ThemeUtil.getThemeColor(context, R.attr.themeColorFontDark));
            holder.name.setBackgroundColor(ThemeUtil.getThemeColor(context, R.attr.themeColorBgItem));
        } else if (titleStyle == 2) {//文本色恒定白色
            holder.name.setTextColor(context.getResources().getColor(R.color.white));
            holder.name.setBackgroundColor(ThemeUtil.getThemeColor(context, R.attr.themeColorBgBtn));
        } else {//DEFAULT 样式
            holder.name.setTextColor(context.getResources().getColor(R.color.white));
            holder.name.setBackgroundColor(ThemeUtil.getThemeColor(context, R.attr.themeColorMain));
        }

        holder.name.setText(title.getName());

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, title.getClz());
            Bundle bundle = new Bundle();
            bundle.putInt("type", title.getType());
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return titleList.size();
    }

    /**
     * Holds the single text view that receives the style colours and the name.
     */
    static class TitleHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView name;

        TitleHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            name = itemView.findViewById(R.id.textView);
        }
    }
}
