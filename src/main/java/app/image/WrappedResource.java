/*
 * Holds a payload for Glide as a Resource, and type chooses how it is sized, released and
 * reported: 0 is a Bitmap, 1 a byte array, 2 an AnimatedImageDrawable, and 3 or any other value a
 * File or other object. The byte-array and File constructors set their own type and reject null.
 * The generic constructor takes the caller's type as given, so a mismatch shows up as
 * ClassCastException in get or getSize.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import java.io.File;

public final class WrappedResource implements Resource {
    public final int type;
    public final Object data;

    public WrappedResource(byte[] bytes) {
        this.type = 1;
        Preconditions.checkNotNull(bytes, "Argument must not be null");
        this.data = bytes;
    }

    @Override
    public final int getSize() {
        switch (this.type) {
            case 0:
                return Util.getBitmapByteSize((Bitmap) this.data);
            case 1:
                return ((byte[]) this.data).length;
            case 2:
                AnimatedImageDrawable animatedImageDrawable = (AnimatedImageDrawable) this.data;
                int intrinsicWidth = animatedImageDrawable.getIntrinsicWidth() * animatedImageDrawable.getIntrinsicHeight();
                // Estimates two full ARGB_8888 frames. For example, a 100 x 50 drawable gives 5000
                // pixels x 4 bytes x 2 = 40000.
                return Util.getBytesPerPixel(Bitmap.Config.ARGB_8888) * intrinsicWidth * 2;
            default:
                // File and any other type report a size of 1.
                return 1;
        }
    }

    @Override
    public final void recycle() {
        switch (this.type) {
            // Only the animated drawable has live state to release, so other types are left
            // untouched.
            case 2:
                AnimatedImageDrawable animatedImageDrawable = (AnimatedImageDrawable) this.data;
                animatedImageDrawable.stop();
                animatedImageDrawable.clearAnimationCallbacks();
                return;
            default:
                return;
        }
    }

    @Override
    public final Class getResourceClass() {
        switch (this.type) {
            case 0:
                return Bitmap.class;
            case 1:
                return byte[].class;
            case 2:
                // Type 2 reports the general Drawable class rather than AnimatedImageDrawable. The
                // default branch reports the payload's own runtime class, such as File.
                return Drawable.class;
            default:
                return this.data.getClass();
        }
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return (Bitmap) this.data;
            case 1:
                return (byte[]) this.data;
            case 2:
                return (AnimatedImageDrawable) this.data;
            default:
                return this.data;
        }
    }

    public WrappedResource(Object obj, int type) {
        this.type = type;
        this.data = obj;
    }

    public WrappedResource(File file) {
        this.type = 3;
        Preconditions.checkNotNull(file, "Argument must not be null");
        this.data = file;
    }
}
