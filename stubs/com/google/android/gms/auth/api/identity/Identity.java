// Stand-in for com.google.android.gms.auth.api.identity.Identity (play-services-auth): entry point to the sign-in client.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;

public final class Identity {
    private Identity() {}

    public static SignInClient getSignInClient(Activity activity) {
        return new SignInClient();
    }
}
