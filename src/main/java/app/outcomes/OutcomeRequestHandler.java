/*
 * Abstract base for outcome request senders: it keeps the OneSignal API client, which subclasses
 * use in sendRequest to send a JSON body with a response handler.
 */
package app.outcomes;

import kotlin.jvm.internal.Intrinsics;

import com.onesignal.OneSignalApiResponseHandler;
import com.onesignal.OneSignalAPIClient;

import org.json.JSONObject;

public abstract class OutcomeRequestHandler {
    public final OneSignalAPIClient client;

    
    public OutcomeRequestHandler(OneSignalAPIClient oneSignalClient) {
        // A null client is rejected here under the name client, before the field is set.
        Intrinsics.checkNotNullParameter(oneSignalClient, "client");
        this.client = oneSignalClient;
    }

    public abstract void sendRequest(JSONObject jsonObject, OneSignalApiResponseHandler responseHandler);
}
