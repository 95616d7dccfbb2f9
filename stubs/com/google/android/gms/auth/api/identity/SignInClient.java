// Stand-in for com.google.android.gms.auth.api.identity.SignInClient (play-services-auth): this device holds no saved
// credentials, so beginSignIn fails and no credential can be read from an intent.
package com.google.android.gms.auth.api.identity;

import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class SignInClient {
    SignInClient() {}

    public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
        // Always fails here, unlike the real client when saved credentials exist.
        return Tasks.forException(new IllegalStateException("No saved credentials available"));
    }

    public SignInCredential getSignInCredentialFromIntent(Intent data) {
        throw new IllegalStateException("No saved credentials available");
    }
}
