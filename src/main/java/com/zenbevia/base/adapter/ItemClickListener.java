/*
 * Callback that CommonItemAdapter invokes with the clicked item, after updating its checked flags.
 */
package com.zenbevia.base.adapter;

import com.zenbevia.base.beans.CommonItem;

public interface ItemClickListener {
    void onItemClick(CommonItem item);
}
