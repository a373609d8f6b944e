package com.google.android.gms.cast;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class zzaa implements OnCompleteListener<Void> {

    private CastRemoteDisplayLocalService zzekf;

    zzaa(CastRemoteDisplayLocalService service) {
        this.zzekf = service;
    }

    @Override
    public final void onComplete(@NonNull Task<Void> task) {
        if (!task.isSuccessful()) {
            zzekf.zzdn("Unable to stop the remote display, result unsuccessful");
        } else {
            zzekf.zzdn("remote display stopped");
        }
        CastRemoteDisplayLocalService.access$5100(zzekf, null);

    }
}
