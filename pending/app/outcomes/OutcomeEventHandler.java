/*
 * Abstract base for outcome senders: it holds the client, store and request sender that subclasses
 * share, and each subclass decides in sendEvent how an event becomes a request.
 */
package app.outcomes;

import constraints.OutcomeStore;

import com.onesignal.L1_2;
import com.onesignal.h1_2;

import events.OutcomeEventData;

public abstract class OutcomeEventHandler {
    public final h1_2 client;
    public final OutcomeStore store;
    public final OutcomeRequestHandler sender;

    
    public OutcomeEventHandler(h1_2 client, OutcomeStore store, OutcomeRequestSender sender) {
        this.client = client;
        this.store = store;
        this.sender = sender;
    }

    public abstract void sendEvent(String appId, int deviceType, OutcomeEventData event, L1_2 responseHandler);
}
