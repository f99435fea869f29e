/*
 * Two private demos store and read values in an ArrayMap and in an int-keyed SparseArray, then
 * print the results; removing key 2 leaves only keys 0 and 1 to print.
 */
package com.zenbevia.base.utils;

import android.util.ArrayMap;
import android.util.SparseArray;

public class TestMap {

    private static void testArrayMap() {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("key1", "abc");
        arrayMap.put("key2", "123");

        System.out.println("hashtable: key1-" + arrayMap.get("key1") + "; key2-" + arrayMap.get("key2"));
    }

    private static void testSparseArray() {
        SparseArray<String> sparseArray = new SparseArray<>();
        sparseArray.put(0, "abc");
        sparseArray.put(1, "123");
        sparseArray.put(2, "123");
        sparseArray.remove(2);

        System.out.println("sparseArray: 0-" + sparseArray.get(0) + "; 1-" + sparseArray.get(1));
    }

}
