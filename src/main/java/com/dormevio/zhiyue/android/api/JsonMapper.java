/*
 * Reads JSON into models by reflection. read builds the model through its no-argument constructor
 * and fills each field from the member of the same name, walking up through its superclasses.
 * value converts each member to its field's type and recurses into read for nested objects and
 * into readList for lists.
 */
package com.dormevio.zhiyue.android.api;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/** Fills a model's fields from the JSON members of the same names. */
public final class JsonMapper {
    private JsonMapper() {
    }

    public static <T> T read(JSONObject json, Class<T> type) {
        try {
            // The constructor may be private, since it is made accessible; a type without a
            // no-argument constructor is reported as IllegalArgumentException named after the
            // type.
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    // Static, transient and synthetic fields are never set, and a member that is
                    // absent or JSON null leaves its field at the default, such as 0 for an int or
                    // null for an object.
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || field.isSynthetic()
                            || json.isNull(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(model, value(json.opt(field.getName()), field.getType(), field.getGenericType()));
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName(), e);
        }
    }

    public static <T> List<T> readList(JSONArray array, Class<T> type) {
        List<T> list = new ArrayList<T>();
        for (int i = 0; i < array.length(); i++) {
            list.add(type.cast(value(array.opt(i), type, type)));
        }
        return list;
    }

    private static Object value(Object value, Class<?> type, Type genericType) {
        // Strings take any member as text, so 5 becomes "5"; ints and longs truncate numbers (3.7
        // gives 3) and otherwise parse the text; floats, doubles and booleans always parse the
        // text, and only "true" in any case gives true.
        String text = String.valueOf(value);
        if (type == String.class) {
            return text;
        } else if (type == int.class || type == Integer.class) {
            return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(text);
        } else if (type == long.class || type == Long.class) {
            return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(text);
        } else if (type == float.class || type == Float.class) {
            return Float.valueOf(text);
        } else if (type == double.class || type == Double.class) {
            return Double.valueOf(text);
        } else if (type == boolean.class || type == Boolean.class) {
            return Boolean.valueOf(text);
        } else if (List.class.isAssignableFrom(type)) {
            // A List field needs a declared element class, as in List<IdNameMeta>; a member of the
            // wrong JSON kind throws ClassCastException here or in read.
            Type item = ((ParameterizedType) genericType).getActualTypeArguments()[0];
            return readList((JSONArray) value, (Class<?>) item);
        }
        return read((JSONObject) value, type);
    }
}
