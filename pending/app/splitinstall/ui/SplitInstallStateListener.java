/*
 * Observes split-install session states from the helper's status source and routes each state to a
 * method on the progress fragment according to its status number. It also uses the helper's
 * SplitInstallManager to launch the confirmation dialog, through an IntentSenderStarter bound to
 * the same fragment. It stops observing once a terminal state arrives.
 */
package app.splitinstall.ui;

import android.content.IntentSender;

import androidx.lifecycle.Observer;
import androidx.navigation.dynamicfeatures.fragment.ui.AbstractProgressFragment;

import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;

import install.SplitInstallHelper;

public final class SplitInstallStateListener implements Observer {
    public final AbstractProgressFragment fragment;
    public final SplitInstallHelper holder;

    public SplitInstallStateListener(AbstractProgressFragment abstractProgressFragment, SplitInstallHelper splitInstallHelper) {
        this.fragment = abstractProgressFragment;
        this.holder = splitInstallHelper;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        SplitInstallSessionState splitInstallSessionState = (SplitInstallSessionState) obj;
        // A null state is ignored and leaves the observer registered.
        if (splitInstallSessionState != null) {
            if (splitInstallSessionState.hasTerminalStatus()) {
                // The observer is removed before dispatch, so the terminal state is still handled
                // here but no later update reaches this observer.
                this.holder.status.removeObserver(this);
            }
            int status = splitInstallSessionState.status();
            if (status == 0) {
                this.fragment.b0(-100);
                return;
            }
            // These five statuses all forward progress, passing bytes downloaded and total bytes
            // to c0.
            if (status == 1 || status == 2 || status == 3 || status == 4 || status == 9) {
                splitInstallSessionState.status();
                this.fragment.c0(splitInstallSessionState.bytesDownloaded(), splitInstallSessionState.totalBytesToDownload());
                return;
            }
            if (status == 5) {
                this.fragment.getClass();
                this.fragment.Z();
                return;
            } else if (status == 6) {
                this.fragment.b0(splitInstallSessionState.errorCode());
                return;
            } else if (status == 7) {
                this.fragment.a0();
                return;
            } else if (status == 8) {
                try {
                    SplitInstallManager splitInstallManager = this.holder.splitInstallManager;
                    // Without a manager no dialog can be started, so -100 goes to b0, the same
                    // value used for status 0 and for a failed launch.
                    if (splitInstallManager == null) {
                        this.fragment.b0(-100);
                        return;
                    } else {
                        // The manager gets request code 1 and a starter that wraps this fragment.
                        splitInstallManager.startConfirmationDialogForResult(splitInstallSessionState, new IntentSenderStarter(this.fragment), 1);
                        return;
                    }
                } catch (IntentSender.SendIntentException unused) {
                    this.fragment.b0(-100);
                    return;
                }
            } else {
                return;
            }
        }
    }
}
