/*
 * Reads a field of the object's own runtime class by name through reflection, private fields
 * included. Inherited fields aren't found, and any failure prints the stack trace and returns
 * null.
 */
package com.obdeno.mdschool.util;

import java.lang.reflect.Field;

public class ReflectUtil {
	
	public static Object getFieldValue(Object object,String fieldName){
		Object res = null;
		try{
			Class<?> c = object.getClass();
			Field f = c.getDeclaredField(fieldName);
			f.setAccessible(true);
			res = f.get(object);
		}catch (Exception e) {
			e.printStackTrace();
		}
        return res;
	}
}
