package customtabs;

/**
 * Marks the object a {@link CastSessionHelper} reports to while it is alive (BaseActivity sets
 * itself as the helper's callback in onCreate and clears it in onDestroy). Its callers call no
 * member on it.
 */
public interface StoreProvider {
}
