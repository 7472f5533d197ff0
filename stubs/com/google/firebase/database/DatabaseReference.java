/* Stand-in for Firebase Realtime Database's reference (see FirebaseDatabase): one path in the tree. */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    private static long lastPushId;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, Collections.unmodifiableList(path));
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) childPath.add(segment);
        }
        return new DatabaseReference(database, childPath);
    }

    /** A child with a new unique key; keys made later sort after earlier ones. */
    public DatabaseReference push() {
        long id;
        synchronized (DatabaseReference.class) {
            id = Math.max(System.currentTimeMillis() * 1000, lastPushId + 1);
            lastPushId = id;
        }
        // Keys here are a dash and 19 decimal digits: the millisecond clock times 1000, raised to
        // one past the last key when needed. Firebase push IDs are 20 characters of encoded time
        // and random data.
        return child(String.format("-%019d", id));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public Task<Void> setValue(Object value) {
        JsonElement json = value == null ? null : DataSnapshot.GSON.toJsonTree(value);
        synchronized (database) {
            database.set(path, json);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public Task<Void> updateChildren(Map<String, Object> update) {
        synchronized (database) {
            for (Map.Entry<String, Object> e : update.entrySet()) {
                Object value = e.getValue();
                database.write(child(e.getKey()).path, value == null ? null : DataSnapshot.GSON.toJsonTree(value));
            }
            database.notifyChange(path);
        }
        return Tasks.forResult(null);
    }

    /** Takes the listener off every query made at this same path. */
    public void removeEventListener(ValueEventListener listener) {
        synchronized (database) {
            database.registrations.removeIf(r -> r.listener == listener && r.query.path.equals(path));
        }
    }

    @Override
    public String toString() {
        return database.url.replaceAll("/$", "") + "/" + String.join("/", path);
    }
}
