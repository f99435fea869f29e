/*
 * Immutable value whose fields are all set in the constructor and only read through getters.
 */
package com.zenbevia.base.beans;

import android.app.Activity;

/**
 * A menu row: its name, the activity it opens and the "type" handed to that activity.
 */
public class Title {
    private String name;
    private Class<? extends Activity> clz;
    /**
     * Carried unchanged; nothing here checks its range or meaning.
     */
    private int type;

    public Title(String name, Class<? extends Activity> clz, int type) {
        this.name = name;
        this.clz = clz;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Class<? extends Activity> getClz() {
        return clz;
    }

    public int getType() {
        return type;
    }
}
