/*
 * Serves several roles, each selected by the constructor that fills the four Object fields, and
 * every method casts those fields to the types its role expects. Built with a database handle, it
 * holds the write adapters that writeItem and DownloadWriteCallable use. Built with a G2.h_2
 * source, its event callbacks map the window index and period id through updateSessionState and
 * forward to the B_2 or m_2 held in stateHolder or scheduler. Built with r_2 and l0_2, it serves
 * onSuccess and onFailure, and a method used on an instance built for another role throws
 * ClassCastException when a field lacks the cast type.
 */
package persistence.dao;

import B.l0_2;

import G2.B_2;
import G2.C_2;
import G2.o_2;
import G2.t_2;
import G2.x_2;

import J3.y_2;

import L.p_2;
import L.r_2;

import android.content.Context;
import android.os.Build;

import androidx.camera.core.impl.K_2;

import c4.z_2;

import com.garreno.persistence.model.DownloadItem;

import app.network.k_2;

import java.io.IOException;

import kotlin.coroutines.Continuation;

import p2.E_2;

import y2.m_2;
import y2.n_2;

// The fields hold different objects depending on which constructor was used.
public final class DownloadRepository implements F.c_2, C_2, n_2 {
    public final Object database;
    public final Object dispatcher;
    public Object stateHolder;
    public Object scheduler;

    /**
     * Each object receives the application context rather than the given one. The object kept in
     * scheduler depends on the platform level: j4.i_2 from SDK_INT 24 up, k_2 below.
     */
    public DownloadRepository(Context context, z_2 executor) {
        Context applicationContext = context.getApplicationContext();
        j4.a firstTracker = new j4.a(applicationContext, executor, 0);
        Context applicationContext1 = context.getApplicationContext();
        j4.a secondTracker = new j4.a(applicationContext1, executor, 1);
        Context applicationContext2 = context.getApplicationContext();
        j4.f_2 versionedTracker = Build.VERSION.SDK_INT >= 24 ? new j4.i_2(applicationContext2, executor) : new k_2(applicationContext2, executor);
        Context applicationContext3 = context.getApplicationContext();
        j4.a thirdTracker = new j4.a(applicationContext3, executor, 2);
        this.database = firstTracker;
        this.stateHolder = secondTracker;
        this.scheduler = versionedTracker;
        this.dispatcher = thirdTracker;
    }

    /**
     * Like every event callback here, it forwards only when updateSessionState returns true, so
     * events for a period the source cannot map are dropped.
     */
    @Override
    public final void G(int windowIndex, x_2 periodId) {
        if (updateSessionState(windowIndex, periodId)) {
            ((m_2) this.scheduler).a();
        }
    }

    @Override
    public final void H(int windowIndex, x_2 periodId, o_2 loadInfo, t_2 loadData) {
        if (updateSessionState(windowIndex, periodId)) {
            ((B_2) this.stateHolder).g(loadInfo, offsetTimeRange(loadData, periodId));
        }
    }

    @Override
    public final void O(int windowIndex, x_2 periodId) {
        if (updateSessionState(windowIndex, periodId)) {
            ((m_2) this.scheduler).f();
        }
    }

    @Override
    public final void T(int windowIndex, x_2 periodId) {
        if (updateSessionState(windowIndex, periodId)) {
            ((m_2) this.scheduler).b();
        }
    }

    /**
     * Casts database to y_2, so it works only on an instance built with a database handle. It
     * passes DownloadWriteCallable variant 1, which uses the adapter stored in scheduler, with the
     * continuation to androidx.room.a.b.
     */
    public final Object writeItem(DownloadItem downloadItem, Continuation continuation) {
        return androidx.room.a.b((y_2) this.database, new DownloadWriteCallable(this, downloadItem, 1), continuation);
    }

    // Maps the period id and window index and refreshes both event dispatchers when they changed
    public final boolean updateSessionState(int windowIndex, x_2 periodId) {
        // A non-null periodId that the source maps to null makes the method return false at once,
        // leaving both dispatchers untouched; a null periodId stays null and processing continues.
        x_2 keyForMediaPeriodId;
        Object obj = this.database;
        if (periodId != null) {
            keyForMediaPeriodId = ((G2.h_2) this.dispatcher).x(obj, periodId);
            if (keyForMediaPeriodId == null) {
                return false;
            }
        } else {
            keyForMediaPeriodId = null;
        }
        G2.h_2 source = (G2.h_2) this.dispatcher;
        int mappedIndex = source.z(windowIndex, obj);
        B_2 eventDispatcher = (B_2) this.stateHolder;
        // A new B_2 is built only when the mapped index or key differs from the stored one. For
        // example, a stored index 0 and an event mapping to index 2 replace it, while a repeat of
        // index 2 with a key that passes E_2.a keeps the same object.
        if (eventDispatcher.a != mappedIndex || !E_2.a(eventDispatcher.b, keyForMediaPeriodId)) {
            this.stateHolder = new B_2(source.c.c, mappedIndex, keyForMediaPeriodId);
        }
        m_2 drmDispatcher = (m_2) this.scheduler;
        // scheduler is refreshed by the same rule, built from source.d.c instead of source.c.c.
        if (drmDispatcher.a != mappedIndex || !E_2.a(drmDispatcher.b, keyForMediaPeriodId)) {
            this.scheduler = new m_2(source.d.c, mappedIndex, keyForMediaPeriodId);
        }
        return true;
    }

