package com.selritra.lehopay.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public final class ObjectUtils {

    private ObjectUtils() {
    }

    /**
     * The object's public instance fields, inherited ones included, by name; null values are left
     * out and the others given by String.valueOf. A null object gives an empty map.
     */
    public static Map<String, String> pubFieldToMap(Object object) {
        Map<String, String> map = new HashMap<>();
        if (object == null) {
            return map;
        }
        for (Field field : object.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                Object value = field.get(object);
                if (value != null) {
                    map.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                // public fields are readable; nothing to add otherwise
            }
        }
        return map;
    }

    /**
     * The class's simple name followed by its public fields, e.g. "PayResp{errCode=-2}".
     */
    public static String toString(Object object) {
        if (object == null) {
            return "null";
        }
        return object.getClass().getSimpleName() + pubFieldToMap(object);
    }
}
