/*
 * Holds public final N_2 fields, a static instance slot and a static SharedLock that every
 * instance shares. The constructor creates each holder and calls l with Boolean.FALSE on flagData,
 * busyFlag and one local holder. Of the stored fields, only flagData and busyFlag get a value
 * here; the others get no l call.
 */
package app.state;

import androidx.lifecycle.N_2;
import androidx.lifecycle.l0_2;

import shared.SharedLock;

public final class AppStateViewModel extends l0_2 {
    public static AppStateViewModel instance;
    public static final SharedLock sharedLock = new SharedLock();
    public final N_2 statusData = new N_2();
    public final N_2 busyFlag = new N_2();
    public final N_2 errorData = new N_2();
    public final N_2 flagData = new N_2();
    public final N_2 resultData;
    public final N_2 selectionData;
    public final N_2 draftData;
    public final N_2 progressData;
    public final N_2 messageData;

    public AppStateViewModel() {
        new N_2();
        this.resultData = new N_2();
        this.selectionData = new N_2();
        this.draftData = new N_2();
        this.progressData = new N_2();
        new N_2();
        new N_2();
        // Created and set, but never stored.
        N_2 localFlag = new N_2();
        this.messageData = new N_2();
        Boolean falseValue = Boolean.FALSE;
        this.flagData.l(falseValue);
        localFlag.l(falseValue);
        this.busyFlag.l(falseValue);
    }
}
