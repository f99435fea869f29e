/*
 * Mutable holder with a getter and setter per field. Age stays a String, so any number parsing is
 * left to the caller.
 */
package com.zenbevia.base.beans;

/**
 * A student as PullParser reads it; every field is kept as text.
 */
public class Student {
    private String id;
    private String name;
    /**
     * Not checked; whatever text is given, including null, is stored.
     */
    private String age;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }
}
