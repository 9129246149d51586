/*
 * Holds shared static state: a lock object, an initialized flag and a cached Method.
 */
package app.dispatch;

import java.lang.reflect.Method;

public abstract class ReflectionCache {
	public static final Object LOCK = new Object();
	public static boolean initialized;
	public static Method cachedMethod;
}
