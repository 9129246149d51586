/*
 * Runs one of four unrelated actions, chosen by mode, on the two values captured at construction
 * and the value passed to accept. Mode 0 releases a Surface together with its SurfaceTexture. Mode
 * 1 calls a on n and then removes it from e.i. Mode 2 forwards both captured values and the
 * incoming throwable to d_2.e. Any other mode treats the argument as a recorded file's Uri and
 * asks the media scanner to index it.
 */
package media

import B.c_2
import L.e_2
import L.n_2
import M1.Consumer
import N.A_2
import N.q_2
import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaScannerConnection
import android.net.Uri
import android.view.Surface
import androidx.camera.video.d_2
import androidx.concurrent.futures.j_2
import kotlin.jvm.internal.g_2

class SwitchConsumer(val mode: Int, val param1: Any?, val param2: Any?) : Consumer<Any?> {
    override fun accept(arg: Any?) {
        when (mode) {
            0 -> {
                val surface = param1 as Surface
                val st = param2 as SurfaceTexture
                surface.release()
                st.release()
            }
            1 -> {
                var e =   param1 as e_2
                var n =   param2 as n_2
                n.a();
                e.i.remove(n);
            }
            2 -> d_2.e(param1 as d_2?, param2 as j_2?, arg as Throwable?)
            else -> {
                val q = param1 as q_2
                val context = param2 as Context
                val uri = arg as Uri
                // An empty Uri is skipped without scanning and without logging.
                if (uri != Uri.EMPTY) {
                    val scannedFilePath =
                        g_2.g(q.b.c, uri)

                    // When no file path can be found for the Uri, a warning is logged instead of
                    // starting a scan.
                    if (scannedFilePath != null) {
                        MediaScannerConnection.scanFile(
                            context,
                            arrayOf(scannedFilePath),
                            null,
                            A_2()
                        )
                    } else {
                        c_2.A(
                            "Recorder",
                            "Skipping media scanner scan. Unable to retrieve file path from URI: $uri"
                        )
                    }
                }

            }
        }
    }
}
