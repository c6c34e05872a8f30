// Stand-in for the Firebase Realtime Database (com.google.firebase.database.DataSnapshot): the JSON
// read at a location, with only the members this project calls. getValue maps the JSON into the
// class by field names (Gson); extra JSON properties are ignored. getChildren gives the children in
// the query's order: by the named child's value (missing/null, false, true, numbers by value,
// strings, then objects; ties by key), or by key (32-bit integer keys first by value, then strings).
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private static final Gson GSON = new Gson();

    private final String key;
    private final JsonElement value;
    /** Child path the children are ordered by, or null to order them by key. */
    private final String orderByChild;

    DataSnapshot(String key, JsonElement value, String orderByChild) {
        this.key = key;
        this.value = value == null ? JsonNull.INSTANCE : value;
        this.orderByChild = orderByChild;
    }

    public boolean hasChildren() {
        return getChildList().size() > 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        return getChildList();
    }

    public <T> T getValue(Class<T> valueType) {
        return value.isJsonNull() ? null : GSON.fromJson(value, valueType);
    }

    private List<DataSnapshot> getChildList() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().entrySet()) {
                if (!entry.getValue().isJsonNull()) {
                    children.add(new DataSnapshot(entry.getKey(), entry.getValue(), null));
                }
            }
        } else if (value.isJsonArray()) {
            JsonArray array = value.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                if (!array.get(i).isJsonNull()) {
                    children.add(new DataSnapshot(Integer.toString(i), array.get(i), null));
                }
            }
        }
        children.sort((a, b) -> {
            int order = orderByChild == null ? 0 : compareValues(a.child(orderByChild), b.child(orderByChild));
            return order != 0 ? order : compareKeys(a.key, b.key);
        });
        return children;
    }

    /** The value at a child path below this one, JsonNull when absent. */
    private JsonElement child(String path) {
        JsonElement node = value;
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) continue;
            if (node.isJsonObject()) {
                JsonObject object = node.getAsJsonObject();
                node = object.has(segment) ? object.get(segment) : JsonNull.INSTANCE;
            } else {
                return JsonNull.INSTANCE;
            }
        }
        return node;
    }

    private static int compareValues(JsonElement a, JsonElement b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0) return rank;
        if (a.isJsonPrimitive()) {
            JsonPrimitive pa = a.getAsJsonPrimitive();
            JsonPrimitive pb = b.getAsJsonPrimitive();
            if (pa.isNumber()) return Double.compare(pa.getAsDouble(), pb.getAsDouble());
            if (pa.isString()) return pa.getAsString().compareTo(pb.getAsString());
        }
        return 0;
    }

    /** null, false, true, numbers, strings, objects. */
    private static int rank(JsonElement value) {
        if (value.isJsonNull()) return 0;
        if (!value.isJsonPrimitive()) return 5;
        JsonPrimitive primitive = value.getAsJsonPrimitive();
        if (primitive.isBoolean()) return primitive.getAsBoolean() ? 2 : 1;
        return primitive.isNumber() ? 3 : 4;
    }

    private static int compareKeys(String a, String b) {
        Integer ia = intKey(a);
        Integer ib = intKey(b);
        if (ia != null && ib != null) return Integer.compare(ia, ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    }

    private static Integer intKey(String key) {
        if (!key.matches("0|-?[1-9][0-9]{0,9}")) return null;
        long number = Long.parseLong(key);
        return number == (int) number ? (int) number : null;
    }
}
