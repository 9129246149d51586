/*
 * Turns a Bitmap, Drawable or File into a Resource, and the type fixed at construction picks which
 * one: 0 for Bitmap, 1 for Drawable, and any other value for File. Inputs are cast to that class,
 * so passing a different class throws ClassCastException.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import drawables.DrawableResource;
import engine.Resource;
import loading.Options;
import loading.ResourceDecoder;

import java.io.File;

public final class MultiTypeModelLoader implements ResourceDecoder {
    public final int type;

    public MultiTypeModelLoader(int type) {
        this.type = type;
    }

    @Override
    public final boolean handles(Object obj, Options options) {
        // Every input of the expected class is accepted, and the options are not consulted.
        switch (this.type) {
            case 0:
                Bitmap bitmap = (Bitmap) obj;
                return true;
            case 1:
                Drawable drawable = (Drawable) obj;
                return true;
            default:
                File file = (File) obj;
                return true;
        }
    }

    @Override
    public final Resource buildLoadData(Object obj, int width, int height, Options options) {
        switch (this.type) {
            case 0:
                Bitmap bitmap = (Bitmap) obj;
                return new WrappedResource(bitmap, 0);
            case 1:
                Drawable drawable = (Drawable) obj;
                // A null Drawable yields null instead of a resource. The File branch rejects null
                // through the precondition in WrappedResource.
                return drawable != null ? new DrawableResource(drawable, 0) : null;
            default:
                File file = (File) obj;
                return new WrappedResource(file);
        }
    }
}
