/*
 * Reacts to a finished Firebase Remote Config task by publishing whether the app is disabled. On
 * success it reads the "app_disabled" flag and the "app_disabled_msg" text from the activity's
 * remoteConfig. It posts them together as an AppDisabledInfo into the activity's disabledInfo
 * LiveData. It then passes the flag to the activity's PreferenceStore with the "app_disabled" key.
 * A failed task changes nothing.
 */
package app.ui.listeners;

import androidx.lifecycle.MutableLiveData;

import app.core.PreferenceStore;

import com.garreno.app.base.BaseActivity;
import com.garreno.persistence.model.AppDisabledInfo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.RemoteConfigKt;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigListener implements OnCompleteListener {
    public final BaseActivity viewModel;

    public RemoteConfigListener(BaseActivity baseActivity) {
        this.viewModel = baseActivity;
    }

    @Override
    public final void onComplete(Task task) {
        BaseActivity viewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");
        if (task.isSuccessful()) {
            MutableLiveData modelStore = viewModel.disabledInfo;
            FirebaseRemoteConfig firebaseRemoteConfig = viewModel.remoteConfig;
            // remoteConfig is a late-initialized property; if the activity has not assigned it
            // yet, this throws UninitializedPropertyAccessException, so the activity must set it
            // before this listener completes.
            if (firebaseRemoteConfig == null) {
                Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
                throw null;
            }
            boolean zAsBoolean = RemoteConfigKt.get(firebaseRemoteConfig, "app_disabled").asBoolean();
            FirebaseRemoteConfig firebaseRemoteConfig2 = viewModel.remoteConfig;
            if (firebaseRemoteConfig2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
                throw null;
            }
            String string = RemoteConfigKt.get(firebaseRemoteConfig2, "app_disabled_msg").asString();
            // Flag and message are published as one AppDisabledInfo, so observers see both values
            // from the same fetch.
            modelStore.setValue(new AppDisabledInfo(zAsBoolean, string));
            PreferenceStore settings = viewModel.getStorage();
            FirebaseRemoteConfig firebaseRemoteConfig3 = viewModel.remoteConfig;
            if (firebaseRemoteConfig3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
                throw null;
            }
            settings.put(RemoteConfigKt.get(firebaseRemoteConfig3, "app_disabled").asBoolean(), "app_disabled");
        }
    }
}
