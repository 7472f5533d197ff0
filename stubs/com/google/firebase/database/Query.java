/*
 * Stand-in for Firebase Realtime Database's query (see FirebaseDatabase): children ordered by a
 * child value (then by key) or by key, filtered by equalTo, cut by limitToFirst / limitToLast.
 */
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    private String orderBy;
    private JsonElement equalTo;
    private int first = -1, last = -1;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    private Query copy() {
        Query query = new Query(database, path);
        query.orderBy = orderBy;
        query.equalTo = equalTo;
        query.first = first;
        query.last = last;
        return query;
    }

    public Query orderByChild(String child) {
        Query query = copy();
        query.orderBy = child;
        return query;
    }

    public Query equalTo(String value) {
        Query query = copy();
        query.equalTo = value == null ? null : new JsonPrimitive(value);
        return query;
    }

    /**
     * Any int is taken here, and both limits may be set, with the last limit cut from what the
     * first leaves; Firebase rejects a limit that is not positive and rejects a second limit on
     * one query.
     */
    public Query limitToFirst(int limit) {
        Query query = copy();
        query.first = limit;
        return query;
    }

    public Query limitToLast(int limit) {
        Query query = copy();
        query.last = limit;
        return query;
    }

    /**
     * The listener is called at once on the calling thread with the current data; Firebase
     * delivers value events later on the main thread, and this stub never calls onCancelled.
     */
    public void addValueEventListener(ValueEventListener listener) {
        synchronized (database) {
            database.registrations.add(new FirebaseDatabase.Registration(this, listener));
        }
        listener.onDataChange(snapshot());
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(snapshot());
    }

    DataSnapshot snapshot() {
        DatabaseReference ref = new DatabaseReference(database, path);
        JsonElement value;
        synchronized (database) {
            value = database.get(path);
            value = value == null ? null : value.deepCopy();
        }
        if (value == null || !value.isJsonObject() || (orderBy == null && equalTo == null && first < 0 && last < 0)) {
            return DataSnapshot.of(ref, value);
        }
        List<Map.Entry<String, JsonElement>> entries = sortedByKey(value.getAsJsonObject());
        if (orderBy != null) {
            entries.sort(Comparator.comparing((Map.Entry<String, JsonElement> e) -> childOf(e.getValue()), Query::compareValues));
        }
        if (equalTo != null) {
            entries.removeIf(e -> compareValues(childOf(e.getValue()), equalTo) != 0);
        }
        if (first >= 0 && entries.size() > first) entries = entries.subList(0, first);
        if (last >= 0 && entries.size() > last) entries = entries.subList(entries.size() - last, entries.size());
        JsonObject result = new JsonObject();
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : entries) {
            result.add(e.getKey(), e.getValue());
            children.add(DataSnapshot.of(ref.child(e.getKey()), e.getValue()));
        }
        return new DataSnapshot(ref, result, children);
    }

    private JsonElement childOf(JsonElement element) {
        if (orderBy == null) return null;
        return element.isJsonObject() ? element.getAsJsonObject().get(orderBy) : null;
    }

    static List<Map.Entry<String, JsonElement>> sortedByKey(JsonObject object) {
        List<Map.Entry<String, JsonElement>> entries = new ArrayList<>(object.entrySet());
        entries.sort(Map.Entry.comparingByKey());
        return entries;
    }

    /** Firebase's value order: missing, false, true, numbers, strings, then objects. */
    private static int compareValues(JsonElement a, JsonElement b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0) return rank;
        switch (rank(a)) {
            case 1: return Boolean.compare(a.getAsBoolean(), b.getAsBoolean());
            case 2: return Double.compare(a.getAsDouble(), b.getAsDouble());
            case 3: return a.getAsString().compareTo(b.getAsString());
            default: return 0;
        }
    }

    private static int rank(JsonElement e) {
        if (e == null || e.isJsonNull()) return 0;
        if (!e.isJsonPrimitive()) return 4;
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isBoolean() ? 1 : p.isNumber() ? 2 : 3;
    }
}
