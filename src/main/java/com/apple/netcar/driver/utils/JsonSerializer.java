/*
 * Converts Java objects to JSON text by reflection. toJson starts a JSONStringer, and writeValue
 * sorts each value by its runtime class into null, bean, array, collection, map or plain value,
 * recursing into nested elements. Bean fields are read through public getters named after the
 * field and written as strings, with Date fields in "yyyy-MM-dd HH:mm:ss" form. Errors are printed
 * rather than thrown.
 */
package com.apple.netcar.driver.utils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class JsonSerializer {

    private static String TAG = "JSONHelper";

    /**
     * 将java对象转换成json字符串的方法
     *
     * @param object 需要转换的实体
     * @return json字符串
     */
    public static String toJson(Object object) {
        JSONStringer jsonStringer = new JSONStringer();
        writeValue(jsonStringer, object);
        return jsonStringer.toString();
    }

    private static void writeValue(JSONStringer js, Object value) {
        // JSON null is written for Java null, and for JSONObject.NULL when it is recognised.
        if (isNullValue(value)) {
            try {
                js.value(null);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return;
        }

        Class<?> clazz = value.getClass();

        // Any class that is not simple, array, collection or map, such as a model class or an
        // enum, goes through writeBean.
        if (isBeanType(clazz)) {
            writeBean(js, value);
        } else if (isArrayType(clazz)) {
            writeArray(js, value);
        } else if (isCollectionType(clazz)) {
            writeCollection(js, (Collection<?>) value);
        } else if (isMapType(clazz)) {
            writeMap(js, (HashMap) value);
        } else {
            try {
                js.value(value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private static void writeArray(JSONStringer js, Object value) {
        try {
            js.array();
            // Array.get boxes primitive elements, so an int[] recurses element by element as
            // Integer values.
            for (int i = 0; i < Array.getLength(value); i++) {
                writeValue(js, Array.get(value, i));
            }
            js.endArray();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void writeCollection(JSONStringer js, Collection<?> value) {
        try {
            js.array();
            for (Object item : value) {
                writeValue(js, item);
            }
            js.endArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void writeMap(JSONStringer js, Map<?, ?> value) {
        try {
            js.object();
            for (Map.Entry<?, ?> entry : value.entrySet()) {
                // Keys must be Strings. Any other key type throws ClassCastException, which the
                // catch below prints.
                js.key((String) entry.getKey());
                writeValue(js, entry.getValue());
            }
            js.endObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void writeBean(JSONStringer js, Object value) {
        try {
            js.object();
            Class<?> valueType = value.getClass();
            // getDeclaredMethods and getDeclaredFields cover only this class. Fields and getters
            // declared in superclasses are therefore not written.
            Method[] methods = valueType.getDeclaredMethods();

            Field[] fields = valueType.getDeclaredFields();
            for (Field field : fields) {
                try {
                    String fieldType = field.getType().getSimpleName();
                    String methodName = toAccessorName(field.getName(), "get");
                    if (hasMethod(methods, methodName)) {
                        // getMethod finds only public methods. A declared but non-public getter
                        // throws here, and the inner catch skips that field.
                        Object fieldValue = valueType.getMethod(methodName).invoke(value);

                        String tmpDateStr = null;
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                        // Every field value is written as a string, so numbers and booleans come
                        // out quoted. A null non-Date value leaves tmpDateStr null, which
                        // writeValue writes as JSON null.
                        if ("Date".equals(fieldType))
                            tmpDateStr = format.format((Date) fieldValue);
                        else if (fieldValue != null)
                            tmpDateStr = String.valueOf(fieldValue);
                        // The key is written only after the value has been read, so a failed
                        // getter skips the whole field rather than leaving a key without a value.
                        js.key(field.getName());

                        writeValue(js, tmpDateStr);
                    }
                } catch (Exception ex) {

                }
            }
            js.endObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only names are compared, so any overload with that name counts as a match.
     */
    public static boolean hasMethod(Method[] methods, String methodName) {

        for (Method method : methods) {
            if (methodName.equals(method.getName())) {
                return true;
            }

        }

        return false;
    }

    /**
     * Example: ("name", "get") gives "getName". A null or empty field name gives null, which
     * matches no method.
     */
    public static String toAccessorName(String fieldName, String prefix) {
        if (fieldName == null || "".equals(fieldName)) return null;

        return prefix + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
    }

    private static boolean isNullValue(Object value) {
        if (value instanceof JSONObject)
            return JSONObject.NULL.equals(value);

        return value == null;
    }

    private static boolean isSimpleType(Class<?> clazz) {
        return isBooleanType(clazz) || isNumberType(clazz) || isStringType(clazz);
    }

    public static boolean isBooleanType(Class<?> clazz) {
        return clazz != null && (boolean.class.isAssignableFrom(clazz)
                || Boolean.class.isAssignableFrom(clazz));
    }

    /**
     * 判断是否数字
     */
    public static boolean isNumberType(Class<?> clazz) {
        // Number.class covers every boxed numeric type, and each primitive check matches only that
        // primitive's own class object.
        return clazz != null && (byte.class.isAssignableFrom(clazz)
                || short.class.isAssignableFrom(clazz)
                || int.class.isAssignableFrom(clazz)
                || long.class.isAssignableFrom(clazz)
                || float.class.isAssignableFrom(clazz)
                || double.class.isAssignableFrom(clazz)
                || Number.class.isAssignableFrom(clazz));
    }

    /**
     * 判断是否是字符串类型
     */
    public static boolean isStringType(Class<?> clazz) {
        return clazz != null && (String.class.isAssignableFrom(clazz)
                || char.class.isAssignableFrom(clazz)
                || Character.class.isAssignableFrom(clazz));
    }

    private static boolean isBeanType(Class<?> clazz) {
        return clazz != null && !isSimpleType(clazz) && !isArrayType(clazz)
                && !isCollectionType(clazz) && !isMapType(clazz);
    }

    /**
     * 判断是否为数组类型
     */
    public static boolean isArrayType(Class<?> clazz) {
        return clazz != null && clazz.isArray();
    }

    /**
     * 判断是否为集合类型
     */
    public static boolean isCollectionType(Class<?> clazz) {
        return clazz != null && Collection.class.isAssignableFrom(clazz);
    }

    /**
     * 判断是否为map类型
     */
    public static boolean isMapType(Class<?> clazz) {
        return clazz != null && Map.class.isAssignableFrom(clazz);
    }

}
