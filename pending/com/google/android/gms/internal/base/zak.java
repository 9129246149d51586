/*
 * PostAdapter subclass whose only behaviour is passing 10 to the superclass constructor.
 */
package com.google.android.gms.internal.base;

import adapter.PostAdapter;

public final class zak extends PostAdapter {
    public zak() { super(10); }
}
