/*
 * Sends an indirect outcome event: the event's JSON gets the app id and device type added and is
 * handed to the inherited request sender along with the caller's response handler. If building the
 * JSON fails, the exception is passed with a message to h1_2.f and nothing is sent.
 */
package app.outcomes;

import constraints.OutcomeStore;

import runtime.Intrinsics;

import com.onesignal.L1_2;
import com.onesignal.h1_2;

import events.OutcomeEventData;

import org.json.JSONException;
import org.json.JSONObject;

public final class IndirectOutcomeEventHandler extends OutcomeEventHandler {
    
    public IndirectOutcomeEventHandler(h1_2 oneSignalClient, OutcomeStore dataRepository, OutcomeRequestSender outcomeRequestSender) {
        super(oneSignalClient, dataRepository, outcomeRequestSender);
    }

    @Override
    public final void sendEvent(String appId, int deviceType, OutcomeEventData event, L1_2 responseHandler) {
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(event, "event");
        try {
            // org.json put replaces an existing key, so any app_id or device_type already in the
            // event's JSON is overwritten by the arguments, for example app_id becomes the appId
            // passed in.
            JSONObject jsonObject = event.toJsonObject().put("app_id", appId).put("device_type", deviceType);
            OutcomeRequestHandler outcomeRequestHandler = sender;
            Intrinsics.checkNotNullExpressionValue(jsonObject, "jsonObject");
            outcomeRequestHandler.sendRequest(jsonObject, responseHandler);
        } catch (JSONException e) {
            client.getClass();
            h1_2.f("Generating indirect outcome:JSON Failed.", e);
        }
    }
}
