/*
 * Maps one input to one output, chosen by kind. Kind 1 returns the session's output and ignores
 * the surface. Kind 2 stores the given core in the shared ProviderHolder instance and returns that
 * holder. Any other kind sets the preview view's stream state to STREAMING and returns null.
 */
package app.observers

import android.content.Context
import android.view.Surface

import androidx.camera.view.PreviewView

import app.core.SurfaceSession
import app.functions.Transform
import app.provider.ProviderHolder

class ResultMapper(
    @JvmField val source: Any?,
    @JvmField val kind: Int
) : Transform {

    override fun apply(o: Any?): Any?  {
        return when (kind) {
            1 -> {
                val session = source as SurfaceSession
                val surface = o as Surface?
                session.output
            }
            2 -> {
                val context = source as Context?
                val core = o as androidx.camera.core.a?
                val holder = ProviderHolder.instance
                // The holder is one shared instance, so each kind-2 mapping overwrites the core
                // stored by the previous one.
                holder.core = core
                kotlin.jvm.internal.g_2.h(context)
                holder
            }
            else -> {
                val view = source as androidx.camera.view.a
                val ignored = o as Void?
                view.b(PreviewView.StreamState.STREAMING)
                null
            }
        }

    }
}
