/*
 * Static helpers, mostly one-call wrappers over Compose runtime, layout, pointer input, logging,
 * string building, Bundle and Parcel calls, with no state shared between them. The largest,
 * findModifierLocal, searches up the layout tree for the nearest node that provides a
 * modifier-local key. The four intrinsic methods share one pattern. Each wraps every measurable in
 * an IntrinsicRequest, builds a constraint from the one known dimension, runs the box measure
 * policy in a LayoutScope, and returns one side of the result.
 */
package app.compose.util;

import alignment.Element;
import alignment.Modifier;
import alignment.ModifierCompanion;

import graphics.shape.Canvas2;
import graphics.Easing;
import graphics.Shape;

import items.ItemSink;

import posts.Item;
import posts.PostClickListener;

import layout.BoxMeasurePolicy;
import layout.IntrinsicRequest;
import layout.IntrinsicScope;
import layout.LayoutResult;
import layout.LayoutScope;
import layout.Measurable;
import layout.PlayerSource;

import collection.MutableVector;

import locals.LocalConsumer;
import locals.LocalKey;

import nodes.DelegatingNode;
import nodes.NodeLink;

import media.MediaExtras;
import media.MediaTitles;

import box.BoxScopeContent;

import callbacks.CommunityItem;
import callbacks.SuspendAction;

import pointer.PointerInputScope;

import actions.Intrinsics;

import hooks.InstanceHook;

import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.media.b_2;

import androidx.camera.core.impl.l0_2;
import androidx.compose.runtime.c_2;
import androidx.compose.ui.input.pointer.PointerEventPass;
import androidx.compose.ui.input.pointer.d_2;
import androidx.compose.ui.layout.IntrinsicMinMax;
import androidx.compose.ui.layout.IntrinsicWidthHeight;
import androidx.compose.ui.node.i_2;
import androidx.compose.ui.node.m_2;

import j$.util.function.DoubleUnaryOperator$Wrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;

public abstract class BundleArgs {

    /**
     * Runs the lambda with the scope, the composer and the boxed slot, and only then calls
     * composer.U with version, so U always follows the lambda's work.
     */
    public static void invokeWithRecomposeScope(int slot, androidx.compose.runtime.internal.a lambda, BoxScopeContent scope, androidx.compose.runtime.c_2 composer, int version) {
        lambda.invoke(scope, composer, Integer.valueOf(slot));
        composer.U(version);
    }

    /**
     * Always throws ClassCastException whatever element is given, so it never returns normally.
     */
    public static void throwClassCast(Element element) {
        throw new ClassCastException();
    }

    /**
     * Hands the four flags to composer.t in argument order: first, second, third, fourth.
     */
    public static void writeBooleans(androidx.compose.runtime.c_2 composer, boolean first, boolean second, boolean third, boolean fourth) {
        composer.t(first);
        composer.t(second);
        composer.t(third);
        composer.t(fourth);
    }

    /**
     * Logs under id the prefix followed by the number. For example, prefix "count=" and value 3
     * log "count=3".
     */
    public static void logPrefixedInt(String prefix, int value, String id) {
        PostClickListener.log(id, new StringBuilder(prefix).append(value).toString());
    }

    /**
     * A null value is appended as the text "null" by StringBuilder.
     */
    public static void logPrefixedString(String prefix, String value, String id) {
        PostClickListener.log(id, new StringBuilder(prefix).append(value).toString());
    }

    /**
     * The null check receives key as its second argument, while the lookup uses value. The class
     * loader is set before containsKey so that reading the bundle can resolve the given class's
     * Parcelable types.
     */
    public static boolean bundleContainsKey(Bundle bundle, String key, Class clazz, String value) {
        Intrinsics.checkNotNull(bundle, key);
        bundle.setClassLoader(clazz.getClassLoader());
        return bundle.containsKey(value);
    }

    /**
     * Returns a seven-element array in argument order, with both easings converted by
     * DoubleUnaryOperator$Wrapper and both floats boxed.
     */
    public static Object[] packArguments(String a1, float[] a2, float[] a3, Easing a4, Easing a5, float a6, float a7) {
        return new Object[]{a1, a2, a3, DoubleUnaryOperator$Wrapper.convert(a4), DoubleUnaryOperator$Wrapper.convert(a5), Float.valueOf(a6), Float.valueOf(a7)};
    }

