/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): what it tells a
 * listener on a whole node.
 */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
