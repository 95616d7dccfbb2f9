// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging): hands out a token made on this device, as a completed Task.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    /**
     * New random token each process, while Firebase keeps its token across restarts.
     */
    private final String token = "local-" + UUID.randomUUID();

    private FirebaseMessaging() {}

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
