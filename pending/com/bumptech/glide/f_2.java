/*
 * Collects the components and settings needed to build the loader. Its public fields stay null
 * until a caller assigns them. a, b, l and m are created with each instance and are final.
 */
package com.bumptech.glide;

import androidx.datastore.preferences.protobuf.l0_2;
import androidx.lifecycle.M_2;

import cache.DiskStoreFactory;
import cache.MemoryStore;

import executor.TaskExecutor;

import java.util.List;

import load.LoadEngine;

import maps.CapacityMap;

import monitor.MonitorFactory;
import monitor.RetrieverFactory;

import pool.ArrayStore;
import pool.BitmapStore;

import sizing.SizeCalculator;

public final class f_2 {
    public LoadEngine c;
    public BitmapStore d;
    public ArrayStore e;
    public MemoryStore f;
    public TaskExecutor g;
    public TaskExecutor h;
    public DiskStoreFactory i;
    public SizeCalculator j;
    public MonitorFactory k;
    public RetrieverFactory n;
    public TaskExecutor o;
    public List p;
    public final CapacityMap a = new CapacityMap(0);
    public final M_2 b = new M_2(4);
    public final int l;
    public final l0_2 m;

    public f_2() {
        // l is always 4, and m receives this instance itself along with 25, before the constructor
        // returns.
        l = 4;
        m = new l0_2(this, 25);
    }
}
