/*
 * Holds three general slots, source, extra and index, whose meaning depends on the constructor
 * used, and provides the methods for each use. For complex colors, parse reads a selector or
 * gradient XML resource into either a ColorStateList with its current color or a Shader, and
 * updateColorForState keeps the cached color in step with view state. A SparseArray mode appends
 * values under non-decreasing keys and looks up the entry whose key range holds a position by
 * walking a cached index. A seeker mode scans input for frames that start with a two-byte marker
 * and compares their sample numbers with a target. A playlist mode moves a cursor over a
 * DualListHolder and plays the chosen song, and a future-callback mode posts a session result to
 * the session's handler.
 */
package app.observers;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.Xml;

import app.checks.NullChecks;
import app.common.Consumer;
import app.common.Handlers;
import app.common.ParsableBytes;
import app.dispatch.ColorStateListInflater;
import app.dispatch.ViewBindings;
import app.extractor.PositionSeeker;
import app.extractor.SampleNumber;
import app.extractor.SearchResult;
import app.extractor.SeekInput;
import app.extractor.StreamInfo;
import app.listeners.SongListener;
import app.model.SourceNode;
import app.playback.ReleaseConsumer;
import app.player.PlayerControls;
import app.selection.DualListHolder;
import app.selection.PlaylistListener;
import app.session.ControllerInfo;
import app.session.ControllerTask;
import app.session.Session;
import app.session.SessionCore;
import app.source.SampleMetadata;
import app.state.StateTarget;
import app.styleable.Styleables;
import app.support.ServiceHolder;
import app.tasks.SessionResultTask;
import app.timing.Throttle;
import app.ui.ViewHost;
import com.android.player.service.SongPlayerService;
import com.garreno.persistence.model.ASong;
import com.google.common.util.concurrent.FutureCallback;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public final class ComplexColorHolder implements PositionSeeker, FutureCallback {
    /**
     * Shader for gradients, null for color state lists, or the SparseArray, StreamInfo,
     * PlayerControls, ControllerInfo or other object the constructor was given.
     */
    public final Object source;
    /**
     * ColorStateList, release consumer, SampleNumber, DualListHolder, Session or throttle,
     * depending on the constructor.
     */
    public Object extra;
    /**
     * Current color, list cursor, frame marker or cached array index; -1 marks a SparseArray
     * holder that has not been used yet.
     */
    public int index;

    public ComplexColorHolder(final int mIndex, final Object mTarget, final Object mArgument) {
        this.source = mTarget;
        this.extra = mArgument;
        this.index = mIndex;
    }

    public ComplexColorHolder(final Object mTarget, final int mIndex, final Serializable mArgument) {
        this.source = mTarget;
        this.index = mIndex;
        this.extra = mArgument;
    }

    /**
     * Inflates a complex color resource: a color state list for a "selector" tag, or a gradient shader for a
     * "gradient" tag.
     */
    public static ComplexColorHolder parse(final Resources resources, final int resId, final Resources.Theme theme) throws IOException, XmlPullParserException {
        final XmlResourceParser xmlResourceParser = resources.getXml(resId);
        final AttributeSet asAttributeSet = Xml.asAttributeSet(xmlResourceParser);
        int next;
        // Skip events until the first START_TAG (2) or END_DOCUMENT (1); reaching the end first
        // means the resource has no root element.
        do {
            next = xmlResourceParser.next();
        } while (next != 2 && next != 1);
        if (next != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        final String name = xmlResourceParser.getName();
        final String gradient = "gradient";
        if (!name.equals(gradient)) {
            final String selector = "selector";
            if (!name.equals(selector)) {
                final StringBuilder sb = new StringBuilder();
                sb.append(xmlResourceParser.getPositionDescription());
                sb.append(": unsupported complex color tag ");
                sb.append(name);
                throw new XmlPullParserException(sb.toString());
            }
            final ColorStateList fromXml = ColorStateListInflater.inflate(resources, xmlResourceParser, asAttributeSet, theme);
            // Color state lists get a null source, which hasStatefulColor relies on; index starts
            // at the list's default color.
            return new ComplexColorHolder(fromXml.getDefaultColor(), null, fromXml);
        }
        final String name2 = xmlResourceParser.getName();
        if (!name2.equals(gradient)) {
            throw new XmlPullParserException(xmlResourceParser.getPositionDescription() + ": invalid gradient color tag " + name2);
        }
        // Each attribute is read only when the tag actually sets it and otherwise falls back to 0,
        // so an absent type means linear and an absent tileMode means clamp.
        final TypedArray attributes = ViewBindings.obtainAttributes(resources, theme, asAttributeSet, Styleables.GRADIENT_COLOR);
        float float1;
        if (!ViewBindings.hasAttribute(xmlResourceParser, "startX")) {
            float1 = 0.0f;
        }
        else {
            float1 = attributes.getFloat(8, 0.0f);
        }
        float float2;
        if (!ViewBindings.hasAttribute(xmlResourceParser, "startY")) {
            float2 = 0.0f;
        }
        else {
            float2 = attributes.getFloat(9, 0.0f);
        }
        float float3;
        if (!ViewBindings.hasAttribute(xmlResourceParser, "endX")) {
            float3 = 0.0f;
        }
        else {
            float3 = attributes.getFloat(10, 0.0f);
        }
        float float4;
        if (!ViewBindings.hasAttribute(xmlResourceParser, "endY")) {
            float4 = 0.0f;
        }
        else {
            float4 = attributes.getFloat(11, 0.0f);
        }
        float float5;
        if (!ViewBindings.hasAttribute(xmlResourceParser, "centerX")) {
            float5 = 0.0f;
        }
        else {
            float5 = attributes.getFloat(3, 0.0f);
        }
        float float6;
        if (!ViewBindings.hasAttribute(xmlResourceParser, "centerY")) {
            float6 = 0.0f;
        }
        else {
            float6 = attributes.getFloat(4, 0.0f);
        }
        final int type = 0;
        int int1;
        if (!ViewBindings.hasAttribute(xmlResourceParser, "type")) {
            int1 = 0;
        }
        else {
            int1 = attributes.getInt(2, 0);
        }
        int color;
        if (!ViewBindings.hasAttribute(xmlResourceParser, "startColor")) {
            color = 0;
        }
        else {
            color = attributes.getColor(0, 0);
        }
        // Whether centerColor is present is kept separately, because it decides between a
        // three-color and a two-color fallback.
        final int n3 = ViewBindings.hasAttribute(xmlResourceParser, "centerColor") ? 1 : 0;
        int color2;
        if (n3 == 0) {
            color2 = 0;
        }
        else {
            color2 = attributes.getColor(7, 0);
        }
        int color3;
        if (!ViewBindings.hasAttribute(xmlResourceParser, "endColor")) {
            color3 = 0;
        }
        else {
            color3 = attributes.getColor(1, 0);
        }
        int int2;
        if (!ViewBindings.hasAttribute(xmlResourceParser, "tileMode")) {
            int2 = type;
        }
        else {
            int2 = attributes.getInt(6, 0);
        }
        float float7;
        if (!ViewBindings.hasAttribute(xmlResourceParser, "gradientRadius")) {
            float7 = 0.0f;
        }
        else {
            float7 = attributes.getFloat(5, 0.0f);
        }
        // The gradient's attributes are released before the child items are read with their own
        // TypedArray.
        attributes.recycle();
        // Depth of the gradient's direct children; elements nested deeper than this are skipped.
        final int n4 = xmlResourceParser.getDepth() + 1;
        final ArrayList list = new ArrayList<Object>(20);
        final ArrayList list2 = new ArrayList<Object>(20);
        while (true) {
            final int next2 = xmlResourceParser.next();
            if (next2 == 1) {
                break;
            }
            final int depth = xmlResourceParser.getDepth();
            // An end tag above child depth is the gradient's own closing tag, which ends the item
            // list.
            if (depth < n4 && next2 == 3) {
                break;
            }
            if (next2 != 2 || depth > n4 || !xmlResourceParser.getName().equals("item")) {
                continue;
            }
            final TypedArray itemAttributes = ViewBindings.obtainAttributes(resources, theme, asAttributeSet, Styleables.GRADIENT_COLOR_ITEM);
            final boolean value = itemAttributes.hasValue(0);
            final boolean value2 = itemAttributes.hasValue(1);
            // Every item needs both color and offset; one missing value aborts the whole parse.
            if (!value || !value2) {
                final StringBuilder sb2 = new StringBuilder();
                sb2.append(xmlResourceParser.getPositionDescription());
                sb2.append(": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                throw new XmlPullParserException(sb2.toString());
            }
            final int color4 = itemAttributes.getColor(0, 0);
            final float float8 = itemAttributes.getFloat(1, 0.0f);
            itemAttributes.recycle();
            // Colors and offsets are kept in parallel lists, one entry per item, in document
            // order.
            list.add(color4);
            list2.add(float8);
        }
        ServiceHolder serviceHolder = null;
        // Any items override the start, center and end colors; for example, two items give a
        // two-stop gradient even when startColor and endColor are also set.
        if (list.size() > 0) {
            serviceHolder = new ServiceHolder(list, list2);
        }
        if (serviceHolder == null) {
            if (n3 != 0) {
                serviceHolder = new ServiceHolder(color, color2, color3);
            }
            else {
                serviceHolder = new ServiceHolder(color, color3);
            }
        }
        // Gradient type: 1 is radial, 2 is sweep, anything else is linear.
        final Shader shader;
        if (int1 != 1) {
            if (int1 != 2) {
                // tileMode 1 maps to REPEAT, 2 to MIRROR and any other value to CLAMP; sweep
                // gradients take no tile mode.
                shader = new LinearGradient(float1, float2, float3, float4, (int[]) serviceHolder.colors, (float[]) serviceHolder.offsets, (int2 != 1) ? ((int2 != 2) ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR) : Shader.TileMode.REPEAT);
            }
            else {
                shader = new SweepGradient(float5, float6, (int[]) serviceHolder.colors, (float[]) serviceHolder.offsets);
            }
        }
        else {
            // A radial gradient without a positive radius is rejected, since an absent
            // gradientRadius reads as 0.
            if (float7 <= 0.0f) {
                throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
            }
            shader = new RadialGradient(float5, float6, float7, (int[]) serviceHolder.colors, (float[]) serviceHolder.offsets, (int2 != 1) ? ((int2 != 2) ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR) : Shader.TileMode.REPEAT);
        }
        // Gradient holders carry the shader and no color list, so hasStatefulColor is false for
        // them.
        return new ComplexColorHolder(0, shader, null);
    }

    /**
     * Appends value under key n; keys must not fall below the last key. When n equals the last
     * key, the consumer first receives the previous value, and SparseArray.append then replaces
     * it, because append falls back to a plain put for a key not above the last.
     */
    public final void append(final int n, final SampleMetadata value) {
        // First use moves index from -1 to 0, the start point valueAt2 walks from.
        if (this.index == -1) {
            com.bumptech.glide.c_2.s(((SparseArray)this.source).size() == 0);
            this.index = 0;
        }
        if (((SparseArray)this.source).size() > 0) {
            final int keyAt = ((SparseArray)this.source).keyAt(((SparseArray)this.source).size() - 1);
            int n2;
            // n2 is 1 only when the new key is not below the last key.
            if (n >= keyAt) {
                n2 = 1;
            }
            else {
                n2 = 0;
            }
            com.bumptech.glide.c_2.n(n2 != 0);
            if (keyAt == n) {
                ((Consumer)this.extra).accept(((SparseArray)this.source).valueAt(((SparseArray)this.source).size() - 1));
            }
        }
        ((SparseArray)this.source).append(n, (Object)value);
    }

    @Override
    public final SearchResult seek(final SeekInput input, final long n) throws IOException {
        final long position = input.getPosition();
        final long searchPosition = this.searchPosition(input);
        final long peekPosition = input.getPeekPosition();
        // The first scan leaves the peek position at its frame's start, so skipping ahead keeps
        // the second scan from finding the same frame again.
        input.advancePeekPosition(Math.max(6, ((StreamInfo)this.source).minFrameSize));
        final long searchPosition2 = this.searchPosition(input);
        final long peekPosition2 = input.getPeekPosition();
        if (searchPosition <= n && searchPosition2 > n) {
            return new SearchResult(0, -9223372036854775807L, peekPosition);
        }
        if (searchPosition2 <= n) {
            return new SearchResult(-2, searchPosition2, peekPosition2);
        }
        return new SearchResult(-1, searchPosition, position);
    }

    @Override
    public final void reset() {
    }

    /**
     * Advances the peek position one byte at a time until the marker matches and the header check
     * accepts the bytes. It then returns the sample number held in extra, leaving the peek
     * position at that frame's start. If the scan gets within 6 bytes of the end, the peek
     * position moves to the end and the stream's total sample count is returned instead.
     */
    public final long searchPosition(final SeekInput input) throws IOException {
        Object source;
        while (true) {
            final long peekPosition = input.getPeekPosition();
            final long limit = input.getLength() - 6L;
            source = this.source;
            if (peekPosition >= limit) {
                break;
            }
            final StreamInfo streamInfo = (StreamInfo) source;
            final int frameStartMarker = this.index;
            final SampleNumber sampleNumber = (SampleNumber) this.extra;
            final long frameStart = input.getPeekPosition();
            final byte[] header = new byte[2];
            int i = 0;
            input.peekFully(0, header, 2);
            // Only try to parse a frame header where the two-byte sync marker matches.
            if (((header[0] & 0xff) << 8 | header[1] & 0xff) == frameStartMarker) {
                // Room for the two marker bytes plus up to 14 more; the loop keeps peeking until
                // 14 are read or the input ends.
                final ParsableBytes scratch = new ParsableBytes(16);
                System.arraycopy(header, 0, scratch.data, 0, 2);
                final byte[] data = scratch.data;
                int read;
                for (; i < 14; i += read) {
                    read = input.peek(2 + i, data, 14 - i);
                    if (read == -1) {
                        break;
                    }
                }
                scratch.setLimit(i);
                // Peeking moved the position, so it is put back to the frame start; a failed check
                // then moves one byte on and tries the next offset.
                input.resetPeekPosition();
                input.advancePeekPosition((int) (frameStart - input.getPosition()));
                if (com.bumptech.glide.c_2.m(scratch, streamInfo, frameStartMarker, sampleNumber)) {
                    break;
                }
            }
            else {
                input.resetPeekPosition();
                input.advancePeekPosition((int) (frameStart - input.getPosition()));
            }
            input.advancePeekPosition(1);
        }
        // A match always leaves the peek position before this limit, so this test tells the two
        // loop exits apart.
        if (input.getPeekPosition() >= input.getLength() - 6L) {
            input.advancePeekPosition((int) (input.getLength() - input.getPeekPosition()));
            return ((StreamInfo) source).totalSamples;
        }
        return ((SampleNumber) this.extra).value;
    }

    /**
     * Returns the value whose key range holds n: the last entry with key <= n, or the first entry
     * when n is below all keys. The cached index walks down, then up, so calls with nearby n are
     * cheap. Example: keys 0, 10, 20, index 2 and n = 5: index falls to 1, then 0; 10 is above 5,
     * so the value under key 0 is returned.
     */
    public final Object valueAt2(final int n) {
        if (this.index == -1) {
            this.index = 0;
        }
        while (true) {
            final int index = this.index;
            if (index <= 0) {
                break;
            }
            if (n >= ((SparseArray)this.source).keyAt(index)) {
                break;
            }
            --this.index;
        }
        while (true) {
            final int index2 = this.index;
            if (index2 >= ((SparseArray)this.source).size() - 1) {
                break;
            }
            if (n < ((SparseArray)this.source).keyAt(index2 + 1)) {
                break;
            }
            ++this.index;
        }
        return ((SparseArray)this.source).valueAt(this.index);
    }

    public final boolean hasStatefulColor() {
        return this.source == null && this.extra != null && ((ColorStateList) this.extra).isStateful();
    }

    /**
     * index caches the last resolved color; true only when the color for these states differs from
     * it, and the cache is then updated.
     */
    public final boolean updateColorForState(final int[] array) {
        if (!this.hasStatefulColor()) {
            return false;
        }
        final int colorForState = ((ColorStateList) this.extra).getColorForState(array, ((ColorStateList) this.extra).getDefaultColor());
        if (colorForState != this.index) {
            this.index = colorForState;
            return true;
        }
        return false;
    }

    /**
     * An n outside the active list, including any negative n, leaves the cursor as it is; the song
     * at the cursor is still sent to the player again.
     */
    public final void selectSong(final int n) {
        if (n >= 0) {
            final DualListHolder mListHolder = (DualListHolder)this.extra;
            final List activeList;
            int size;
            if (mListHolder != null && (activeList = mListHolder.getActiveList()) != null) {
                size = activeList.size();
            }
            else {
                size = 0;
            }
            if (n < size) {
                this.index = n;
            }
        }

        final DualListHolder mListHolder2 = (DualListHolder)this.extra;
        ASong activeSong = null;
        if (mListHolder2 != null) {
            final int index = this.index;
            if (index < mListHolder2.getActiveList().size()) {
                activeSong = (ASong) mListHolder2.getActiveList().get(index);
            }
        }
        if (activeSong != null) {
            final PlayerControls mListener = (PlayerControls) this.source;
            // The player gets the song first, then the service refreshes its metadata and any song
            // listener is told.
            mListener.setSong(activeSong);
            final SongPlayerService service = (SongPlayerService) mListener.service;
            service.updateMetadata();
            final SongListener songListener = service.songListener;
            if (songListener != null) {
                songListener.onSongChanged(activeSong);
            }
        }
    }

    /**
     * Moves the cursor by n. With an empty list, or a target at or past the end, nothing happens.
     * A negative target goes to 0, or to the last song when the holder reports changed. Example:
     * index 2, n = -3 on five songs gives 0.
     */
    public final void skip(final int n) {
        int index = this.index + n;
        final DualListHolder mListHolder = (DualListHolder) this.extra;
        int size;
        if (mListHolder != null) {
            size = mListHolder.getActiveList().size();
        }
        else {
            size = 0;
        }
        final int n2 = size;
        // A target past the end is ignored rather than wrapped, so skipping forward from the last
        // song does nothing.
        if (n2 == 0 || index >= n2) {
            return;
        }
        if (index < 0) {
            final DualListHolder mListHolder2 = (DualListHolder) this.extra;
            // A negative target wraps to the last song only when the holder's changed flag is set.
            if (mListHolder2 != null && mListHolder2.changed) {
                index = n2 - 1;
            }
            else {
                index = 0;
            }
        }
        else if (n2 != 0) {
            index %= n2;
        }
        final int n3 = index;
        // An unchanged index still reselects the song, so the player and listener are updated
        // again.
        if (this.index == n3) {
            this.selectSong(this.index);
            return;
        }
        this.index = n3;
        this.selectSong(n3);
    }

    /**
     * Failures are dropped; no result is posted to the session.
     */
    @Override
    public final void onFailure(final Throwable throwable) {
    }

    @Override
    public final void onSuccess(final Object o) {
        // The result list, this holder's controller info and index go into a task that
        // Handlers.postOrRun gives to the session core's handler.
        final List list = (List) o;
        final SessionCore core = ((Session) this.extra).core;
        final Handler handler = core.handler;
        final ControllerInfo controllerInfo = (ControllerInfo) this.source;
        final int index = this.index;
        final SessionResultTask task = new SessionResultTask(this, index, list, 8);
        Handlers.postOrRun(handler, new ControllerTask(core, controllerInfo, task));
    }

    public ComplexColorHolder(final PlaylistListener mListener) {
        NullChecks.checkNotNull(mListener, "mListener");
        this.source = mListener;
        this.extra = new DualListHolder();
        this.index = 0;
    }

    public ComplexColorHolder(final StateTarget target) {
        this.source = new Object();
        this.extra = target;
        this.index = 0;
    }

    /**
     * SparseArray mode; index -1 marks that neither append nor valueAt2 has run yet.
     */
    public ComplexColorHolder(final ReleaseConsumer consumer) {
        this.source = new SparseArray<>();
        this.extra = consumer;
        this.index = -1;
    }

    /**
     * Seeker mode: index holds the two-byte frame marker, and searchPosition returns the value of
     * the fresh SampleNumber.
     */
    public ComplexColorHolder(final StreamInfo streamInfo, final int frameStartMarker) {
        this.source = streamInfo;
        this.index = frameStartMarker;
        this.extra = new SampleNumber();
    }

    /**
     * Only source is set; extra stays null and index 0.
     */
    public ComplexColorHolder(final SourceNode node) {
        this.source = node;
    }

    /**
     * extra holds a throttle created with 150 and a callback that refers back to this holder.
     */
    public ComplexColorHolder(final ViewHost host) {
        this.extra = Throttle.create(150, new androidx.datastore.preferences.protobuf.l0_2(this, 26));
        this.source = host;
    }

    /**
     * Future-callback mode, the one onSuccess works with.
     */
    public ComplexColorHolder(final int mIndex, final ControllerInfo controllerInfo, final Session session) {
        this.extra = session;
        this.source = controllerInfo;
        this.index = mIndex;
    }
}
