/*
 * Builds fragments for the fragment manager by first asking a Koin scope for an instance of the
 * requested class, then falling back to reflection through a public no-argument constructor. The
 * scope is the one passed in, or the root scope of the holder's scope registry when none was
 * given. Reflection failures are rethrown as Fragment.InstantiationException, with the class name
 * in the message and the original exception as the cause.
 */
package app.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.api.CameraSource
import app.koin.KoinHolder
import app.scopes.ScopeRegistry
import org.koin.core.scope.Scope
import java.lang.reflect.InvocationTargetException

class KoinFragmentFactory(
    val koinScope: Scope?
) : FragmentFactory(), CameraSource {

    override fun getSource() = KoinHolder.get()

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val clazz = Class.forName(className).kotlin
        val fragment = if (koinScope != null) {
            koinScope.c(null, clazz, null) as Fragment?
        } else {
            (KoinHolder.get().scopeRegistry as ScopeRegistry).rootScope.c(null, clazz, null) as Fragment?
        }
        // A null result from the scope is not an error: control moves on to reflective
        // construction.
        if (fragment != null) {
            return fragment
        }

        // This is reached only when the scope gave null, so the class must then have a public
        // no-argument constructor.
        return try {
            val cls = FragmentFactory.c(classLoader, className)
            @Suppress("DEPRECATION")
            cls.getConstructor().newInstance() as Fragment
        } catch (e: InstantiationException) {
            throw Fragment.InstantiationException(
                "Unable to instantiate fragment $className: make sure " +
                        "class name exists, is public, and has an" +
                        " empty constructor that is public",
                e
            )
        } catch (e: IllegalAccessException) {
            throw Fragment.InstantiationException(
                "Unable to instantiate fragment $className: make sure " +
                        "class name exists, is public, and has an" +
                        " empty constructor that is public",
                e
            )
        } catch (e: NoSuchMethodException) {
            throw Fragment.InstantiationException(
                "Unable to instantiate fragment $className: could not find Fragment constructor",
                e
            )
        } catch (e: InvocationTargetException) {
            // The constructor itself threw, and its failure stays reachable as the cause.
            throw Fragment.InstantiationException(
                "Unable to instantiate fragment $className: calling Fragment constructor caused an exception",
                e
            )
        }

    }
}
