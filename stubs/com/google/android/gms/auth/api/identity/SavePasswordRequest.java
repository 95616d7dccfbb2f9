// Stand-in for com.google.android.gms.auth.api.identity.SavePasswordRequest (play-services-auth): a value holder with its builder.
package com.google.android.gms.auth.api.identity;

public final class SavePasswordRequest {
    private final SignInPassword signInPassword;

    private SavePasswordRequest(SignInPassword signInPassword) {
        this.signInPassword = signInPassword;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private SignInPassword signInPassword;

        public Builder setSignInPassword(SignInPassword signInPassword) {
            this.signInPassword = signInPassword;
            return this;
        }

        public SavePasswordRequest build() {
            return new SavePasswordRequest(signInPassword);
        }
    }
}