    /**
     * The predicate's result is cast to Boolean and unboxed. A non-Boolean result throws
     * ClassCastException, and a null result throws NullPointerException.
     */
    public static boolean invokeAsBoolean(Element value, CommunityItem predicate) {
        return ((Boolean) predicate.invoke(value)).booleanValue();
    }

    // Walks the ancestor chain of the node and returns the first value provided for the key,
    // or the key's default when no ancestor provides one.
    public static Object findModifierLocal(LocalConsumer modifier, LocalKey key) {
        // The search starts from the a_2 node of the modifier, and its Y field serves as the
        // attached flag.
        androidx.compose.ui.c_2 sentinel = ((androidx.compose.ui.c_2) modifier).a_2;
        boolean attached = sentinel.Y;
        if (!attached) {
            throw new IllegalArgumentException("ModifierLocal accessed from an unattached node".toString());
        }
        if (!attached) {
            throw new IllegalStateException("visitAncestors called on an unattached node".toString());
        }
        // Scanning begins at the e link of the start node, and each further step follows e again.
        // m_2.x gives the layout node whose chain is searched first.
        androidx.compose.ui.c_2 node = sentinel.e;
        i_2 currentParent = m_2.x(modifier);
        while (currentParent != null) {
            // Bit 32 of the chain head's d field is tested first, so a chain without it is skipped
            // without visiting its nodes.
            if ((currentParent.q0.head.d & 32) != 0) {
                for (; node != null; node = node.e) {
                    if ((node.c & 32) != 0) {
                        androidx.compose.ui.c_2 delegate = node;
                        MutableVector stack = null;
                        // Depth-first walk over one node and its delegates using an explicit
                        // stack. A LocalConsumer that provides the key ends the whole search with
                        // its value. A DelegatingNode is expanded into its children that carry bit
                        // 32.
                        while (delegate != null) {
                            if (delegate instanceof LocalConsumer) {
                                LocalConsumer modifierLocalConsumer = (LocalConsumer) delegate;
                                if (modifierLocalConsumer.getProvidedValues().contains(key)) {
                                    return modifierLocalConsumer.getProvidedValues().getValue(key);
                                }
                            } else if ((delegate.c & 32) != 0 && delegate instanceof DelegatingNode) {
                                androidx.compose.ui.c_2 deepChild = ((DelegatingNode) delegate).delegateHead;
                                int childCount = 0;
                                for (; deepChild != null; deepChild = deepChild.f) {
                                    if ((deepChild.c & 32) != 0) {
                                        // The first matching child replaces delegate directly.
                                        // From the second match on, the pending delegate and each
                                        // later child go onto a stack created on demand with room
                                        // for 16. For example, with children A and B, delegate
                                        // becomes A, then the stack holds A and B and delegate is
                                        // null.
                                        if (++childCount == 1) {
                                            delegate = deepChild;
                                        } else {
                                            if (stack == null) {
                                                stack = new MutableVector(new androidx.compose.ui.c_2[16]);
                                            }
                                            if (delegate != null) {
                                                stack.add(delegate);
                                                delegate = null;
                                            }
                                            stack.add(deepChild);
                                        }
                                    }
                                }
                                // With exactly one matching child the walk continues straight into
                                // it. Otherwise the next node is taken from the stack through
                                // m_2.e.
                                if (childCount == 1) {
                                    continue;
                                }
                            }
                            delegate = m_2.e(stack);
                        }
                    }
                }
            }
            // Moves to the parent layout node and resumes from the tail of its chain. If there is
            // no parent, node becomes null and the outer loop ends.
            currentParent = currentParent.r();
            if (currentParent != null) {
                NodeLink nodeChain = currentParent.q0;
                if (nodeChain != null) {
                    node = nodeChain.tail;
                    continue;
                }
            }
            node = null;
        }
        // When no ancestor provides the key, defaultFactory is invoked on every such miss; nothing
        // is stored here.
        return key.defaultFactory.invoke();
    }

    /**
     * A stored value that is not a String makes the cast throw ClassCastException.
     */
    public static String getStringOption(l0_2 viewModel, String defaultValue) {
        Object value = viewModel.O(MediaExtras.KEY, defaultValue);
        return (String) value;
    }

    /**
     * The title option is read with a null default, and whatever comes back, null included, is
     * passed to b_2.O.
     */
    public static void setTitleFromOption(l0_2 viewModel) {
        Object option = viewModel.O(MediaTitles.TITLE, null);
        b_2.O(option);
    }

