/*
 * Builds an API request's form fields in a LinkedHashMap, so they keep the order in which they
 * were added. A later add with the same key replaces the value but keeps its first place. Every
 * overload turns its value into a String. The constructor copies the builder's fields, so adds
 * made afterwards do not change params already built.
 */
package com.valmerix.retrofit2;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** The form fields of one API request, built value first, key second. */
public final class CommonParams {
    private final HashMap<String, String> map;

    public CommonParams(Builder builder) {
        this.map = new LinkedHashMap<>(builder.fields);
    }

    public HashMap<String, String> getMap() {
        return map;
    }

    @Override
    public String toString() {
        return map.toString();
    }

    public static final class Builder {
        private final Map<String, String> fields = new LinkedHashMap<>();

        public Builder add(String value, String key) {
            // Null becomes "", since Retrofit rejects a null value in a field map.
            fields.put(key, value == null ? "" : value);
            return this;
        }

        public Builder add(int value, String key) {
            return add(String.valueOf(value), key);
        }

        public Builder add(long value, String key) {
            return add(String.valueOf(value), key);
        }

        public Builder add(boolean value, String key) {
            return add(String.valueOf(value), key);
        }

        public CommonParams build() {
            return new CommonParams(this);
        }

        public Builder add(double value, String key) {
            return add(String.valueOf(value), key);
        }

        public Builder add(Object value, String key) {
            return add(value == null ? null : String.valueOf(value), key);
        }
    }
}
