// Stand-in for com.google.android.gms.auth.api.identity.SignInPassword (play-services-auth): an id and password pair.
package com.google.android.gms.auth.api.identity;

/**
 * Has none of the real getters.
 */
public final class SignInPassword {
    private final String id;
    private final String password;

    public SignInPassword(String id, String password) {
        this.id = id;
        this.password = password;
    }
}
