/*
 * Adapts one object holding a target, a long value and an argument to several unrelated callback
 * interfaces. Each interface method casts target and argument to the types it needs, so an
 * instance only works through the interface that matches what it was built with. attachCompleter
 * starts a StartFocusTask on the focus controller's executor, and execute delegates to Uploader.g.
 * run sends a media item as a Bundle to a controller callback, and then hands the finished task to
 * ConfigFetchHandler.e. invoke ignores its input.
 */
package app.observers;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.concurrent.futures.j_2;
import androidx.concurrent.futures.k_2;
import app.common.Command;
import app.media.MediaItemHelper;
import app.metering.MeteringAction;
import app.session.ControllerCallback;
import app.session.ControllerCommand;
import app.session.SessionImpl;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.HashMap;
import java.util.Map;

public final class CallbackAdapter implements k_2, Command, ControllerCommand, SynchronizationGuard.CriticalSection, Continuation {
    public final Object target;
    public final long timeout;
    public final Object argument;
    public CallbackAdapter(final Object target, final long timeout, final Object mArgument) {
        this.target = target;
        this.argument = mArgument;
        this.timeout = timeout;
    }
    /**
     * Same fields as the general constructor, typed for the ConfigFetchHandler and map that then
     * uses.
     */
    public CallbackAdapter(final ConfigFetchHandler target, final long timeout, final HashMap argument) {
        this.target = target;
        this.timeout = timeout;
        this.argument = argument;
    }

    @Override
    public final Object attachCompleter(final j_2 completer) {
        final FocusMeteringController target = (FocusMeteringController) this.target;
        final MeteringAction action = (MeteringAction) this.argument;
        final StartFocusTask runnable = new StartFocusTask(this.timeout, target, action, completer);
        target.executor.execute(runnable);
        return "startFocusAndMetering";
    }

    @Override
    public final Object execute() {
        return Uploader.g((Uploader) this.target, (TransportContext) this.argument, this.timeout);
    }

    @Override
    public final void invoke(final Object o) {
        // Intentionally empty.
    }

    @Override
    public final void run(final ControllerCallback controllerCb, final int n) throws RemoteException {
        // The session supplies the callback id; n and the stored long are forwarded unchanged to
        // sendResult.
        final SessionImpl session = (SessionImpl) this.target;
        final MediaItemHelper mediaItemHelper = (MediaItemHelper) this.argument;
        final Bundle bundle = mediaItemHelper.toBundle(true);
        controllerCb.sendResult(session.callbackId, n, bundle, this.timeout);
    }

    @Override
    public final Object then(final Task task) {
        return ConfigFetchHandler.e((ConfigFetchHandler) this.target, this.timeout, (Map)this.argument, task);
    }
}