    /**
     * Each measurable is wrapped as a max-height request, so the policy measures intrinsic sizes
     * rather than real placement. The constraint is built from width only, and the result's height
     * is returned. An empty list still runs the policy, with no children.
     */
    public static int maxIntrinsicHeight(BoxMeasurePolicy measurePolicy, IntrinsicScope scope, List measurables, int width) {
        java.util.ArrayList measurablesWrappers = new java.util.ArrayList(measurables.size());
        int i = 0;
        int count = measurables.size();
        while (i < count) {
            Measurable measurable = (Measurable) measurables.get(i);
            java.util.ArrayList constraints = measurablesWrappers;
            constraints.add(new IntrinsicRequest(measurable, IntrinsicMinMax.Max, IntrinsicWidthHeight.Height));
            i++;
        }
        long constraints1 = com.bumptech.glide.c_2.d(width, 0, 13);
        LayoutScope measureScope = new LayoutScope(scope, scope.getLayoutDirection());
        return measurePolicy.measure(measureScope, measurablesWrappers, constraints1).getHeight();
    }

    /**
     * Mirror of maxIntrinsicHeight: it asks for max widths, fixes height in the constraint, and
     * returns the measured width.
     */
    public static int maxIntrinsicWidth(BoxMeasurePolicy measurePolicy, IntrinsicScope scope, List measurables, int height) {
        java.util.ArrayList measurablesWrappers = new java.util.ArrayList(measurables.size());
        int i = 0;
        int count = measurables.size();
        while (i < count) {
            Measurable measurable = (Measurable) measurables.get(i);
            java.util.ArrayList constraints = measurablesWrappers;
            constraints.add(new IntrinsicRequest(measurable, IntrinsicMinMax.Max, IntrinsicWidthHeight.Width));
            i++;
        }
        long constraints1 = com.bumptech.glide.c_2.d(0, height, 7);
        LayoutScope measureScope = new LayoutScope(scope, scope.getLayoutDirection());
        return measurePolicy.measure(measureScope, measurablesWrappers, constraints1).getWidth();
    }

    /**
     * Same as maxIntrinsicHeight but with min-height requests, so the policy sees each child's
     * smallest height for the given width.
     */
    public static int minIntrinsicHeight(BoxMeasurePolicy measurePolicy, IntrinsicScope scope, List measurables, int width) {
        java.util.ArrayList measurablesWrappers = new java.util.ArrayList(measurables.size());
        int i = 0;
        int count = measurables.size();
        while (i < count) {
            Measurable measurable = (Measurable) measurables.get(i);
            java.util.ArrayList constraints = measurablesWrappers;
            constraints.add(new IntrinsicRequest(measurable, IntrinsicMinMax.Min, IntrinsicWidthHeight.Height));
            i++;
        }
        long constraints1 = com.bumptech.glide.c_2.d(width, 0, 13);
        LayoutScope measureScope = new LayoutScope(scope, scope.getLayoutDirection());
        return measurePolicy.measure(measureScope, measurablesWrappers, constraints1).getHeight();
    }

    /**
     * Same as maxIntrinsicWidth but with min-width requests.
     */
    public static int minIntrinsicWidth(BoxMeasurePolicy measurePolicy, IntrinsicScope scope, List measurables, int height) {
        java.util.ArrayList measurablesWrappers = new java.util.ArrayList(measurables.size());
        int i = 0;
        int count = measurables.size();
        while (i < count) {
            Measurable measurable = (Measurable) measurables.get(i);
            java.util.ArrayList constraints = measurablesWrappers;
            constraints.add(new IntrinsicRequest(measurable, IntrinsicMinMax.Min, IntrinsicWidthHeight.Width));
            i++;
        }
        long constraints1 = com.bumptech.glide.c_2.d(0, height, 7);
        LayoutScope measureScope = new LayoutScope(scope, scope.getLayoutDirection());
        return measurePolicy.measure(measureScope, measurablesWrappers, constraints1).getWidth();
    }

    /**
     * Passes seed as the first argument and a constant 0 as the second to sink.insert.
     */
    public static void appendItem(ItemSink sink, Item item, int seed) {
        sink.insert(seed, 0, item);
    }

