/*
 * Adapts a KeyDispatchDelegate to androidx KeyEventDispatcher.Component, passing
 * superDispatchKeyEvent straight to the delegate and returning its result unchanged; the stored
 * index plays no part in that dispatch.
 */
package app.ui2;

import android.view.KeyEvent;

import androidx.core.view.KeyEventDispatcher;

public final class KeyEventForwarder implements KeyEventDispatcher.Component {
    public final int index;
    public final KeyDispatchDelegate delegate;

    public KeyEventForwarder(KeyDispatchDelegate keyDispatchDelegate, int i) {
        this.index = i;
        this.delegate = keyDispatchDelegate;
    }

    @Override // androidx.core.view.KeyEventDispatcher.Component
    public final boolean superDispatchKeyEvent(KeyEvent keyEvent) {
        return this.delegate.superDispatchKeyEvent(keyEvent);
    }
}
