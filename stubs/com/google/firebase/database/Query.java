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

public class Query {
    final String[] path;
    private final Set<ChildEventListener> childListeners = new HashSet<>();
    private final Set<ValueEventListener> valueListeners = new HashSet<>();

    Query(String[] path) {
        this.path = path;
    }

    public ChildEventListener addChildEventListener(final ChildEventListener listener) {
        childListeners.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!childListeners.contains(listener)) {
                    return;
                }
                DataSnapshot node;
                try {
                    node = read();
                } catch (DatabaseException e) {
                    listener.onCancelled(new DatabaseError(e.getMessage()));
                    return;
                }
                String previousChildName = null;
                for (DataSnapshot child : node.children()) {
                    listener.onChildAdded(child, previousChildName);
                    previousChildName = child.getKey();
                }
            }
        });
        return listener;
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        valueListeners.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!valueListeners.contains(listener)) {
                    return;
                }
                DataSnapshot node;
                try {
                    node = read();
                } catch (DatabaseException e) {
                    listener.onCancelled(new DatabaseError(e.getMessage()));
                    return;
                }
                listener.onDataChange(node);
            }
        });
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        childListeners.remove(listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        valueListeners.remove(listener);
    }

    private DataSnapshot read() {
        Object node = FirebaseDatabase.getInstance().read();
        for (String key : path) {
            node = DataSnapshot.child(node, key);
        }
        return new DataSnapshot(path.length == 0 ? null : path[path.length - 1], node);
    }
}
