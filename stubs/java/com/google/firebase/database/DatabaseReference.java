/*
 * Stand-in for Firebase Realtime Database: a path in the in-memory tree. setValue stores a copy of the value
 * (beans as maps of their properties; null removes the node) and hands back a finished Task; a single-value
 * listener hears a copy of the node on the main looper.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> keys = new ArrayList<>();

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(database, String.join("/", keys) + "/" + path);
    }

    @SuppressWarnings("unchecked")
    public Task<Void> setValue(Object value) {
        Object tree = ValueMapper.toTree(value);
        synchronized (database) {
            if (keys.isEmpty()) {
                database.root.clear();
                if (tree instanceof Map) {
                    database.root.putAll((Map<String, Object>) tree);
                }
                return Tasks.forResult(null);
            }
            Map<String, Object> node = database.root;
            for (String key : keys.subList(0, keys.size() - 1)) {
                Object next = node.get(key);
                if (!(next instanceof Map)) {
                    next = new LinkedHashMap<String, Object>();
                    node.put(key, next);
                }
                node = (Map<String, Object>) next;
            }
            String last = keys.get(keys.size() - 1);
            if (tree == null) {
                node.remove(last);
            } else {
                node.put(last, tree);
            }
        }
        // The returned Task is already complete, whereas the real client's Task completes only
        // after the server has accepted the write.
        return Tasks.forResult(null);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final Object value;
        synchronized (database) {
            Object node = database.root;
            for (String key : keys) {
                node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
            }
            value = ValueMapper.toTree(node);
        }
        // Only onDataChange is ever called here; the real client calls onCancelled when a read is
        // refused, for example by security rules.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(value));
            }
        });
    }
}
