/*
 * Checks the Gson helpers in GsonUtil2, the lenient BaseJSONArray and PullParser's XML readers,
 * using fixed inputs. The tests share no state. STUDENTS is the common JSON text, and stream turns
 * XML strings into UTF-8 byte streams for the parser. The BaseJSONArray test shows that typed
 * getters give a default value instead of throwing when the entry has the wrong type or the index
 * is out of range.
 */
package com.zenbevia.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.zenbevia.base.beans.Str;
import com.zenbevia.base.beans.Student;
import com.zenbevia.base.xml.PullParser;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JsonXmlTest {
    /**
     * Every field is a JSON string, written in the order id, name, age; the getJson1 round trip
     * requires serialization to reproduce exactly this order and these quoted values.
     */
    private static final String STUDENTS = "[{\"id\":\"1\",\"name\":\"Ann\",\"age\":\"20\"},{\"id\":\"2\",\"name\":\"Bo\",\"age\":\"21\"}]";

    @Test
    public void gsonBeansAndLists() {
        Student ann = GsonUtil2.getBean("{\"id\":\"1\",\"name\":\"Ann\",\"age\":\"20\"}", Student.class);
        assertEquals("Ann", ann.getName());
        // The anonymous TypeToken subclass carries the full List<Student> type, while getBeanList2
        // takes only the element class and must build the list type itself.
        List<Student> typed = GsonUtil2.getBeanList(STUDENTS, new TypeToken<List<Student>>() {
        }.getType());
        assertEquals("21", typed.get(1).getAge());
        List<Student> byClass = GsonUtil2.getBeanList2(STUDENTS, Student.class);
        assertEquals("Bo", byClass.get(1).getName());
        assertEquals("{\"id\":\"1\",\"name\":\"Ann\",\"age\":\"20\"}", GsonUtil2.getJson(ann));
        assertEquals(STUDENTS, GsonUtil2.getJson1(byClass));
        // Empty input gives null rather than an exception.
        assertNull(GsonUtil2.getBean("", Student.class));
    }

    @Test
    public void baseJsonArrayFallsBackInsteadOfThrowing() throws Exception {
        // Indexes 0 to 6 hold a boolean, a double, an int, a string, an object, an array and the
        // int 99, so every typed getter has one matching entry and several mismatching ones.
        BaseJSONArray array = new BaseJSONArray("[true, 2.5, 7, \"text\", {\"k\":\"v\"}, [1], 99]");
        assertTrue(array.getBoolean(0));
        assertEquals(2.5, array.getDouble(1), 0);
        assertEquals(7, array.getInt(2));
        assertEquals(99L, array.getLong(6));
        assertEquals("text", array.getString(3));
        assertEquals("v", array.getJSONObject(4).getString("k"));
        // Nested objects come back wrapped as BaseJSONObject, so the lenient behaviour also
        // applies one level down.
        assertTrue(array.getJSONObject(4) instanceof BaseJSONObject);
        assertEquals(1, array.getJSONArray(5).length());

        // A wrong type or an out-of-range index yields false, 0, 0.0, 0L or null. For example,
        // getInt(3) on "text" gives 0, and getInt(20) on a seven-entry array gives 0.
        assertFalse(array.getBoolean(3));
        assertEquals(0, array.getInt(3));
        assertEquals(0, array.getInt(20));
        assertEquals(0.0, array.getDouble(3), 0);
        assertEquals(0L, array.getLong(20));
        assertNull(array.get(20));
        assertNull(array.getString(20));
        assertNull(array.getJSONObject(3));
        assertNull(array.getJSONArray(3));

        BaseJSONArray puts = new BaseJSONArray();
        // Putting at index 2 of an empty array pads the earlier slots first; indexes 0 and 1 are
        // then overwritten, which gives the order 1, true, "c".
        puts.put(2, "c");
        puts.put(0, 1);
        puts.put(1, true);
        assertEquals("1,true,\"c\"", puts.join(","));
        // A NaN, which JSON cannot hold, makes put return null instead of the array.
        assertNull(puts.put(0, Double.NaN));
        // toJSONObject pairs names and values by position, so "b" maps to the second value, true,
        // and getString renders it as "true".
        assertEquals("true", puts.toJSONObject(new JSONArray(Arrays.asList("a", "b", "c"))).getString("b"));
        // toString(2) puts each element on its own line, indented by two spaces.
        assertEquals("[\n  1,\n  true,\n  \"c\"\n]", puts.toString(2));
    }

    @Test
    public void pullParserReadsStudentsAndStrings() throws Exception {
        String students = "<students><student id=\"1\"><name>Ann</name><age>20</age></student>"
                + "<student id=\"2\"><name>Bo</name><age>21</age></student></students>";
        // Each student's id comes from the element's attribute, and its name and age come from the
        // text of its child elements.
        List<Student> list = new PullParser().getStudentsFromXMl(stream(students));
        assertEquals(2, list.size());
        assertEquals("2", list.get(1).getId());
        assertEquals("Bo", list.get(1).getName());
        assertEquals("21", list.get(1).getAge());

        String strings = "<resources><string name=\"a\">one</string><string name=\"b\">two</string></resources>";
        List<Str> strs = new PullParser().getStrFromXMl(stream(strings));
        assertEquals(2, strs.size());
        assertEquals("b", strs.get(1).getName());
        assertEquals("two", strs.get(1).getValue());
        // Str prints in the form "Str [name=..., value=...]".
        assertEquals("Str [name=a, value=one]", strs.get(0).toString());
    }

    private static ByteArrayInputStream stream(String xml) {
        return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
    }
}
