// Stand-in for com.google.android.play.core.appupdate.AppUpdateInfo (Play Core): this install is not from Play, so no update is available.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

public final class AppUpdateInfo {
    AppUpdateInfo() {}

    public int updateAvailability() {
        // Always fixed here, while Play reports the real state.
        return UpdateAvailability.UPDATE_NOT_AVAILABLE;
    }

    public int updatePriority() {
        return 0;
    }

    public Integer clientVersionStalenessDays() {
        return null;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }
}