    /**
     * Compared by identity: when other is the companion instance, modifier is returned unchanged.
     * Otherwise a combined modifier is built with modifier first and other second.
     */
    public static Modifier combineModifiers(Modifier modifier, Modifier other) {
        return other != ModifierCompanion.INSTANCE ? new androidx.compose.ui.a(modifier, other) : modifier;
    }

    /**
     * The scope must be a d_2, or the cast throws ClassCastException. The event is awaited on the
     * Main pass.
     */
    public static Object awaitMainPointerEvent(PointerInputScope scope, Continuation continuation) {
        return ((d_2) scope).b(PointerEventPass.Main, continuation);
    }

    /**
     * Sets flag value 1 for the shape on the canvas.
     */
    public static void updateFlags(Canvas2 canvas, Shape shape) {
        canvas.setShapeFlags(shape, 1);
    }

    public static LayoutResult composeWithEmptyList(PlayerSource playerSource, int width, int height, CommunityItem callback) {
        return playerSource.layout(width, height, kotlin.collections.f_2.m0(), callback);
    }

    /**
     * Computes (Float.hashCode(value) + seed) * multiplier with int overflow wrapping. For
     * example, 0.0f, seed 1 and multiplier 31 give (0 + 1) * 31 = 31. Note that -0.0f hashes
     * differently from 0.0f.
     */
    public static int hashFloatCombine(float value, int seed, int multiplier) {
        int hash = Float.hashCode(value) + seed;
        return hash * multiplier;
    }

    /**
     * If both keys are equal, the second value replaces the first. The boxed second key is
     * returned.
     */
    public static Integer putPairAndReturnKey(HashMap map, Integer firstKey, String firstValue, int secondKey, String secondValue) {
        map.put(firstKey, firstValue);
        Integer boxedSecondKey = secondKey;
        map.put(boxedSecondKey, secondValue);
        return boxedSecondKey;
    }

    /**
     * The fragment is appended through its toString, or as "null".
     */
    public static String concatWithObject(String text, androidx.fragment.app.B_2 fragment, String returnValue) {
        return new StringBuilder(text).append(fragment).append(returnValue).toString();
    }

    /**
     * Null parts are concatenated as the text "null".
     */
    public static String concat3(String prefix, String text, String returnValue) {
        return prefix + text + returnValue;
    }

    /**
     * Mutates the caller's builder and returns all of its contents, not just the appended part.
     * For example, "w=" with 1.5f and 'x' gives "w=1.5x".
     */
    public static String appendFloatAndChar(StringBuilder sb, float value, char c) {
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Also mutates the caller's builder. For example, "id=" with 7 and ";" returns "id=7;".
     */
    public static String appendIntAndString(StringBuilder sb, int id, String suffix) {
        sb.append(id);
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder newBuilderWith(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderWithIntAndString(String text, int id, String suffix) {
        return new StringBuilder(text).append(id).append(suffix);
    }

    public static StringBuilder newBuilderWithTwo(String prefix, String text) {
        return new StringBuilder().append(prefix).append(text);
    }

    /**
     * Writes only the header, id then element count. The returned iterator lets the caller write
     * the elements after it, so a reader must read the two ints first.
     */
    public static Iterator writeHeaderAndIterate(Parcel parcel, int id, ArrayList collection) {
        parcel.writeInt(id);
        parcel.writeInt(collection.size());
        return collection.iterator();
    }

    /**
     * The hook runs on the new instance before it is returned, so the caller gets it already
     * configured.
     */
    public static org.koin.core.instance.a createInstance(org.koin.core.definition.a definition, InstanceHook function) {
        org.koin.core.instance.a instance = new org.koin.core.instance.a(definition);
        function.apply(instance);
        return instance;
    }

    /**
     * Runs key.a.a on the five ints in order and discards the results.
     */
    public static void validateKeys(int key, int mask1, int mask2, int mask3, int mask4) {
        androidx.compose.ui.input.key.a.a(key);
        androidx.compose.ui.input.key.a.a(mask1);
        androidx.compose.ui.input.key.a.a(mask2);
        androidx.compose.ui.input.key.a.a(mask3);
        androidx.compose.ui.input.key.a.a(mask4);
    }

    /**
     * The group is emitted with f0 before c is called with the ordinal and the lambda.
     */
    public static void emitGroupAndCall(int groupId, androidx.compose.runtime.c_2 emitter, int sendOrdinal, SuspendAction lambda) {
        emitter.f0(groupId);
        emitter.c(sendOrdinal, lambda);
    }
}
