// Stand-in for com.google.android.play.core.appupdate.AppUpdateManager (Play Core): reports no update and starts no flow.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.Tasks;

public final class AppUpdateManager {
    AppUpdateManager() {}

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Tasks.forResult(new AppUpdateInfo());
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode) {
        // Starts nothing, while Play may launch the update flow.
        return false;
    }
}
