/* Stand-in for Firebase Realtime Database's snapshot (see FirebaseDatabase): one key and its JSON. */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.ToNumberPolicy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final DatabaseReference ref;
    private final JsonElement value;
    private final List<DataSnapshot> children;

    DataSnapshot(DatabaseReference ref, JsonElement value, List<DataSnapshot> children) {
        this.ref = ref;
        this.value = value;
        this.children = children;
    }

    /** A snapshot of a stored element, its children in key order. */
    static DataSnapshot of(DatabaseReference ref, JsonElement value) {
        List<DataSnapshot> children = new ArrayList<>();
        if (value != null && value.isJsonObject()) {
            // Keys sort as plain strings here, so "10" comes before "2"; Firebase puts keys that
            // parse as 32-bit integers first, in numeric order, and the other keys after them as
            // strings.
            for (Map.Entry<String, JsonElement> e : Query.sortedByKey(value.getAsJsonObject())) {
                children.add(of(ref.child(e.getKey()), e.getValue()));
            }
        }
        return new DataSnapshot(ref, value, children);
    }

    public Iterable<DataSnapshot> getChildren() {
        return children;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public Object getValue() {
        return value == null ? null : GSON.fromJson(value, Object.class);
    }

    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : GSON.fromJson(value, valueType);
    }
}
