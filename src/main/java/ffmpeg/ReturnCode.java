/*
 * Wraps one int value whose toString is just the number, for example "0".
 */
package ffmpeg;

public final class ReturnCode {
    public final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
