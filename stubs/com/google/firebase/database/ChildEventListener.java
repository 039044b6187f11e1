/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): what it tells a
 * listener on a node's children.
 */
package com.google.firebase.database;

public interface ChildEventListener {

    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
