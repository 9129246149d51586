/*
 * Writes ints and shorts to a wrapped stream in the byte order held in byteOrder, and passes
 * single bytes and byte arrays straight through. The unsigned helpers narrow their argument and
 * delegate to writeInt or writeShort. Variant 0 narrows without checking, while any other variant
 * first throws IllegalArgumentException for values above the unsigned maximum. byteOrder is
 * mutable, so each write uses whatever order is set at the time of the call.
 */
package app.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

public final class EndianOutputStream extends FilterOutputStream {
    public final int variant;
    public final OutputStream stream;
    public ByteOrder byteOrder;

    public EndianOutputStream(OutputStream outputStream, ByteOrder byteOrder, int i2) {
        super(outputStream);
        this.variant = i2;
        // This is the same stream super holds, and every write in this class goes to it directly.
        this.stream = outputStream;
        this.byteOrder = byteOrder;
    }

    /**
     * Writes the low eight bits of value; the wrapped stream's write(int) contract drops the
     * higher bits.
     */
    public final void writeByte(int value) throws IOException {
        switch (this.variant) {
            case 0:
                this.stream.write(value);
                return;
            default:
                this.stream.write(value);
                return;
        }
    }

    public final void writeUnsignedInt(long value) throws IOException {
        switch (this.variant) {
            case 0:
                // With no check, 4294967296 narrows to 0 and writes four zero bytes.
                writeInt((int) value);
                return;
            default:
                // Only the upper bound is checked. 4294967295 narrows to -1 and writes four 0xFF
                // bytes, 4294967296 throws, and a negative value passes and keeps its low 32 bits.
                if (value > 4294967295L) {
                    throw new IllegalArgumentException("val is larger than the maximum value of a 32-bit unsigned integer");
                }
                writeInt((int) value);
                return;
        }
    }

    public final void writeUnsignedShort(int value) throws IOException {
        switch (this.variant) {
            case 0:
                writeShort((short) value);
                return;
            default:
                // Example: 65535 narrows to short -1 and writes FF FF, while 65536 throws.
                // Negative input is not rejected.
                if (value > 65535) {
                    throw new IllegalArgumentException("val is larger than the maximum value of a 16-bit unsigned integer");
                }
                writeShort((short) value);
                return;
        }
    }

    public final void writeInt(int value) throws IOException {
        switch (this.variant) {
            case 0: {
                OutputStream outputStream = this.stream;
                ByteOrder order = this.byteOrder;
                // Example 0x12345678: big-endian writes 12 34 56 78, little-endian writes 78 56 34
                // 12. A null byteOrder matches neither constant, so nothing is written.
                if (order != ByteOrder.LITTLE_ENDIAN) {
                    if (order == ByteOrder.BIG_ENDIAN) {
                        outputStream.write((value >>> 24) & 255);
                        outputStream.write((value >>> 16) & 255);
                        outputStream.write((value >>> 8) & 255);
                        outputStream.write(value & 255);
                        return;
                    }
                    return;
                }
                outputStream.write(value & 255);
                outputStream.write((value >>> 8) & 255);
                outputStream.write((value >>> 16) & 255);
                outputStream.write((value >>> 24) & 255);
                return;
            }
            default: {
                OutputStream outputStream = this.stream;
                ByteOrder order = this.byteOrder;
                if (order != ByteOrder.LITTLE_ENDIAN) {
                    if (order == ByteOrder.BIG_ENDIAN) {
                        outputStream.write((value >>> 24) & 255);
                        outputStream.write((value >>> 16) & 255);
                        outputStream.write((value >>> 8) & 255);
                        outputStream.write(value & 255);
                        return;
                    }
                    return;
                }
                outputStream.write(value & 255);
                outputStream.write((value >>> 8) & 255);
                outputStream.write((value >>> 16) & 255);
                outputStream.write((value >>> 24) & 255);
                return;
            }
        }
    }

    public final void writeShort(short s) throws IOException {
        switch (this.variant) {
            case 0: {
                OutputStream outputStream = this.stream;
                ByteOrder order = this.byteOrder;
                if (order != ByteOrder.LITTLE_ENDIAN) {
                    if (order == ByteOrder.BIG_ENDIAN) {
                        // The short is widened with sign extension before the shift, and the mask
                        // keeps only the wanted byte. For example, 0xABCD widens to 0xFFFFABCD,
                        // shifts to 0x00FFFFAB and masks to AB.
                        outputStream.write((s >>> 8) & 255);
                        outputStream.write(s & 255);
                        return;
                    }
                    return;
                }
                outputStream.write(s & 255);
                outputStream.write((s >>> 8) & 255);
                return;
            }
            default: {
                OutputStream outputStream = this.stream;
                ByteOrder order = this.byteOrder;
                if (order != ByteOrder.LITTLE_ENDIAN) {
                    if (order == ByteOrder.BIG_ENDIAN) {
                        outputStream.write((s >>> 8) & 255);
                        outputStream.write(s & 255);
                        return;
                    }
                    return;
                }
                outputStream.write(s & 255);
                outputStream.write((s >>> 8) & 255);
                return;
            }
        }
    }

    @Override
    public final void write(byte[] bArr) throws IOException {
        switch (this.variant) {
            case 0:
                this.stream.write(bArr);
                return;
            default:
                this.stream.write(bArr);
                return;
        }
    }

    @Override
    public final void write(byte[] bArr, int offset, int length) throws IOException {
        switch (this.variant) {
            case 0:
                this.stream.write(bArr, offset, length);
                return;
            default:
                this.stream.write(bArr, offset, length);
                return;
        }
    }
}