    /**
     * Both times are mapped through the source's y. When neither changes, the original loadData is
     * returned as is; otherwise a new t_2 copies fields a to e and takes the two mapped times.
     */
    public final t_2 offsetTimeRange(t_2 loadData, x_2 periodId) {
        long startTime = ((G2.h_2) this.dispatcher).y(this.database, loadData.f);
        long endTime = ((G2.h_2) this.dispatcher).y(this.database, loadData.g);
        return (startTime == loadData.f && endTime == loadData.g) ? loadData : new t_2(loadData.a, loadData.b, loadData.c, loadData.d, loadData.e, startTime, endTime);
    }

    @Override
    public final void i(int windowIndex, x_2 periodId, o_2 loadInfo, t_2 loadData) {
        if (updateSessionState(windowIndex, periodId)) {
            ((B_2) this.stateHolder).l(loadInfo, offsetTimeRange(loadData, periodId));
        }
    }

    @Override
    public final void o(int windowIndex, x_2 periodId, t_2 loadData) {
        if (updateSessionState(windowIndex, periodId)) {
            ((B_2) this.stateHolder).b(offsetTimeRange(loadData, periodId));
        }
    }

    /**
     * Casts database to l0_2, so it needs the constructor that takes an r_2 owner and an l0_2
     * target.
     */
    @Override
    public final void onFailure(Throwable throwable) {
        ((l0_2) this.database).d();
    }

    /**
     * Handles result and target the same way. If e.get() on owner.b returns true the call runs
     * directly; otherwise it goes to c.execute wrapped in K_2 with code 3 or 4. Afterwards a p_2
     * holding result, first and second is registered on target through b.
     */
    @Override
    public final void onSuccess(Object obj) {
        L.n_2 result = (L.n_2) obj;
        r_2 owner = (r_2) this.dispatcher;
        L.e_2 firstState = (L.e_2) owner.b;
        if (firstState.e.get()) {
            result.a();
        } else {
            firstState.c.execute(new K_2(3, firstState, result));
        }
        l0_2 target = (l0_2) this.database;
        L.e_2 secondState = (L.e_2) owner.b;
        if (secondState.e.get()) {
            target.d();
        } else {
            secondState.c.execute(new K_2(4, secondState, target));
        }
        L.k_2 first = (L.k_2) this.stateHolder;
        L.k_2 second = (L.k_2) this.scheduler;
        target.b(E.f_2.V(), new p_2(result, 0, first, second));
    }

    @Override
    public final void p(int windowIndex, x_2 periodId, t_2 loadData) {
        if (updateSessionState(windowIndex, periodId)) {
            ((B_2) this.stateHolder).m(offsetTimeRange(loadData, periodId));
        }
    }

    @Override
    public final void q(int windowIndex, x_2 periodId, Exception exception) {
        if (updateSessionState(windowIndex, periodId)) {
            ((m_2) this.scheduler).e(exception);
        }
    }

    @Override
    public final void s(int windowIndex, x_2 periodId, int state) {
        if (updateSessionState(windowIndex, periodId)) {
            ((m_2) this.scheduler).d(state);
        }
    }

    @Override
    public final void u(int windowIndex, x_2 periodId) {
        if (updateSessionState(windowIndex, periodId)) {
            ((m_2) this.scheduler).c();
        }
    }

    @Override
    public final void v(int windowIndex, x_2 periodId, o_2 loadInfo, t_2 loadData, IOException iOException, boolean wasCanceled) {
        if (updateSessionState(windowIndex, periodId)) {
            ((B_2) this.stateHolder).j(loadInfo, offsetTimeRange(loadData, periodId), iOException, wasCanceled);
        }
    }

    @Override
    public final void z(int windowIndex, x_2 periodId, o_2 loadInfo, t_2 loadData) {
        if (updateSessionState(windowIndex, periodId)) {
            ((B_2) this.stateHolder).d(loadInfo, offsetTimeRange(loadData, periodId));
        }
    }

    public DownloadRepository(Object database, Object stateHolder, Object scheduler, Object dispatcher) {
        this.database = database;
        this.stateHolder = stateHolder;
        this.scheduler = scheduler;
        this.dispatcher = dispatcher;
    }

    /**
     * stateHolder, scheduler and dispatcher are the adapters used by DownloadWriteCallable variant
     * 0, variant 1 and any other variant; scheduler holds the DELETE adapter and dispatcher the
     * UPDATE adapter.
     */
    public DownloadRepository(y_2 roomDatabase) {
        this.database = roomDatabase;
        this.stateHolder = new l4.a(this, roomDatabase, 8);
        this.scheduler = new DownloadDeleteOrUpdateAdapter(roomDatabase, 0);
        this.dispatcher = new DownloadDeleteOrUpdateAdapter(roomDatabase, 1);
    }

    public DownloadRepository(r_2 owner, l0_2 target, L.k_2 first, L.k_2 second) {
        this.dispatcher = owner;
        this.database = target;
        this.stateHolder = first;
        this.scheduler = second;
    }

    /**
     * stateHolder comes from mediaSource.b(null) and scheduler starts with index 0 and no key;
     * updateSessionState replaces either when an event maps elsewhere.
     */
    public DownloadRepository(G2.h_2 mediaSource, Object id) {
        this.dispatcher = mediaSource;
        this.stateHolder = mediaSource.b(null);
        this.scheduler = new m_2(mediaSource.d.c, 0, null);
        this.database = id;
    }
}
