/*
 * Reports image orientation by reading the EXIF Orientation tag through ExifReader, and reports
 * every image type as UNKNOWN. The ByteBuffer overload wraps the buffer in a ByteBufferStream and
 * runs the stream path, so both kinds of input follow one result rule.
 */
package app.image;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import exif.ExifReader;
import loading.HeaderParser;
import pool.ArrayPool;
import streams.ByteBufferStream;
import util.ByteBufferUtil;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ExifOrientationParser implements HeaderParser {
    @Override
    public final int getOrientation(ByteBuffer byteBuffer, ArrayPool arrayPool) {
        AtomicReference atomicReference = ByteBufferUtil.BUFFER_REF;
        return getOrientation(new ByteBufferStream(byteBuffer), arrayPool);
    }

    @Override
    public final ImageHeaderParser$ImageType getType(InputStream inputStream) {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    @Override
    public final ImageHeaderParser$ImageType getType(ByteBuffer byteBuffer) {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    @Override
    public final int getOrientation(InputStream inputStream, ArrayPool arrayPool) {
        // A result of 0 is returned as -1; any other value, such as one in the EXIF range 1 to 8,
        // is passed through unchanged.
        int orientation = new ExifReader(inputStream).getAttributeInt(1, "Orientation");
        if (orientation == 0) {
            return -1;
        }
        return orientation;
    }
}
