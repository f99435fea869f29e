/*
 * Parses XML read from an input stream with Android's XmlPullParser into a list of Student beans
 * or a list of Str beans. Each method drives a single event loop: it creates the list on
 * START_DOCUMENT, builds beans on start tags, reads element text with nextText, and stops at
 * END_DOCUMENT. It then closes the stream, logs every parsed entry and returns the list. The two
 * methods share no state.
 */
package com.zenbevia.base.xml;

import android.util.Log;
import android.util.Xml;

import com.zenbevia.base.beans.Str;
import com.zenbevia.base.beans.Student;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class PullParser {
	/**
	 * Each student element becomes one Student: the id comes from its first attribute, and name
	 * and age come from the text of child elements. The bean is added to the list when the student
	 * end tag is reached.
	 */
	public List<Student> getStudentsFromXMl(InputStream inputStream) throws Exception {
		List<Student> students = null;
        Student student = null;
        
        XmlPullParser xmlPullParser = Xml.newPullParser();
        xmlPullParser.setInput(inputStream, "utf-8");
        // After setInput the first event is START_DOCUMENT, so the list exists before any tag is
        // handled, and a document without student elements returns an empty list.
        int eventCode = xmlPullParser.getEventType();
        
        while (eventCode != XmlPullParser.END_DOCUMENT){
            switch (eventCode) {
                case XmlPullParser.START_DOCUMENT:
                    students = new ArrayList<>();
                    break;
                    
                case XmlPullParser.START_TAG:
                    String startTagName = xmlPullParser.getName();
                    if (startTagName != null) {
                        if (startTagName.equals("student")) {
                            student = new Student();
                            // Attribute index 0 is used whatever its name, so the id depends on
                            // attribute order in the XML.
                            student.setId(xmlPullParser.getAttributeValue(0));
                        } else if (student != null && startTagName.equals("name")) {
                            // name and age elements outside a student are ignored because student
                            // is null there. nextText reads the element's text and leaves the
                            // parser on its end tag, which the next() call at the bottom of the
                            // loop moves past.
                            student.setName(xmlPullParser.nextText());
                        } else if (student != null && startTagName.equals("age")) {
                            student.setAge(xmlPullParser.nextText());
                        }
                    }
                    break;
                    
                case XmlPullParser.END_TAG:
                    String endTagName = xmlPullParser.getName();
                    if (students != null && endTagName != null) {
                        if (endTagName.equals("student")) {
                            // Clearing student after adding it means later name or age tags are
                            // ignored until the next student start tag.
                            students.add(student);
                            student = null;
                        }
                    }
                    break;
            }
            eventCode = xmlPullParser.next();
        }
        // The stream is closed only after the loop finishes; an exception thrown while parsing
        // propagates to the caller before this line is reached.
        inputStream.close();
        
        //验证解析结果是否正确。
        if (students != null) {
            for (int i = 0; i < students.size(); i++) {
                Log.e("msg", "student [id=" + students.get(i).getId()
                        + ",  name=" + students.get(i).getName()
                        + ",  age=" + students.get(i).getAge() + "]");
            }
        }
        return students;
	}
	
	/**
	 * Each string element becomes one Str, with the name taken from its first attribute and the
	 * value from its text.
	 */
	public List<Str> getStrFromXMl(InputStream inputStream) throws Exception {
		List<Str> strs = null;
        Str str = null;
        
        XmlPullParser xmlPullParser = Xml.newPullParser();
        xmlPullParser.setInput(inputStream, "utf-8");
        int eventCode = xmlPullParser.getEventType();
        
        while (eventCode != XmlPullParser.END_DOCUMENT){
            switch (eventCode) {
                case XmlPullParser.START_DOCUMENT:
                    strs = new ArrayList<>();
                    break;
                    
                case XmlPullParser.START_TAG:
                    Log.i("tag", "开始" + xmlPullParser.getName());
                    String startTagName = xmlPullParser.getName();
                    if (startTagName != null) {
                        if (startTagName.equals("string")) {
                        	str = new Str();
                        	// As in getStudentsFromXMl, attribute index 0 is used regardless of
                        	// its name.
                        	str.setName(xmlPullParser.getAttributeValue(0));

                            if (str != null){
                            	// nextText returns the element's text and leaves the parser
                            	// positioned on that element's end tag.
                            	str.setValue(xmlPullParser.nextText());
                        	}

                            // The bean is added as soon as its start tag is read, and str is then
                            // cleared.
                            strs.add(str);
                            str = null;
                        }
                    }
                    break;
                    
                case XmlPullParser.END_TAG:
                    String endTagName = xmlPullParser.getName();
                    Log.i("tag", "结束" + xmlPullParser.getName());                    
                    if (endTagName != null) {
                        if (endTagName.equals("string")) {
                        	if(strs == null){
                        		strs = new ArrayList<>();
                        	}	
                            strs.add(str);
                            
                            if (strs != null) {
                                for (int i = 0; i < strs.size(); i++) {
                        			Log.i("tag", strs.get(i).toString());
                                }
                            }
                            
                            str = null;
                        }
                    }
                    break;
            }
            eventCode = xmlPullParser.next();
        }
        inputStream.close();
        
        //验证解析结果是否正确。
        if (strs != null) {
            for (int i = 0; i < strs.size(); i++) {
            	Log.i("tag", strs.get(i).toString());                   
            }

        }else{
        	// This branch only logs a message; null is still returned to the caller.
        	Log.i("tag", "集合为空");
        }
        return strs;
	}

}
