/*
 * A grab bag of static helpers. They cover theme and color lookups that pick style resources from
 * resolved attributes, rotation arithmetic, packing of floats and ints into longs, binary searches
 * over anchors and intervals, bit-field accessors over an int array with five ints per group,
 * array copies that insert or drop slots, and a suspending wait on a Task. The theme helpers
 * resolve attributes afresh on each call. H and x share per-view state through a view tag, and t
 * and u write into the caller's group array.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.view.n0_2;

import arrays.ArrayCopy;

import checks.Checks;

import com.google.android.gms.tasks.Task;

import common.CommonUtils;

import compat.ContextColors;

import contrast.ColorContrast;

import coroutines.CancellableWaiter;

import drawing.CachedDrawing;

import functions.BinaryCallback;

import geometry.PackedOffset;
import geometry.PackedRadius;

import graphics.GraphicHolder;
import graphics.GraphicShape;

import intervals.Interval;

import lazylayout.ItemProvider;

import listeners.ReleaseListener;

import painting.CachedPainting;

import resources.DrawableLoader;

import slots.Anchor;
import slots.RuntimeChecks;
import slots.SlotComposer;

import tags.ListenerList;

import tasks.CompletionListener;
import tasks.DirectExecutor;

import text.ModeValue;
import text.PackedRange;
import text.PlatformParagraph;
import text.PlatformSpec;
import text.TextSpec;

import tinting.DrawableTinting;

import units.PackedPosition;
import units.PackedSize;

import vectors.ObjectVector;

import wrapping.DrawableWrapping;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class e_2 {
    public static final int a_2 = 0;
    public static GraphicHolder b;
    public static GraphicShape c;
    public static CachedDrawing d;
    public static CachedPainting e;

    public static ContextThemeWrapper A(Context context, boolean alternate) {
        // Picks theme attribute 2130969026, or 2130968625 when alternate is true, and wraps
        // context with the style it resolves to, which is 0 if it is unresolved. If the wrapped
        // theme then resolves 2130969488 to a nonzero id, a second wrapper is layered on top with
        // the style chosen by J, not with that resolved id.
        int themeResId = L(!alternate ? 2130969026 : 2130968625, context);
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, themeResId);
        return L(2130969488, wrapper) != 0 ? new ContextThemeWrapper(wrapper, J(wrapper)) : wrapper;
    }

    public static int B(ContextThemeWrapper wrapper) {
        // Returns the style id that 2130969488 resolves to in the wrapper's theme, and falls back
        // to J's choice when it resolves to nothing.
        int themeResId = L(2130969488, wrapper);
        return themeResId == 0 ? J(wrapper) : themeResId;
    }

    public static final boolean C(int first, int second) {
        return first == second;
    }

    // Returns the current index of the item with the given key, or the given index if it cannot be found.
    public static final int D(int index, ItemProvider provider, Object key) {
        // A null key or an empty provider returns index unchanged. The provider must be an
        // androidx.compose.foundation.lazy.c_2, or the cast throws.
        if (key != null) {
            androidx.compose.foundation.lazy.c_2 lazyProvider = (androidx.compose.foundation.lazy.c_2) provider;
            if (lazyProvider.c() != 0) {
                // Checking the given index first spares the keyed lookup in the common case where
                // the item has not moved.
                if (index < lazyProvider.c() && Checks.areEqual(key, lazyProvider.d(index))) {
                    return index;
                }
                int found = lazyProvider.d.b(key);
                // A result of -1 means the key is absent, so the caller's index is kept.
                if (found != -1) {
                    return found;
                }
            }
        }
        return index;
    }

    public static int E(Context context) {
        // Returns -1 when the contrast ratio between -1 and the color resolved from attribute
        // 2130968912 is at least 3.0, and -570425344 otherwise. J compares against the latter to
        // choose a style.
        if (ColorContrast.calculateContrast(-1, K(context, 2130968912)) >= 3.0) {
            return -1;
        }
        return -570425344;
    }

    public static float F(Context context) {
        TypedValue value = new TypedValue();
        // Falls back to 0.5 when the theme does not define disabledAlpha.
        return context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, value, true) ? value.getFloat() : 0.5F;
    }

    public static Drawable G(int attr, Context context) {
        // Loads the drawable that attr references in the context theme and wraps it for tinting.
        // It is tinted with color 2131100702 only when N reports the flag set. An unresolved attr
        // hands resource id 0 to the loader.
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        Drawable drawable = DrawableWrapping.wrap(DrawableLoader.load(context, array.getResourceId(0, 0)));
        if (N(context)) {
            DrawableTinting.setTint(drawable, ContextColors.getColor(context, 2131100702));
        }
        // The TypedArray is recycled after its resource id has been read and is not used
        // afterwards.
        array.recycle();
        return drawable;
    }

    public static final ListenerList H(View view) {
        // Creates and attaches a list on first use, so repeated calls on one view share one list,
        // which x later drains.
        ListenerList tag = (ListenerList) view.getTag(2131362799);
        if (tag == null) {
            tag = new ListenerList();
            view.setTag(2131362799, tag);
        }
        return tag;
    }

    public static int I(int destRotation, int sourceRotation, boolean isOppositeFacing) {
        int result;
        // Opposite-facing uses (source - dest + 360) % 360: source 90 and dest 270 give 180, and
        // the +360 keeps the sum non-negative for angles in 0..359. Same-facing uses (source +
        // dest) % 360: 90 and 270 give 0.
        if (isOppositeFacing) {
            result = (sourceRotation - destRotation + 360) % 360;
        } else {
            result = (sourceRotation + destRotation) % 360;
        }
        // Inputs and result are logged only when debug logging is enabled for this tag.
        if (CommonUtils.isDebugEnabled("CameraOrientationUtil")) {
            CommonUtils.debug("CameraOrientationUtil",
                    android.support.v4.media.b_2.L("getRelativeImageRotation: destRotationDegrees=", destRotation,
                    ", sourceRotationDegrees=", sourceRotation, ", isOppositeFacing=").append(isOppositeFacing).append(", result=").append(result)
                    .toString());
        }
        return result;
    }

    public static int J(Context context) {
        // Chooses one of four style ids from two tests: N's flag, and whether E returned
        // -570425344.
        return N(context) ? E(context) == -570425344 ? 2132083614 : 2132083615
                : E(context) == -570425344 ? 2132083616 : 2132083613;
    }

    public static int K(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        // If the attribute points at a resource, the color is loaded from it. Otherwise the inline
        // data is the color, and an unresolved attribute leaves data at 0.
        if (value.resourceId != 0) {
            return context.getResources().getColor(value.resourceId);
        }
        return value.data;
    }

    public static int L(int attr, Context context) {
        TypedValue value = new TypedValue();
        // Returns 0 when the theme lacks the attribute, and A and B treat 0 as absent.
        return context.getTheme().resolveAttribute(attr, value, true) ? value.resourceId : 0;
    }

    public static final int M(int value, int shift) {
        // Shift binds before the mask, so this extracts the 5-bit field starting at bit shift. For
        // example, value 0x3E0 with shift 5 gives 31.
        return value >> shift & 0x1f;
    }

    public static boolean N(Context context) {
        TypedValue value = new TypedValue();
        // True only when the theme defines 2130969250 and its data is nonzero.
        return context.getTheme().resolveAttribute(2130969250, value, true) && value.data != 0;
    }

    public static final boolean O(long packed) {
        int stable = PackedOffset.STABLE;
        // True for any packed value other than PackedOffset.UNSPECIFIED.
        return packed != PackedOffset.UNSPECIFIED;
    }

    // Whether the point lies inside the ellipse centered at (centerX, centerY) with the packed radii.
    public static final boolean P(float x, float y, float centerX, float centerY, long radius) {
        // Points on the edge count as inside. A zero radius makes its term infinite or NaN, and
        // the test is then false.
        float dx = x - centerX;
        float dy = y - centerY;
        float radiusX = PackedRadius.getX(radius);
        float radiusY = PackedRadius.getY(radius);
        return dy * dy / (radiusY * radiusY) + dx * dx / (radiusX * radiusX) <= 1.0F;
    }

    // Binary search over anchors; negative locations are counted from the end of the given size.
    public static final int Q(ArrayList list, int target, int size) {
        // On a hit this returns the list index, and on a miss it returns -(insertion point + 1).
        // For locations 2, 5, 9 and target 6, mid 1 (5) moves low to 2, mid 2 (9) moves high to 1,
        // and -3 is returned. A location of -3 with size 10 compares as 7. The list must be sorted
        // by these adjusted locations.
        int high = list.size() - 1;
        int low = 0;
        while (low <= high) {
            int mid = low + high >>> 1;
            int location = ((Anchor) list.get(mid)).location;
            if (location < 0) {
                location += size;
            }
            int comparison = Checks.compare(location, target);
            if (comparison < 0) {
                low = mid + 1;
                continue;
            }
            if (comparison <= 0) {
                return mid;
            }
            high = mid - 1;
        }
        low++;
        return -low;
    }

    public static final void R(SlotComposer composer, Object value, BinaryCallback block) {
        androidx.compose.runtime.c_2 composerImpl = (androidx.compose.runtime.c_2) composer;
        // When the composer's O flag is set or K() differs from value, value is stored via f0 and
        // then passed with block to c. Otherwise nothing happens.
        if (composerImpl.O || !Checks.areEqual(composerImpl.K(), value)) {
            composerImpl.f0(value);
            composerImpl.c(value, block);
        }
    }

    public static void S(Context context, ProgressBar bar) {
        // Only indeterminate bars are tinted. SRC_IN keeps the drawable's shape and replaces its
        // color with the one N selects.
        if (!bar.isIndeterminate()) {
            return;
        }
        int color = ContextColors.getColor(context, N(context) ? 2131100694 : 2131100693);
        bar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static int T(int rotation) {
        int degrees;
        // Rotation codes 0 to 3 map to 0, 90, 180 and 270 degrees, and any other value throws
        // IllegalArgumentException.
        if (rotation != 0) {
            if (rotation != 1) {
                if (rotation != 2) {
                    if (rotation != 3) {
                        throw new IllegalArgumentException(android.support.v4.media.b_2.D("Unsupported surface rotation: ",
                                rotation));
                    }
                    degrees = 270;
                } else {
                    degrees = 180;
                }
            } else {
                degrees = 90;
            }
        } else {
            degrees = 0;
        }
        return degrees;
    }

    public static String U(int overflow) {
        // Names overflow codes 1, 2 and 3. Anything else, including 0, becomes "Invalid".
        return C(overflow, 1) ? "Clip" : C(overflow, 2) ? "Ellipsis" : C(overflow, 3) ? "Visible" : "Invalid";
    }

    public static final long a(float first, float second) {
        // Packs first into the high 32 bits and second into the low 32 bits using raw bits, so NaN
        // payloads survive. The 0xffffffff mask stops a negative float's sign-extended bits from
        // overwriting first, and shifting first by 32 discards its own sign extension.
        long high = Float.floatToRawIntBits(first);
        long packed = Float.floatToRawIntBits(second) & 0xffffffffL | high << 32;
        int stable = PackedSize.STABLE;
        return packed;
    }

    public static final long b(float first, float second) {
        // Same packing as a, for a PackedPosition value.
        long high = Float.floatToRawIntBits(first);
        long packed = Float.floatToRawIntBits(second) & 0xffffffffL | high << 32;
        int stable = PackedPosition.STABLE;
        return packed;
    }

    public static final long c(float first, float second) {
        // Same packing as a, for a PackedOffset value.
        long high = Float.floatToRawIntBits(first);
        long packed = Float.floatToRawIntBits(second) & 0xffffffffL | high << 32;
        int stable = PackedOffset.STABLE;
        return packed;
    }

    public static final long d(int start, int end) {
        // Negative start or end throws with both values in the message. Otherwise start goes high
        // and end goes low, so 3 and 7 give (3L << 32) | 7. Only the signs are checked, so start
        // may exceed end.
        if (start < 0) {
            String s = "start cannot be negative. [start: " + start + ", end: " + end + "]";
            throw new IllegalArgumentException(s.toString());
        }
        if (end < 0) {
            String s = "end cannot be negative. [start: " + start + ", end: " + end + "]";
            throw new IllegalArgumentException(s.toString());
        }
        int stable = PackedRange.STABLE;
        return end & 0xffffffffL | (long) start << 32;
    }

    // Finds the position of the interval that contains the given index.
    public static final int e(int index, ObjectVector intervals) {
        // Returns the position of the last interval whose startIndex is at most index, and the
        // intervals must be sorted by startIndex. For starts 0, 5, 10 and index 7, mid 1 starts at
        // 5 and low becomes 2, but 7 is below 10, so 1 is returned. An empty vector, or an index
        // before the first start, gives 0.
        int high = intervals.size - 1;
        int low = 0;
        while (low < high) {
            int mid = (high - low) / 2 + low;
            Object[] content = intervals.content;
            int start = ((Interval) content[mid]).startIndex;
            if (start != index) {
                if (start >= index) {
                    high = mid - 1;
                    continue;
                }
                low = mid + 1;
                if (index >= ((Interval) content[low]).startIndex) {
                    continue;
                }
            }
            low = mid;
            break;
        }
        return low;
    }

    public static final boolean f(int group, int[] groups) {
        // groups holds five ints per group. Word 1 packs flags in its high bits and a 26-bit value
        // in its low bits, and this tests bit 26.
        return (groups[group * 5 + 1] & 0x4000000) != 0;
    }

    public static final int g(int group, int[] groups) {
        // Word 4 of the group.
        return groups[group * 5 + 4];
    }

    public static final boolean h(TextSpec spec) {
        PlatformSpec platform = spec.platform;
        PlatformParagraph paragraph;
        ModeValue mode;
        if (platform != null && (paragraph = platform.paragraph) != null) {
            mode = new ModeValue(paragraph.mode);
        } else {
            mode = null;
        }
        // False only when the spec has a platform paragraph whose mode value is 1. A missing
        // platform or paragraph gives true.
        return !(mode != null && mode.value == 1);
    }

    public static final int i(int group, int[] groups) {
        // Word 3 of the group.
        return groups[group * 5 + 3];
    }

    public static final boolean j(int group, int[] groups) {
        // Tests bit 28 of word 1.
        return (groups[group * 5 + 1] & 0x10000000) != 0;
    }

    public static final boolean k(int group, int[] groups) {
        // Tests bit 29 of word 1.
        return (groups[group * 5 + 1] & 0x20000000) != 0;
    }

    public static final Object[] l(Object[] array, int index, Object key, Object value) {
        // Returns a new array two slots longer, with key at index and value at index + 1. The two
        // copy calls fill the remaining slots from array.
        Object[] result = new Object[array.length + 2];
        ArrayCopy.copyPart(array, result, 0, index, 6);
        ArrayCopy.copyInto(array, index + 2, result, index, array.length);
        result[index] = key;
        result[index + 1] = value;
        return result;
    }

    public static final boolean m(int group, int[] groups) {
        // Tests bit 30 of word 1.
        return (groups[group * 5 + 1] & 0x40000000) != 0;
    }

    public static final int n(ArrayList list, int target, int size) {
        // Turns Q's miss encoding back into the insertion point, so -3 becomes 2. Hits come back
        // unchanged.
        int position = Q(list, target, size);
        if (position < 0) {
            position++;
            position = -position;
        }
        return position;
    }

    public static final int o(int group, int[] groups) {
        // The low 26 bits of word 1, with every flag bit masked off.
        return groups[group * 5 + 1] & 0x3ffffff;
    }

    public static final int p(int group, int[] groups) {
        // Word 2 of the group.
        return groups[group * 5 + 2];
    }

    public static final Object[] q(int index, Object[] array) {
        // Builds an array two slots shorter than array from the parts before and after the pair at
        // index, which undoes l.
        Object[] result = new Object[array.length - 2];
        ArrayCopy.copyPart(array, result, 0, index, 6);
        ArrayCopy.copyInto(array, index, result, index + 2, array.length);
        return result;
    }

    public static final Object[] r(int index, Object[] array) {
        // Same as q, but drops a single slot at index.
        Object[] result = new Object[array.length - 1];
        ArrayCopy.copyPart(array, result, 0, index, 6);
        ArrayCopy.copyInto(array, index, result, index + 1, array.length);
        return result;
    }

    public static final int s(int group, int[] groups) {
        // Adds to word 4 the z of word 1 shifted right by 28, which counts the flags in bits 28 to
        // 30. With bits 28 and 30 set the shift gives 5, z gives 2, and the result is word 4 + 2.
        // A set bit 31 makes the shift negative, which z maps to 3.
        int address = group * 5;
        int base = groups[address + 4];
        return z(groups[address + 1] >> 28) + base;
    }

    public static final void t(int group, int value, int[] groups) {
        // value must be non-negative, which is checked before the write to word 3.
        RuntimeChecks.check(value >= 0);
        groups[group * 5 + 3] = value;
    }

    public static final void u(int group, int value, int[] groups) {
        // Replaces the low 26 bits of word 1 and keeps the top six flag bits. value must lie in 0
        // to 67108862, so it never spills into the flags.
        RuntimeChecks.check(value >= 0 && value < 67108863);
        int address = group * 5 + 1;
        groups[address] = value | groups[address] & 0xfc000000;
    }

    public static final void v(StringBuilder builder, int count) {
        // Appends count question marks separated by commas, so 3 gives "?,?,?". A zero or negative
        // count appends nothing.
        for (int index = 0; index < count; index++) {
            builder.append("?");
            if (index < count - 1) {
                builder.append(",");
            }
        }
    }

    public static final Object w(Task task, Continuation continuation) {
        try {
            Object result;
            // A completed task returns its result at once or throws. A stored exception takes
            // precedence over cancellation, and a checked exception escapes through sneakyThrow.
            if (task.isComplete()) {
                Exception exception = task.getException();
                if (exception != null) {
                    throw exception;
                }
                if (task.isCanceled()) {
                    throw new CancellationException("Task " + task + " was cancelled normally.");
                }
                result = task.getResult();
            } else {
                // An incomplete task gets a waiter built from the intercepted continuation. It is
                // made cancellable before the completion listener is attached, and the waiter's
                // result is returned.
                CancellableWaiter waiter = new CancellableWaiter(1, CommonUtils.intercepted(continuation));
                waiter.initCancellability();
                task.addOnCompleteListener(DirectExecutor.INSTANCE, new CompletionListener(waiter));
                result = waiter.getResult();
                CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            return result;
        } catch (Throwable thrown) {
            // Every Throwable, including the CancellationException above, is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    public static final void x(View view) {
        Checks.checkNotNullParameter(view, "<this>");
        // For each view that n0_2.c(view) yields, calls release on the owner of every
        // ReleaseListener in its tag list, from last to first. H attaches an empty list to any
        // view that had none.
        for (Iterator iterator = n0_2.c(view).iterator(); iterator.hasNext();) {
            View child = (View) iterator.next();
            ArrayList listeners = H(child).listeners;
            for (int index = CommonUtils.lastIndex(listeners); -1 < index; index--) {
                ((ReleaseListener) listeners.get(index)).owner.release();
            }
        }
    }

    public static final int y(float value) {
        // Gives the smallest int not below value: 2.1 gives 3, -2.1 gives -2, and whole numbers
        // are unchanged.
        return CommonUtils.roundToInt((float) Math.ceil(value));
    }

    public static final int z(int flags) {
        // Counts the set bits of a 3-bit value: 0 gives 0; 1, 2 and 4 give 1; 3, 5 and 6 give 2.
        // Seven, or any value outside 0 to 6 including negatives, gives 3.
        int count = 1;
        switch (flags) {
            case 0:
                count = 0;
                break;
            case 1:
            case 2:
            case 4:
                break;
            case 3:
            case 5:
            case 6:
                count = 2;
                break;
            default:
                count = 3;
                break;
        }
        return count;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime. The RuntimeException return
        // type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
