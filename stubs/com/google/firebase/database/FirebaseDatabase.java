/*
 * Stand-in for Firebase Realtime Database (not served in any registry here): an in-memory JSON tree
 * per database url, with value listeners that fire at once and after every change below their path.
 * Only the members the app calls.
 */
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {

    /**
     * Each url maps to one tree that lives only in this process's memory, with no server,
     * persistence, authentication or sync, and getInstance never checks the url.
     */
    private static final Map<String, FirebaseDatabase> instances = new HashMap<>();

    final String url;
    final JsonObject root = new JsonObject();
    final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    public static synchronized FirebaseDatabase getInstance(String url) {
        FirebaseDatabase database = instances.get(url);
        if (database == null) {
            database = new FirebaseDatabase(url);
            instances.put(url, database);
        }
        return database;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    /** The element at path, or null when nothing is stored there. */
    JsonElement get(List<String> path) {
        JsonElement node = root;
        for (String key : path) {
            if (node == null || !node.isJsonObject()) return null;
            node = node.getAsJsonObject().get(key);
        }
        return node;
    }

    /** Stores value at path (null removes it, and parents left empty), then notifies listeners. */
    void set(List<String> path, JsonElement value) {
        write(path, value);
        notifyChange(path);
    }

    void write(List<String> path, JsonElement value) {
        if (path.isEmpty()) {
            for (String key : new ArrayList<>(root.keySet())) root.remove(key);
            if (value != null && value.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) root.add(e.getKey(), e.getValue());
            }
            return;
        }
        List<JsonObject> parents = new ArrayList<>();
        JsonObject node = root;
        for (String key : path.subList(0, path.size() - 1)) {
            parents.add(node);
            JsonElement child = node.get(key);
            if (child == null || !child.isJsonObject()) {
                if (value == null) return;
                child = new JsonObject();
                node.add(key, child);
            }
            node = child.getAsJsonObject();
        }
        String last = path.get(path.size() - 1);
        if (value == null || value.isJsonNull()) {
            node.remove(last);
            for (int i = parents.size() - 1; i >= 0 && node.size() == 0; i--) {
                parents.get(i).remove(path.get(i));
                node = parents.get(i);
            }
        } else {
            node.add(last, value);
        }
    }

    void notifyChange(List<String> changed) {
        for (Registration registration : new ArrayList<>(registrations)) {
            // Listeners at, above or below the changed path are called again even when their own
            // data did not change; Firebase raises a value event only when the data it listens to
            // changes.
            if (registrations.contains(registration) && overlaps(registration.query.path, changed)) {
                registration.listener.onDataChange(registration.query.snapshot());
            }
        }
    }

    private static boolean overlaps(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    static class Registration {
        final Query query;
        final ValueEventListener listener;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }
}
