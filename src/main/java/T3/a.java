package T3;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The count of requests in flight that ReferenceCounter keeps.
 */
public final class a {
    public final AtomicInteger a = new AtomicInteger(0);
}
