/*
 * Adapts one of three byte targets to the OutputStream API. The constructor sets a mode: 0 for a
 * ByteBuffer, 1 for a FileOutputStream and 2 for a ByteSink. Each method switches on that mode to
 * forward the call or fall back to the base OutputStream behaviour.
 */
package media;

import java.io.EOFException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

import app.community.actions.NullChecks;
import buffer.ByteSink;

public final class OutputStreamWrapper extends OutputStream {
    public final int mode;
    public final Object target;

    public OutputStreamWrapper(ByteBuffer target) {
        this.mode = 0;
        this.target = target;
    }

    public OutputStreamWrapper(FileOutputStream target) {
        this.mode = 1;
        this.target = target;
    }

    public OutputStreamWrapper(ByteSink sink) {
        this.mode = 2;
        this.target = sink;
    }

    /**
     * Modes 1 and 2 leave the wrapped target open, so whoever made the target must still close it.
     */
    public final void close() throws IOException {
        switch (this.mode) {
            case 1:
            case 2:
                return;
            default:
                super.close();
                return;
        }
    }

    public final void flush() throws IOException {
        switch (this.mode) {
            case 1:
                ((FileOutputStream) this.target).flush();
                return;
            case 2:
                return;
            default:
                super.flush();
                return;
        }
    }

    public final String toString() {
        switch (this.mode) {
            case 2:
                return this.target + ".outputStream()";
            default:
                return super.toString();
        }
    }

    public final void write(int value) throws IOException {
        switch (this.mode) {
            case 0 -> {
                ByteBuffer byteBuffer = (ByteBuffer) this.target;
                // A full buffer raises EOFException instead of growing or dropping the byte.
                if (!byteBuffer.hasRemaining()) {
                    throw new EOFException("Output ByteBuffer has no bytes remaining.");
                } else {
                    // Only the low eight bits are kept; for example, 0x1FF is written as 0xFF.
                    byteBuffer.put((byte) value);
                }
            }
            case 1 ->
                    ((FileOutputStream) this.target).write(value);
            default ->
                    ((ByteSink) this.target).writeByte(value);
        }
    }

    public final void write(byte[] bytes) throws IOException {
        switch (this.mode) {
            case 1:
                NullChecks.requireNotNull(bytes, "b");
                ((FileOutputStream) this.target).write(bytes);
                return;
            default:
                // In modes 0 and 2 this reaches write(b, 0, b.length), so the checks below apply.
                super.write(bytes);
                return;
        }
    }

    public final void write(byte[] b, int off, int len) throws IOException {
        switch (this.mode) {
            case 0:
                // Forces a NullPointerException for a null array before any bounds arithmetic.
                b.getClass();
                // The off + len >= 0 test catches int overflow. For example, off 1 and len
                // Integer.MAX_VALUE wrap to a negative sum and are rejected.
                if (off >= 0 && off <= b.length && len >= 0 && off + len <= b.length && off + len >= 0) {
                    if (len != 0) {
                        ByteBuffer byteBuffer = (ByteBuffer) this.target;
                        // Space is checked before the put, so a short buffer gets no partial
                        // write.
                        if (byteBuffer.remaining() < len) {
                            throw new EOFException("Output ByteBuffer has insufficient bytes remaining.");
                        }

                        byteBuffer.put(b, off, len);
                    }
                } else {
                    throw new IndexOutOfBoundsException();
                }
                break;
            case 1:
                NullChecks.requireNotNull(b, "bytes");
                ((FileOutputStream) this.target).write(b, off, len);
                break;
            default:
                NullChecks.requireNotNull(b, "data");
                ((ByteSink) this.target).writeBytes(off, b, len);
                break;
        }
    }
}
