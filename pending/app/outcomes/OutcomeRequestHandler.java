package app.outcomes;

import runtime.Intrinsics;

import com.onesignal.L1_2;
import com.onesignal.h1_2;

import org.json.JSONObject;

public abstract class OutcomeRequestHandler {
    public final h1_2 client;

    
    /**
     * A null client fails at once instead of on the first request.
     */
    public OutcomeRequestHandler(h1_2 oneSignalClient) {
        Intrinsics.checkNotNullParameter(oneSignalClient, "client");
        this.client = oneSignalClient;
    }

    public abstract void sendRequest(JSONObject jsonObject, L1_2 responseHandler);
}
