package app.random;

import j$.util.concurrent.ThreadLocalRandom;

import java.util.Random;

import app.community.actions.g_2;

public final class ThreadLocalRandomSource extends h8.a {
    @Override
    public final Random a() {
        // The instance belongs to the calling thread, so use it only on that thread.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        g_2.j(current, "current(...)");
        return current;
    }
}
