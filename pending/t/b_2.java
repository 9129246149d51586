/*
 * Builds a p_2 from a context, a y_2 config and a set, and rethrows a CameraUnavailableException
 * from its constructor as a wrapping InitializationException.
 */
package t;

import android.content.Context;

import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;

import java.util.LinkedHashSet;

import app.observers.p_2;

import w.y_2;

public final class b_2 {
    public static p_2 a(Context context, y_2 config, LinkedHashSet set) throws InitializationException {
        try {
            return new p_2(context, config, set);
        } catch (CameraUnavailableException e) {
            throw new InitializationException(e);
        }
    }
}
