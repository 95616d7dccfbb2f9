/**
 * Written by hand in the form the Android Gradle plugin generates: the build here is plain Maven.
 */
package com.velrodor;

public final class BuildConfig {
  // Field from build type: release
  public static final String PREF_USER_EMAIL = "pref_user_email";
  // Field from build type: release
  public static final String UNCATEGORIZED_CATEGROY_ID = "56";
}
