/*
 * Plain holder with setters for a name and a value; toString prints both for logging.
 */
package com.zenbevia.base.beans;

/**
 * A named string, as PullParser reads it from a string element.
 */
public class Str {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * A null field prints as the text null.
     */
    @Override
    public String toString() {
        return "Str [name=" + name + ", value=" + value + "]";
    }
}
