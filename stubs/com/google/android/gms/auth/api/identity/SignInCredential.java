// Stand-in for com.google.android.gms.auth.api.identity.SignInCredential (play-services-auth): a saved id and password.
package com.google.android.gms.auth.api.identity;

public final class SignInCredential {
    private final String id;
    private final String password;

    SignInCredential(String id, String password) {
        this.id = id;
        this.password = password;
    }

    public String getId() { return id; }

    public String getPassword() { return password; }
}
