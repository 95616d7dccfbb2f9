// Stand-in for the Bugfender Android SDK (com.bugfender.sdk:android, remote logging): logs locally through android.util.Log.
package com.bugfender.sdk;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class Bugfender {
    private Bugfender() {}

    public static void init(Context context, String apiKey, boolean debug) {
        Log.i("Bugfender", "init: local logging only, no remote upload");
    }

    public static void enableCrashReporting() {}

    public static void enableUIEventLogging(Application application) {}

    public static void setDeviceString(String key, String value) {
        Log.i("Bugfender", "device " + key + " set");
    }

    public static void d(String tag, String text) { Log.d(tag, String.valueOf(text)); }

    public static void i(String tag, String text) { Log.i(tag, String.valueOf(text)); }

    public static void w(String tag, String text) { Log.w(tag, String.valueOf(text)); }

    public static void e(String tag, String text) { Log.e(tag, String.valueOf(text)); }

    public static void f(String tag, String text) { Log.e(tag, "FATAL: " + text); }

    public static void sendIssue(String title, String text) { Log.w("Bugfender", "issue " + title + ": " + text); }
}
