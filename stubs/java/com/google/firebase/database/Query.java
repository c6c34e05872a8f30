// Stand-in for the Firebase Realtime Database (com.google.firebase.database.Query), with only the
// members this project calls. A single-value read fetches GET <base>/<path>.json from the stub
// backend (base: system property firebase.database.url) off the main thread, and answers
// onDataChange, or onCancelled on any failure, on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class Query {
    /** Path segments joined by '/', without empty segments. */
    private final String path;
    /** Child key the children are ordered by, or null to order them by key. */
    private final String orderByChild;

    Query(String path, String orderByChild) {
        StringBuilder normal = new StringBuilder();
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) continue;
            if (normal.length() > 0) normal.append('/');
            normal.append(segment);
        }
        this.path = normal.toString();
        this.orderByChild = orderByChild;
    }

    public Query orderByChild(String path) {
        return new Query(this.path, path);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Thread reader = new Thread(() -> {
            try {
                JsonElement tree = read();
                String key = path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
                DataSnapshot snapshot = new DataSnapshot(key, tree, orderByChild);
                mainHandler.post(() -> listener.onDataChange(snapshot));
            } catch (IOException | RuntimeException e) {
                DatabaseError error = new DatabaseError("Read of /" + path + " failed: " + e.getMessage());
                mainHandler.post(() -> listener.onCancelled(error));
            }
        }, "database-read");
        reader.setDaemon(true);
        reader.start();
    }

    private JsonElement read() throws IOException {
        String base = System.getProperty(FirebaseDatabase.URL_PROPERTY);
        if (base == null || base.isEmpty()) {
            throw new IOException("system property " + FirebaseDatabase.URL_PROPERTY + " is not set");
        }
        if (base.endsWith("/")) base = base.substring(0, base.length() - 1);

        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/" + encode(path) + ".json")
                .openConnection();
        try {
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status);
            }
            try (Reader body = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new JsonParser().parse(body);
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Every segment is URL-encoded and sent whatever its characters, unlike Firebase, which
     * rejects paths containing '.', '#', '$', '[' or ']' with a DatabaseException.
     */
    private static String encode(String path) throws UnsupportedEncodingException {
        StringBuilder encoded = new StringBuilder();
        for (String segment : path.split("/")) {
            if (encoded.length() > 0) encoded.append('/');
            encoded.append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
        }
        return encoded.toString();
    }
}
