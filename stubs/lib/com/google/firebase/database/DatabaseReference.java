package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for Firebase's DatabaseReference (see FirebaseDatabase): a path in the in-memory tree,
 * with the writes and listeners the app uses.
 */
public final class DatabaseReference {

    final FirebaseDatabase database;
    final String[] path;

    DatabaseReference(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    /** The child at a relative path; "a/b/" and "a/b" name the same node. */
    public DatabaseReference child(String relative) {
        // Keys are not checked here, unlike Firebase, which throws on keys holding characters such
        // as '.', '#', '$', '[' or ']'.
        List<String> keys = new ArrayList<>(Arrays.asList(path));
        for (String key : relative.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return new DatabaseReference(database, keys.toArray(new String[0]));
    }

    /** A child under a new key that sorts after the children pushed before it. */
    public DatabaseReference push() {
        return child(database.pushKey());
    }

    public String getKey() {
        return path.length == 0 ? null : path[path.length - 1];
    }

    /** Writes the value (a String, number, Boolean, Map or plain object); null removes the node. */
    public void setValue(Object value) {
        // Firebase returns a Task for this write, but this stub returns nothing. A plain object
        // becomes data through Gson, field by field, instead of through Firebase's mapping of
        // getters and public fields.
        database.write(path, value);
    }

    public void removeValue() {
        database.write(path, null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.register(new ValueRegistration(this, listener, false));
        return listener;
    }

    /** Called once with the node as it is now. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.register(new ValueRegistration(this, listener, true));
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.register(new ChildRegistration(this, listener));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        // Drops the listener from every path it is registered on, not only from this reference as
        // Firebase does.
        database.unregister(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unregister(listener);
    }

    private static final class ValueRegistration extends FirebaseDatabase.Registration {
        private final boolean once;

        ValueRegistration(DatabaseReference reference, ValueEventListener listener, boolean once) {
            super(reference, listener);
            this.once = once;
        }

        @Override
        void started(DataSnapshot snapshot) {
            if (once) {
                reference.database.unregister(listener);
            }
            reference.database.post(new ValueDelivery((ValueEventListener) listener, snapshot));
        }

        @Override
        void changed(Object before, Object now) {
            reference.database.post(new ValueDelivery((ValueEventListener) listener,
                    new DataSnapshot(reference.getKey(), FirebaseDatabase.copy(now))));
        }
    }

    private static final class ChildRegistration extends FirebaseDatabase.Registration {

        ChildRegistration(DatabaseReference reference, ChildEventListener listener) {
            super(reference, listener);
        }

        @Override
        void started(DataSnapshot snapshot) {
            changed(null, last);
        }

        @Override
        void changed(Object before, Object now) {
            Map<String, Object> old = children(before);
            Map<String, Object> current = children(now);
            ChildEventListener childListener = (ChildEventListener) listener;
            for (Map.Entry<String, Object> entry : old.entrySet()) {
                if (!current.containsKey(entry.getKey())) {
                    reference.database.post(new ChildDelivery(childListener, ChildDelivery.REMOVED,
                            new DataSnapshot(entry.getKey(), entry.getValue()), null));
                }
            }
            String previous = null;
            // Children come in plain string order, so key "10" comes before "2", where Firebase
            // sorts integer-like keys numerically.
            for (Map.Entry<String, Object> entry : current.entrySet()) {
                DataSnapshot child = new DataSnapshot(entry.getKey(), FirebaseDatabase.copy(entry.getValue()));
                if (!old.containsKey(entry.getKey())) {
                    reference.database.post(new ChildDelivery(childListener, ChildDelivery.ADDED, child, previous));
                } else if (!old.get(entry.getKey()).equals(entry.getValue())) {
                    reference.database.post(new ChildDelivery(childListener, ChildDelivery.CHANGED, child, previous));
                }
                previous = entry.getKey();
            }
        }

        @SuppressWarnings("unchecked")
        private static Map<String, Object> children(Object node) {
            return node instanceof Map ? (Map<String, Object>) node : new TreeMap<>();
        }
    }

    private static final class ValueDelivery implements Runnable {
        private final ValueEventListener listener;
        private final DataSnapshot snapshot;

        ValueDelivery(ValueEventListener listener, DataSnapshot snapshot) {
            this.listener = listener;
            this.snapshot = snapshot;
        }

        @Override
        public void run() {
            listener.onDataChange(snapshot);
        }
    }

    private static final class ChildDelivery implements Runnable {
        static final int ADDED = 0;
        static final int CHANGED = 1;
        static final int REMOVED = 2;

        private final ChildEventListener listener;
        private final int kind;
        private final DataSnapshot snapshot;
        private final String previousChildName;

        ChildDelivery(ChildEventListener listener, int kind, DataSnapshot snapshot, String previousChildName) {
            this.listener = listener;
            this.kind = kind;
            this.snapshot = snapshot;
            this.previousChildName = previousChildName;
        }

        @Override
        public void run() {
            if (kind == ADDED) {
                listener.onChildAdded(snapshot, previousChildName);
            } else if (kind == CHANGED) {
                listener.onChildChanged(snapshot, previousChildName);
            } else {
                listener.onChildRemoved(snapshot);
            }
        }
    }
}
