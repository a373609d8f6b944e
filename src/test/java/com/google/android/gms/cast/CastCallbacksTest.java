/*
 * Checks two callbacks of CastRemoteDisplayLocalService under Robolectric. A zzaa's onComplete is
 * expected to clear the service's remote display after both a successful and a failed task, and to
 * log a different message under the service's tag for each, in call order. A zzy's run is expected
 * to store the given settings object itself on the service.
 */
package com.google.android.gms.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.android.gms.tasks.Tasks;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CastCallbacksTest {
    @Test
    public void stopCallbackLogsResultAndClearsDisplay_settingsRunnableAppliesSettings() {
        CastRemoteDisplayLocalService service = new CastRemoteDisplayLocalService();
        service.remoteDisplay = ShadowDisplay.getDefaultDisplay();
        // Tasks.forResult gives a task that is already complete, so onComplete can be called
        // directly without waiting.
        new zzaa(service).onComplete(Tasks.<Void>forResult(null));
        assertNull(service.remoteDisplay);
        service.remoteDisplay = ShadowDisplay.getDefaultDisplay();
        // The display is set again first, so the null check below shows the failure path clears it
        // too.
        new zzaa(service).onComplete(Tasks.<Void>forException(new Exception("no Cast device")));
        assertNull(service.remoteDisplay);
        // Entries come back in the order they were logged: index 0 is from the successful task,
        // index 1 from the failed one.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(CastRemoteDisplayLocalService.TAG);
        assertEquals("remote display stopped", logs.get(0).msg);
        assertEquals("Unable to stop the remote display, result unsuccessful", logs.get(1).msg);

        CastRemoteDisplayLocalService.NotificationSettings settings = new CastRemoteDisplayLocalService.NotificationSettings();
        new zzy(service, settings).run();
        // assertSame requires the very instance passed in, not an equal copy.
        assertSame(settings, service.notificationSettings);
    }
}
