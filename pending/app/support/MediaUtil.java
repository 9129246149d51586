/*
 * Static helpers for index checks, clamping numbers to ranges, turning a command string into an
 * argument array, building ranges, and suppressing layout on a view group. The abstract decode
 * method is a template: it checks the entry's buffer and then passes it to decodeBuffer, which
 * subclasses supply. The methods share no state except the suppressLayoutAllowed flag used by
 * setSuppressLayout.
 */
package app.support;

import android.os.Build;
import android.view.ViewGroup;

import androidx.compose.ui.text.style.ResolvedTextDirection;
import androidx.media3.common.Metadata;
import androidx.work.impl.model.WorkSpec;

import app.cache.entry.CacheEntry;
import app.support.g_2;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.Level;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public abstract class MediaUtil {
    /**
     * Valid indexes are 0 to size - 1, so an index equal to size throws.
     */
    public static final void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(com.google.android.gms.internal.gtm.a.t("index: ", index, ", size: ", size));
        }
    }

    /**
     * Unlike checkElementIndex, index == size passes, since a position may sit just after the last
     * element.
     */
    public static final void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(com.google.android.gms.internal.gtm.a.t("index: ", index, ", size: ", size));
        }
    }

    /**
     * Bounds are checked before order, so fromIndex 5, toIndex 3, size 2 throws
     * IndexOutOfBoundsException rather than IllegalArgumentException.
     */
    public static final void checkRangeIndexes(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            StringBuilder sb = new StringBuilder("fromIndex: ");
            sb.append(fromIndex);
            sb.append(", toIndex: ");
            sb.append(toIndex);
            sb.append(", size: ");
            throw new IndexOutOfBoundsException(sb.append(size).toString());
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException(com.google.android.gms.internal.gtm.a.t("fromIndex: ", fromIndex, " > toIndex: ", toIndex));
        }
    }

    /**
     * A NaN value fails the < test and is returned unchanged.
     */
    public static float coerceAtLeast(float value, float minimumValue) {
        return value < minimumValue ? minimumValue : value;
    }

    public static long coerceAtLeast(long value, long minimumValue) {
        return value < minimumValue ? minimumValue : value;
    }

    public static float coerceAtMost(float value, float maximumValue) {
        return value > maximumValue ? maximumValue : value;
    }

    public static long coerceAtMost(long value, long maximumValue) {
        return value > maximumValue ? maximumValue : value;
    }

    /**
     * Equal bounds are allowed and pin every value to that bound; coerceIn(15, 0, 10) returns 10.
     */
    public static double coerceIn(double value, double minimumValue, double maximumValue) {
        if (minimumValue > maximumValue) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + ".");
        }
        return value < minimumValue ? minimumValue : value > maximumValue ? maximumValue : value;
    }

    public static float coerceIn(float value, float minimumValue, float maximumValue) {
        if (minimumValue > maximumValue) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + ".");
        }
        return value < minimumValue ? minimumValue : value > maximumValue ? maximumValue : value;
    }

    public static int coerceIn(int value, int minimumValue, int maximumValue) {
        if (minimumValue > maximumValue) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + ".");
        }
        return value < minimumValue ? minimumValue : value > maximumValue ? maximumValue : value;
    }

    public static long coerceIn(long value, long minimumValue, long maximumValue) {
        if (minimumValue > maximumValue) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + ".");
        }
        return value < minimumValue ? minimumValue : value > maximumValue ? maximumValue : value;
    }

    /**
     * The range is rejected first when range.a() is true; otherwise the value may be replaced by
     * the range.a or range.b bound, each chosen by two j8.d_2.b comparisons.
     */
    public static Comparable coerceInFloatRange(Float value, j8.d_2 range) {
        w6.g_2.k(range, "range");
        if (range.a()) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: " + range + ".");
        }
        float minimum = range.a;
        return j8.d_2.b(value, minimum) && !j8.d_2.b(minimum, value) ? Float.valueOf(minimum) : (!j8.d_2.b(range.b, value) || j8.d_2.b(value, range.b)) ? value : Float.valueOf(range.b);
    }

    // Splits a command line on spaces, keeping quoted parts together.
    public static o5.c_2 splitCommand(String arguments) {
        Level level = FFmpegKitConfig.a_2;
        ArrayList argumentList = new ArrayList();
        StringBuilder currentArgument = new StringBuilder();
        boolean singleQuoteStarted = false;
        boolean doubleQuoteStarted = false;
        // Spaces split arguments only outside quotes, and the quote characters that open and close
        // a group are dropped. A quote of the other kind inside a group is kept, and a quote after
        // a backslash is kept along with the backslash. For example, -i "my file.mp4" out gives
        // three arguments: -i, my file.mp4 and out.
        for (int i = 0; i < arguments.length(); i++) {
            Character previousChar = i > 0 ? Character.valueOf(arguments.charAt(i - 1)) : null;
            char currentChar = arguments.charAt(i);
            if (currentChar == ' ') {
                if (singleQuoteStarted || doubleQuoteStarted) {
                    currentArgument.append(currentChar);
                } else if (currentArgument.length() > 0) {
                    argumentList.add(currentArgument.toString());
                    currentArgument = new StringBuilder();
                }
            } else if (currentChar != '\'' || (previousChar != null && previousChar.charValue() == '\\')) {
                if (currentChar != '\"') {
                    currentArgument.append(currentChar);
                } else if (previousChar == null || previousChar.charValue() != '\\') {
                    if (doubleQuoteStarted) {
                        doubleQuoteStarted = false;
                    } else if (singleQuoteStarted) {
                        currentArgument.append(currentChar);
                    } else {
                        doubleQuoteStarted = true;
                    }
                } else {
                    currentArgument.append(currentChar);
                }
            } else if (singleQuoteStarted) {
                singleQuoteStarted = false;
            } else if (doubleQuoteStarted) {
                currentArgument.append(currentChar);
            } else {
                singleQuoteStarted = true;
            }
        }
        // The last argument has no trailing space to end it, so it is flushed here; empty input
        // yields an empty array.
        if (currentArgument.length() > 0) {
            argumentList.add(currentArgument.toString());
        }
        String[] argumentArray = new String[argumentList.size()];
        argumentList.toArray(argumentArray);
        // The parsed array and FFmpegKitConfig.i go into a new o5.c_2, which is passed to
        // FFmpegKitConfig.b and then returned.
        o5.c_2 session = new o5.c_2(argumentArray, FFmpegKitConfig.i);
        FFmpegKitConfig.b(session);
        return session;
    }

    public Metadata decode(CacheEntry cacheEntry) {
        ByteBuffer byteBuffer = cacheEntry.buffer;
        // Dereferencing the buffer makes a null buffer fail here, before the checks below.
        byteBuffer.getClass();
        // The checked condition requires the buffer to start at position 0 and to be backed by an
        // array with offset 0.
        com.bumptech.glide.c_2.n(byteBuffer.position() == 0 && byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0);
        return decodeBuffer(cacheEntry, byteBuffer);
    }

    /**
     * Subclasses decode the buffer that decode has already checked.
     */
    public abstract Metadata decodeBuffer(CacheEntry cacheEntry, ByteBuffer byteBuffer);

    public static final g_2 toSystemIdInfo(WorkSpec workSpec) {
        w6.g_2.k(workSpec, "<this>");
        return new g_2(workSpec.a_2, workSpec.t);
    }

    public static final ResolvedTextDirection directionAtOffset(androidx.compose.ui.text.e_2 layoutResult, int offset) {
        // For empty text, both neighbour lookups are skipped and m is used directly.
        boolean hasText = layoutResult.a_2.a_2.length() != 0;
        if (hasText) {
            int line = layoutResult.f(offset);
            // An offset sharing its line with a neighbour takes the first direction lookup
            if ((offset != 0 && line == layoutResult.f(offset - 1)) || (offset != layoutResult.a_2.a_2.a.length() && line == layoutResult.f(offset + 1))) {
                return layoutResult.a(offset);
            }
        }
        return layoutResult.m(offset);
    }

    /**
     * Only a positive step is accepted. It is negated when range.c is zero or below, so a step of
     * 3 becomes -3.
     */
    public static j8.e_2 withStep(j8.g_2 range, int step) {
        w6.g_2.k(range, "<this>");
        boolean positive = true;
        if (step <= 0) {
            positive = false;
        }
        if (!positive) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        if (range.c <= 0) {
            step = -step;
        }
        return new j8.e_2(range.a, range.b, step);
    }

    /**
     * Shared by every caller and cleared for good after the first NoSuchMethodError, so later
     * calls below API 29 do nothing.
     */
    public static boolean suppressLayoutAllowed = true;

    public static void setSuppressLayout(ViewGroup viewGroup, boolean suppress) {
        // From API 29 the call is made directly; on older releases it is tried only while the flag
        // is still set.
        if (Build.VERSION.SDK_INT >= 29) {
            viewGroup.suppressLayout(suppress);
        } else {
            if (suppressLayoutAllowed) {
                try {
                    viewGroup.suppressLayout(suppress);
                } catch (NoSuchMethodError e) {
                    // Not available on this platform; stop trying
                    suppressLayoutAllowed = false;
                }
            }
        }
    }

    public static j8.g_2 until(int start, int end) {
        // The end is exclusive, so until(0, 5) gives 0 to 4 with step 1. An end of
        // Integer.MIN_VALUE returns j8.g_2.d, because end - 1 would wrap around to
        // Integer.MAX_VALUE.
        return end <= Integer.MIN_VALUE ? j8.g_2.d : new j8.g_2(start, end - 1, 1);
    }
}
