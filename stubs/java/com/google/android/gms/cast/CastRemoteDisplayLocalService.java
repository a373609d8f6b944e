// Stand-in for Google Cast's CastRemoteDisplayLocalService (play-services-cast), which needs a
// Cast device and Google Play services: only the members that zzaa and zzy call.
package com.google.android.gms.cast;

import android.util.Log;
import android.view.Display;

public class CastRemoteDisplayLocalService {
    static final String TAG = "CastRemoteDisplayLocalService";
    Display remoteDisplay;
    NotificationSettings notificationSettings;

    void zzdn(String message) {
        Log.d(TAG, message);
    }

    static void access$5100(CastRemoteDisplayLocalService service, Display display) {
        service.remoteDisplay = display;
    }

    static void access$4200(CastRemoteDisplayLocalService service, NotificationSettings settings) {
        service.notificationSettings = settings;
    }

    public static class NotificationSettings {
    }
}
