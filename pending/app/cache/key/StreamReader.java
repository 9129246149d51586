/*
 * Adapts an InputStream to the Reader interface so header parsing can pull unsigned bytes,
 * big-endian 16-bit values, bulk reads and skips from a plain stream. Each method reads straight
 * from the shared stream, so calls consume bytes in the order they are made. Running out of data
 * is reported by throwing EndOfFileException, except when a bulk read gets some bytes or a skip
 * ends early, which return short counts instead.
 */
package app.cache.key;

import app.image.Reader;

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;

import java.io.IOException;
import java.io.InputStream;

public final class StreamReader implements Reader {
    public final InputStream inputStream;

    public StreamReader(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    @Override
    public int readUInt16() throws IOException {
        // The first byte read becomes the high byte because Java evaluates the left operand first:
        // bytes 0x12 then 0x34 give 0x1234.
        return (readUInt8() << 8) | readUInt8();
    }

    @Override
    public short readUInt8() throws IOException {
        int value = inputStream.read();
        if (value == -1) {
            throw new DefaultImageHeaderParser$Reader$EndOfFileException();
        }
        // A successful read() yields 0 to 255, so the cast keeps the unsigned value.
        return (short) value;
    }

    @Override
    public int read(int length, byte[] b) throws IOException {
        int totalBytesRead = 0;
        int bytesRead = 0;
        // Keeps reading until length bytes are filled or the stream ends, because one read() call
        // may return fewer bytes than asked for.
        while (totalBytesRead < length
                && (bytesRead = inputStream.read(b, totalBytesRead, length - totalBytesRead)) != -1) {
            totalBytesRead += bytesRead;
        }

        // Throws only when end of stream came before any byte was read; a partial fill returns a
        // count below length, and a length of 0 returns 0.
        if (totalBytesRead == 0 && bytesRead == -1) {
            throw new DefaultImageHeaderParser$Reader$EndOfFileException();
        }

        return totalBytesRead;
    }

    @Override
    public long skip(long total) throws IOException {
        // A negative request skips nothing.
        if (total < 0) {
            return 0;
        }
        long toSkip = total;
        while (toSkip > 0) {
            long skipped = inputStream.skip(toSkip);
            if (skipped > 0) {
                toSkip -= skipped;
            } else {
                // skip() returned 0, which does not prove end of stream, so reading one byte tells
                // end of stream apart from a stalled skip.
                int testEofByte = inputStream.read();
                if (testEofByte == -1) {
                    break; // EOF
                } else {
                    toSkip--;
                }
            }
        }
        // Reports the bytes actually skipped: asking for 10 with 4 left gives toSkip 6 and returns
        // 4.
        return total - toSkip;
    }
}
