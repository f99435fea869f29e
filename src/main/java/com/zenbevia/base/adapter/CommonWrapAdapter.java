/*
 * Shows the name of each CommonItem in an item_list_demo row; the list can be given at
 * construction or swapped later through setItemList.
 */
package com.zenbevia.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.base.R;
import com.zenbevia.base.beans.CommonItem;

import java.util.ArrayList;
import java.util.List;

public class CommonWrapAdapter extends RecyclerView.Adapter<CommonWrapAdapter.CommonWrapHolder> {

    private final Context context;
    /**
     * Starts empty, so the adapter shows no rows until a list is given.
     */
    private List<CommonItem> itemList = new ArrayList<>();

    public List<CommonItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<CommonItem> itemList) {
        // Swaps the reference only; the RecyclerView shows the new list after the caller notifies
        // the adapter of the change.
        this.itemList = itemList;
    }

    public CommonWrapAdapter(Context context) {
        this.context = context;
    }

    public CommonWrapAdapter(Context context, List<CommonItem> itemList) {
        this.context = context;
        // Kept by reference, so later changes to the caller's list show once the adapter is
        // notified.
        this.itemList = itemList;
    }

    @NonNull
    @Override
    public CommonWrapHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommonWrapHolder(LayoutInflater.from(context).inflate(R.layout.item_list_demo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommonWrapHolder holder, int position) {
        // Only the name is bound; the holder's icon views keep whatever the layout gives them.
        holder.tvItemName.setText(itemList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    static class CommonWrapHolder extends RecyclerView.ViewHolder{
        View itemView;
        ImageView ivItemIcon;
        TextView tvItemName;
        ImageView ivCheckIcon;

        public CommonWrapHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            ivItemIcon = itemView.findViewById(R.id.ivItemIcon);
            tvItemName = itemView.findViewById(R.id.tvItemName);
            ivCheckIcon = itemView.findViewById(R.id.ivCheckIcon);
        }
    }
}
