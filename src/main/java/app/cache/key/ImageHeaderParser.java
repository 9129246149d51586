/*
 * Declares how orientation and image type are read from image data given either as an InputStream
 * or a ByteBuffer. Every method may throw IOException.
 */
package app.cache.key;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public interface ImageHeaderParser {
    /**
     * The orientation methods also take an ArrayPool, which the type methods do not.
     */
    int getOrientationFromStream(InputStream inputStream, ArrayPool arrayPool)
            throws IOException;

    int getOrientationFromBuffer(ByteBuffer byteBuffer, ArrayPool arrayPool)
            throws IOException;

    ImageType getTypeFromStream(InputStream is) throws IOException;

    ImageType getTypeFromBuffer(
            ByteBuffer byteBuffer) throws IOException;
}
