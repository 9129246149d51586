/*
 * Wraps the application context and carries the shared loading components passed to its
 * constructor, most of them final. a() builds a locked LoadOptions on its first call and returns
 * that same instance afterwards. b() obtains an h_2 through a MemoizedSupplier that wraps the
 * given factory.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.datastore.preferences.protobuf.l0_2;
import androidx.lifecycle.M_2;

import factories.LazyFactory;

import java.util.List;
import java.util.Map;

import load.LoadEngine;
import load.MemoizedSupplier;

import maps.CapacityMap;

import monitor.MonitorFactory;

import pool.ArrayStore;

import request.LoadOptions;

/**
 * Application-scoped context holding the shared loading components.
 */
public final class g_2 extends ContextWrapper {
    public static final a k = new a();
    public LoadOptions j;
    public final ArrayStore a;
    public final MonitorFactory c;
    public final l0_2 d;
    public final List e;
    public final Map f;
    public final LoadEngine g;
    public final M_2 h;
    public final int i;
    public final MemoizedSupplier b;

    public g_2(Context context, ArrayStore arrayStore, LazyFactory factory, MonitorFactory monitorFactory, l0_2 optionsFactory,
            CapacityMap transitionOptions, List listeners, LoadEngine engine, M_2 experiments, int logLevel) {
        // Only the application context is wrapped, so the wrapper does not hold the given context
        // itself.
        super(context.getApplicationContext());
        a = arrayStore;
        this.c = monitorFactory;
        this.d = optionsFactory;
        e = listeners;
        this.f = transitionOptions;
        g = engine;
        h = experiments;
        this.i = logLevel;
        b = new MemoizedSupplier(factory);
    }

    /**
     * Synchronized so that concurrent first calls share one instance rather than each building its
     * own.
     */
    public final synchronized LoadOptions a() {
        if (j == null) {
            // fails fast when no options factory was supplied
            d.getClass();
            LoadOptions options = new LoadOptions();
            options.locked = true;
            j = options;
        }
        return j;
    }

    public final h_2 b() {
        // The cast requires the factory to produce an h_2.
        return (h_2) b.get();
    }
}
