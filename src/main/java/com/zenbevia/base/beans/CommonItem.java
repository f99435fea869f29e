/*
 * Mutable data for one list row. The name and icon are fixed at construction, and only the checked
 * flag changes afterwards.
 */
package com.zenbevia.base.beans;

/**
 * A list row: a name, an icon from a url or a drawable res (0 for none), and a check mark.
 */
public class CommonItem {
    private String name;
    private String iconUrl;
    private int iconRes;
    /**
     * Starts false in both constructors; setChecked is the only way to change it.
     */
    private boolean checked;

    /**
     * Leaves iconUrl null and iconRes 0, so the row has no icon.
     */
    public CommonItem(String name) {
        this.name = name;
    }

    public CommonItem(String name, String iconUrl, int iconRes) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
