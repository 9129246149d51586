package cache.policy;

/**
 * Decides, per item and requested TargetSize, whether the result should be cached.
 */
public interface CachePolicy {
    boolean shouldCache(Object data, TargetSize size);
}
