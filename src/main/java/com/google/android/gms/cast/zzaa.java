/*
 * Listens for a void task and passes the service's zzdn one of two messages, chosen by whether the
 * task succeeded.
 */
package com.google.android.gms.cast;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class zzaa implements OnCompleteListener<Void> {

    private CastRemoteDisplayLocalService service;

    zzaa(CastRemoteDisplayLocalService service) {
        this.service = service;
    }

    @Override
    public final void onComplete(@NonNull Task<Void> task) {
        if (!task.isSuccessful()) {
            service.zzdn("Unable to stop the remote display, result unsuccessful");
        } else {
            service.zzdn("remote display stopped");
        }
        // Runs after either branch, so the null is passed whatever the task's outcome.
        CastRemoteDisplayLocalService.access$5100(service, null);

    }
}
