// Stand-in for com.google.android.gms.auth.api.identity.BeginSignInRequest (play-services-auth): a value holder with its builders.
package com.google.android.gms.auth.api.identity;

public final class BeginSignInRequest {
    private final PasswordRequestOptions passwordRequestOptions;

    private BeginSignInRequest(PasswordRequestOptions passwordRequestOptions) {
        this.passwordRequestOptions = passwordRequestOptions;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only password options can be set here; the real builder also takes Google ID token options
     * and auto-select.
     */
    public static final class Builder {
        private PasswordRequestOptions passwordRequestOptions;

        public Builder setPasswordRequestOptions(PasswordRequestOptions options) {
            passwordRequestOptions = options;
            return this;
        }

        public BeginSignInRequest build() {
            return new BeginSignInRequest(passwordRequestOptions);
        }
    }

    public static final class PasswordRequestOptions {
        private final boolean supported;

        private PasswordRequestOptions(boolean supported) {
            this.supported = supported;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private boolean supported;

            public Builder setSupported(boolean supported) {
                this.supported = supported;
                return this;
            }

            public PasswordRequestOptions build() {
                return new PasswordRequestOptions(supported);
            }
        }
    }
}
