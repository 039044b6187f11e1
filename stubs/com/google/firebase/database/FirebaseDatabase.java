/*
 * Stand-in for the Firebase Realtime Database client and its server, which can't be had here. The
 * whole database is one JSON file, as the database's console exports it: the file named by the
 * system property "firebase.database.file", or else sample-database.json beside this class. The
 * file is read again for each listener, so it is always the current data.
 */
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FirebaseDatabase {
    public static final String FILE_PROPERTY = "firebase.database.file";
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new String[0]);
    }

    /** The whole tree: a JSONObject, or a JSONArray where the console exported one. */
    Object read() {
        String file = System.getProperty(FILE_PROPERTY);
        String name = file != null ? file : "sample-database.json";
        try (InputStream in = file != null ? new FileInputStream(file)
                : FirebaseDatabase.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("not found");
            }
            return new JSONTokener(new String(in.readAllBytes(), StandardCharsets.UTF_8)).nextValue();
        } catch (IOException | JSONException e) {
            throw new DatabaseException("Can't read the database file " + name + ": " + e.getMessage());
        }
    }
}
