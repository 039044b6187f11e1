/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase). A listener gets, on
 * the main thread after the call returns, the node as the file holds it then: one onChildAdded per
 * child in key order, each with the key before it, or onDataChange; a file that can't be read
 * reaches onCancelled. A node that doesn't exist has no children.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

public class Query {
    final String[] path;
    private final Set<ChildEventListener> childListeners = new HashSet<>();
    private final Set<ValueEventListener> valueListeners = new HashSet<>();

    Query(String[] path) {
        this.path = path;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        childListeners.add(listener);
        whenRead(childListeners, listener, node -> {
            String previousChildName = null;
            for (DataSnapshot child : node.children()) {
                listener.onChildAdded(child, previousChildName);
                previousChildName = child.getKey();
            }
        }, listener::onCancelled);
        return listener;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        valueListeners.add(listener);
        whenRead(valueListeners, listener, listener::onDataChange, listener::onCancelled);
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        childListeners.remove(listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        valueListeners.remove(listener);
    }

    /** On the main thread after the call returns, while listener is still in listeners. */
    private void whenRead(Set<?> listeners, Object listener, Consumer<DataSnapshot> data,
                          Consumer<DatabaseError> cancelled) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!listeners.contains(listener)) {
                return;
            }
            DataSnapshot node;
            try {
                node = read();
            } catch (DatabaseException e) {
                cancelled.accept(new DatabaseError(e.getMessage()));
                return;
            }
            data.accept(node);
        });
    }

    private DataSnapshot read() {
        Object node = FirebaseDatabase.getInstance().read();
        for (String key : path) {
            node = DataSnapshot.child(node, key);
        }
        return new DataSnapshot(path.length == 0 ? null : path[path.length - 1], node);
    }
}
