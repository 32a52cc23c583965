/*
 * Collects string payment parameters in a map and renders them as an ampersand-joined key=value
 * string.
 */
package com.selritra.lehopay.content;

import java.util.HashMap;
import java.util.Map;

public final class PayParams {

    public static PayParams create() {
        return new PayParams();
    }

    private Map<String, String> mParams;

    public PayParams() {
        mParams = new HashMap<>();
    }

    /**
     * Null values are stored as an empty string, other objects through toString.
     */
    public PayParams add(String key, Object value) {
        String val = value == null ? "" : value.toString();
        return add(key, val);
    }

    public PayParams add(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    public PayParams add(Map<? extends String, ? extends String> params) {
        mParams.putAll(params);
        return this;
    }

    public String get(String key) {
        return mParams.get(key);
    }

    /**
     * A missing key yields null, which parseInt rejects like "12a", so both return defaultValue.
     */
    public int getInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(get(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Each entry is prefixed with "&" and the first is dropped, so {a=1,b=2} gives "a=1&b=2"; keys
     * and values are appended as they are, in HashMap iteration order.
     */
    public String toUrlParams() {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            builder.append("&").append(entry.getKey()).append("=").append(entry.getValue());
        }
        return builder.length() > 0 ? builder.deleteCharAt(0).toString() : "";
    }

    public boolean check() {
        return mParams.size() > 0;
    }

    public boolean containsKey(String key) {
        return mParams.containsKey(key);
    }

    public boolean containsValue(String value) {
        return mParams.containsValue(value);
    }

    @Override
    public String toString() {
        return toUrlParams();
    }

    /**
     * Returns the backing map itself, so changes made through it show up in this object.
     */
    public Map<String, String> getParams() {
        return mParams;
    }
}
