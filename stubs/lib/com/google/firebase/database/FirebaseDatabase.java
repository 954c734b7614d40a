package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the Firebase Realtime Database (not served by any registry; the hosted database
 * can't be had). One in-memory JSON tree per database URL, for the life of the process. Writes
 * change the tree; every listener whose path changed is called on the main thread, as Firebase
 * calls it: a value listener with its node, a child listener with each child added, changed or
 * removed.
 */
public final class FirebaseDatabase {

    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();
    static final Gson GSON = new Gson();

    private final Map<String, Object> root = new TreeMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private long pushCount;

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return getInstance("");
    }

    public static synchronized FirebaseDatabase getInstance(String url) {
        FirebaseDatabase database = INSTANCES.get(url);
        if (database == null) {
            database = new FirebaseDatabase();
            INSTANCES.put(url, database);
        }
        return database;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /**
     * Firebase's push ids are 20-character strings made of a timestamp and random characters. This
     * form of "-", 13-digit milliseconds and a 6-digit counter keeps only their ordering.
     */
    synchronized String pushKey() {
        // time-ordered, so children pushed later sort after earlier ones
        return String.format("-%013d%06d", System.currentTimeMillis(), pushCount++);
    }

    synchronized Object read(String[] path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return copy(node);
    }

    @SuppressWarnings("unchecked")
    synchronized void write(String[] path, Object value) {
        if (value instanceof ServerValue) {
            Object current = read(path);
            // A stored 1.5 incremented by 1 gives 2 here, because longValue drops the fraction,
            // while Firebase keeps doubles and would store 2.5.
            value = (current instanceof Number ? ((Number) current).longValue() : 0L) + ((ServerValue) value).increment;
        }
        Object plain = plain(value);
        if (path.length == 0) {
            root.clear();
            if (plain instanceof Map) {
                root.putAll((Map<String, Object>) plain);
            }
        } else {
            List<Map<String, Object>> parents = new ArrayList<>();
            Map<String, Object> node = root;
            for (int i = 0; i < path.length - 1; i++) {
                parents.add(node);
                Object next = node.get(path[i]);
                if (!(next instanceof Map)) {
                    next = new TreeMap<String, Object>();
                    node.put(path[i], next);
                }
                node = (Map<String, Object>) next;
            }
            if (plain == null) {
                node.remove(path[path.length - 1]);
            } else {
                node.put(path[path.length - 1], plain);
            }
            // a node left without children is gone, as in Firebase
            for (int i = path.length - 2; i >= 0 && node.isEmpty(); i--) {
                parents.get(i).remove(path[i]);
                node = parents.get(i);
            }
        }
        for (Registration registration : new ArrayList<>(registrations)) {
            registration.update();
        }
    }

    synchronized void register(Registration registration) {
        registrations.add(registration);
        registration.start();
    }

    synchronized void unregister(Object listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            if (registrations.get(i).listener == listener) {
                registrations.remove(i);
            }
        }
    }

    void post(Runnable delivery) {
        new Handler(Looper.getMainLooper()).post(delivery);
    }

    /** A value as the tree keeps it: maps of children, String, Long, Double, Boolean; null for none. */
    private static Object plain(Object value) {
        if (value == null) {
            return null;
        }
        return plain(GSON.toJsonTree(value));
    }

    private static Object plain(JsonElement element) {
        if (element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            Map<String, Object> map = new TreeMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                Object child = plain(entry.getValue());
                if (child != null) {
                    map.put(entry.getKey(), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        // Firebase's getValue reads an index-keyed node like this back as a List, while in this
        // stub it stays a Map keyed "0", "1" and so on.
        if (element.isJsonArray()) {
            Map<String, Object> map = new TreeMap<>();
            for (int i = 0; i < element.getAsJsonArray().size(); i++) {
                Object child = plain(element.getAsJsonArray().get(i));
                if (child != null) {
                    map.put(String.valueOf(i), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (element.getAsJsonPrimitive().isBoolean()) {
            return element.getAsBoolean();
        }
        if (element.getAsJsonPrimitive().isNumber()) {
            double number = element.getAsDouble();
            return number == Math.rint(number) ? (Object) (long) number : (Object) number;
        }
        return element.getAsString();
    }

    @SuppressWarnings("unchecked")
    static Object copy(Object node) {
        if (node instanceof Map) {
            Map<String, Object> map = new TreeMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) node).entrySet()) {
                map.put(entry.getKey(), copy(entry.getValue()));
            }
            return map;
        }
        return node;
    }

    /** One listener on one path, with the value it was last told about. */
    abstract static class Registration {
        final DatabaseReference reference;
        final Object listener;
        Object last;

        Registration(DatabaseReference reference, Object listener) {
            this.reference = reference;
            this.listener = listener;
        }

        void start() {
            last = reference.database.read(reference.path);
            started(new DataSnapshot(reference.getKey(), last));
        }

        void update() {
            Object now = reference.database.read(reference.path);
            if (now == null ? last != null : !now.equals(last)) {
                Object before = last;
                last = now;
                changed(before, now);
            }
        }

        abstract void started(DataSnapshot snapshot);

        abstract void changed(Object before, Object now);
    }
}
