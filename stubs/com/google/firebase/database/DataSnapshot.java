/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): one node read from
 * the database file, its value as org.json parsed it.
 */
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {
    /** The database's key order: keys that are 32-bit integers first, by number, then the others. */
    private static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer x = asInteger(a);
            Integer y = asInteger(b);
            if (x != null && y != null) {
                return x.compareTo(y);
            }
            if (x != null || y != null) {
                return x != null ? -1 : 1;
            }
            return a.compareTo(b);
        }
    };

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /**
     * A leaf as it is; a node fills a new valueType through its no-argument constructor and its
     * setters, setX taking the child x (setImg_Link takes img_Link).
     */
    public <T> T getValue(Class<T> valueType) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (!(value instanceof JSONObject)) {
            if (!valueType.isInstance(value)) {
                throw new DatabaseException("Failed to convert a value of type "
                        + value.getClass().getName() + " to " + valueType.getName());
            }
            return valueType.cast(value);
        }
        JSONObject fields = (JSONObject) value;
        try {
            T bean = valueType.getConstructor().newInstance();
            for (Method setter : valueType.getMethods()) {
                String name = setter.getName();
                if (name.length() > 3 && name.startsWith("set") && setter.getParameterTypes().length == 1) {
                    String property = Character.toLowerCase(name.charAt(3)) + name.substring(4);
                    if (fields.has(property)) {
                        Object field = new DataSnapshot(property, fields.get(property))
                                .getValue(setter.getParameterTypes()[0]);
                        setter.invoke(bean, field);
                    }
                }
            }
            return bean;
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException
                | InvocationTargetException | JSONException e) {
            throw new DatabaseException("Can't fill " + valueType.getName() + " from " + key + ": " + e);
        }
    }

    /** The children in key order; a leaf or a missing node has none. */
    List<DataSnapshot> children() {
        List<String> keys = new ArrayList<>();
        if (value instanceof JSONObject) {
            for (Iterator<String> it = ((JSONObject) value).keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                keys.add(String.valueOf(i));
            }
        }
        Collections.sort(keys, KEY_ORDER);
        List<DataSnapshot> children = new ArrayList<>();
        for (String childKey : keys) {
            Object child = child(value, childKey);
            if (child != null) {
                children.add(new DataSnapshot(childKey, child));
            }
        }
        return children;
    }

    /** The child under key, or null where there is none (an array's empty slots included). */
    static Object child(Object node, String key) {
        Object child = null;
        if (node instanceof JSONObject) {
            child = ((JSONObject) node).opt(key);
        } else if (node instanceof JSONArray && asInteger(key) != null) {
            child = ((JSONArray) node).opt(asInteger(key));
        }
        return child == JSONObject.NULL ? null : child;
    }

    private static Integer asInteger(String key) {
        try {
            Integer number = Integer.valueOf(key);
            return number.toString().equals(key) ? number : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
