/*
 * Holds two untyped slots, `primary` and `secondary`, and a `kind` code, and takes on whichever
 * role the chosen constructor sets up. Those roles are work-spec dependency queries over a
 * `Database`, camera2 manager access, a bitmap pool strategy keyed by size and config, WebVTT
 * parsing with CSS style blocks, MPEG transport-stream program-table parsing, encoder future
 * callbacks, a value pair and tracker profiles. Each method casts the slots to the types it
 * expects, so it only works on an instance built by the matching constructor; otherwise the cast
 * throws. `kind` also decides the branch taken by `toString`, `equals`, `hashCode`, `onSuccess`
 * and `onFailure`.
 */
package app.support

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.media.MediaCodec
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Messenger
import android.view.View
import android.view.autofill.AutofillId
import android.view.contentcapture.ContentCaptureSession

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.impl.K_2
import androidx.camera.core.impl.L_2
import androidx.camera.core.impl.S_2
import androidx.camera.core.impl.T_2
import androidx.lifecycle.N_2
import androidx.media3.common.ParserException

import bitmap.BitmapResource
import callbacks.EncoderCallback
import cameracompat.AvailabilityCallbackWrapper
import cameracompat.CameraManagerState
import cameracompat.StateCallbackWrapper
import capture.ContentCaptureHelper
import com.bumptech.glide.load.EncodeStrategy
import com.google.common.base.Ascii
import com.google.common.base.Charsets
import com.google.common.util.concurrent.ListenableFuture
import com.onesignal.OneSignal.AppEntryAction
import com.onesignal.h1_2
import concurrent.FutureBuilder
import database.Database
import database.SqlQuery
import dbutil.SharedHelpers
import decoder.DecoderCounters
import decoder.DecoderEventListener
import di.KoinContext
import dispatch.EventTask
import encode.EncodeOptions
import encode.ResourceEncoder
import executors.ExecutorProvider
import extractor.ExtractorOutput
import futures.ResultCallback
import imageutil.BitmapUtil
import imageutil.ValueSupplier
import keypool.KeyPool
import loading.LoadableParser
import mediautil.BitArray
import mediautil.ByteArrayReader
import mediautil.ColorParser
import mediautil.CueConsumer
import mediautil.Logger
import mediautil.TimestampAdjuster
import pairs.ValuePair
import playlist.MasterPlaylist
import playlist.MediaPlaylist
import app.hls.playlist.PlaylistParserFactory
import pool.BitmapKey
import pool.BitmapPool
import pool.BitmapStrategy
import pool.ByteArrayPool
import pool.PoolKey
import com.garreno.app.api.Resource
import signal.CancelListener
import subtitle.OutputOptions
import subtitle.Subtitle
import subtitle.SubtitleParser
import tasks.CallbackTask
import tasks.SwapTask
import tracking.ChannelTracker
import tracking.SessionChannelTracker
import tracking.TrackerStore
import trackingkeys.TrackerTags
import ts.PmtReader
import ts.SectionPayloadReader
import ts.SectionReader
import ts.TrackIdGenerator
import ts.TransportStreamExtractor
import webvtt.CssParser
import webvtt.CssStyle
import webvtt.CueInfo
import webvtt.CueParser
import webvtt.HeaderValidator
import webvtt.WebvttSubtitle

import java.io.File
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.Queue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.regex.Pattern

/**
 * Each interface here is served by a different role. For example, `get` reads a `Context` from
 * `primary`, while the bitmap strategy methods need the `KeyPool`/`MultiRoleStore` pair set up by
 * kind 22.
 */
class MultiRoleHolder : ResultCallback,T_2,PlaylistParserFactory, SubtitleParser,SectionPayloadReader,CancelListener,BitmapStrategy,
    ResourceEncoder,
    ValueSupplier
{
    // Role code chosen at construction. The constructors here use 0 (database), 1 (messenger), 2
    // (camera), 12 (decoder handler), 16 (transport stream), 27 (trackers) and 28, while 15 and 22
    // get their own slots in the single-argument constructor. Kinds 3, 19 and 22 change the
    // behaviour of the overridden object and callback methods.
    @JvmField
    val kind: Int
    // First slot. Its runtime type depends on the constructor, and it is read back only through
    // unchecked casts, so assigning a different type makes later calls throw.
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null

    // Kind 15 prepares the WebVTT reader and CSS parser, and kind 22 prepares the bitmap key pool
    // and entry store. Every other kind gets a `HashMap` in `secondary`, which is the map `k` and
    // `g` lock on and fill with listener wrappers.
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            15 -> {
                primary = ByteArrayReader()
                secondary = CssParser()
            }
            22 -> {
                primary = KeyPool(0)
                secondary = MultiRoleStore(20)
            }
            else -> {
                primary = N_2()
                secondary = HashMap<Any, Any>()
            }
        }
    }

    // the second argument is not stored
    constructor(kind: Int, variant: Int) {
        // Both slots stay null here; since they are public fields, a caller must assign them
        // before using any method that casts them.
        this.kind = kind
    }

    // Unlike the next constructor, this one takes `secondary` before `primary`, so swapping the
    // two overloads silently swaps the slots.
    constructor(kind: Int, secondary: Any?, primary: Any?) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    // Same as the constructor above, but with `primary` as the first argument.
    constructor(primary: Any?, secondary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    // Kind 27. Both trackers are built on the same `TrackerStore` and differ only in their
    // trailing index (0 for the primary tag, 1 for the secondary). The map is concurrent, so
    // profile lookups need no external lock.
    constructor(trackerSource: h1_2, first: h1_2, second: h1_2) {
        kind = 27
        val map: MutableMap<String, Any> = ConcurrentHashMap()
        primary = map
        val store = TrackerStore(trackerSource, 0)
        secondary = store
        // This reads the map through the local `map` and the next statement through `primary`;
        // both refer to the same map instance.
        map[TrackerTags.PRIMARY_TAG] = SessionChannelTracker(store, first, second, 0)
        (primary as ConcurrentHashMap<String, Any>)[TrackerTags.SECONDARY_TAG] =
            SessionChannelTracker(secondary as TrackerStore, first, second, 1)
    }

    // Kind 0. The adapter in `secondary` is given both this holder and the database, so the two
    // share one `Database`.
    constructor(db: Database) {
        kind = 0
        primary = db
        secondary = MultiRoleAdapter(this, db, 0)
    }

    // Kind 28. The empty map in `secondary` is only created here and is not read by any method
    // shown.
    constructor(koin: KoinContext) {
        kind = 28
        primary = koin
        secondary = HashMap<Any, Any>()
    }

    // Kind 2. `getSystemService` can return null, so the camera methods below fail on the cast if
    // the service is absent. The `CameraManagerState` supplies the handler and the
    // callback-wrapper map they use.
    constructor(context: Context, state: CameraManagerState) {
        kind = 2
        primary = context.getSystemService("camera") as CameraManager?
        secondary = state
    }

    // Kind 12. A null handler is allowed; `postToHandler` then posts nothing.
    constructor(handler: Handler?, listener: DecoderEventListener?) {
        kind = 12
        primary = handler
        secondary = listener
    }

    // Kind 16. The 4-byte bit buffer is scratch space that `parseSection` refills for each program
    // entry, so concurrent calls on one instance would overwrite each other's data.
    constructor(extractor: TransportStreamExtractor) {
        kind = 16
        secondary = extractor
        primary = BitArray(ByteArray(4), 0, null)
    }

    // Kind 1. The binder is wrapped in a `Messenger` right away, and the extras bundle is kept as
    // given, which may be null.
    constructor(binder: IBinder, extras: Bundle?) {
        kind = 1
        primary = Messenger(binder)
        secondary = extras
    }

    companion object {
        @JvmStatic
        fun describeBitmap(
            width: Int, height: Int, config: Bitmap.Config?
        ): String {
            // For example, 100, 50 and ARGB_8888 give "[100x50], ARGB_8888"; a null config prints
            // as "null".
            return "[" + width + "x" + height + "], " + config
        }
    }
    // Returns true when no prerequisite of the given spec is in a state other than 2. The SQL
    // expression `COUNT(*)=0` yields 1 when the count is zero, which `getInt(0) != 0` turns into
    // true. A null id binds NULL, and `work_spec_id=NULL` matches no row, so the count is 0 and
    // the result is true. An empty cursor gives false.
    fun hasNoUnfinishedPrerequisites(workSpecId: String?): Boolean {
        val statement: SqlQuery = SqlQuery.acquire(
            1,
            "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND" + " prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)"
        )
        if (workSpecId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, workSpecId)
        }
        (this.primary as Database).assertQueryAllowed()

        val query: Cursor = SharedHelpers.query(this.primary as Database, statement, false)
        try {
            if (query.moveToFirst()) {
                return query.getInt(0) != 0
            }
            return false
        } finally {
            query.close()
            statement.release()
        }
    }
    // Uses the pool in `secondary` when one is set, and allocates a fresh array of exactly `size`
    // otherwise.
    fun obtainByteArray(size: Int): ByteArray {
        val pool = secondary as ByteArrayPool?
        if (pool == null) {
            return ByteArray(size)
        }
        return pool.get(ByteArray::class.java, size) as ByteArray
    }
    // Wraps the parser from the factory in `primary` together with the list in `secondary`, in a
    // kind-12 `MultiRoleStore`; `createTracker` below wraps its result the same way.
    override fun createParser(): LoadableParser {
        val migrations: List<*> = (this.secondary as List<*>)

        val db = (primary as PlaylistParserFactory).createParser()
        return MultiRoleStore(db,migrations, 12)

    }
    @Throws(CameraAccessExceptionCompat::class)
    fun openCamera2(
        cameraId: String,
        executor: androidx.camera.core.impl.utils.executor.b_2,
        callback: CameraDevice.StateCallback
    ) {
        // The caller's callback is paired with the executor, and it is this wrapper, not the raw
        // callback, that the camera manager receives.
        val wrappedCallback = StateCallbackWrapper(executor, callback)

        val c = secondary as CameraManagerState
        try {
            (this.primary as CameraManager).openCamera(
                cameraId,
                wrappedCallback,
                c.handler
            )
        } catch (e: CameraAccessException) {
            // Only `CameraAccessException` is translated into the compat type; other runtime
            // exceptions from `openCamera` pass through unchanged.
            throw CameraAccessExceptionCompat(e)
        }
    }
    // Looks up or creates one wrapper per callback while holding the lock on the callback map.
    // Registering the same callback twice therefore reuses the first wrapper, and the executor
    // passed the second time is ignored. The manager call itself is made outside the lock.
    fun registerAvailabilityCallback2(
        executor: androidx.camera.core.impl.utils.executor.b_2,
        callback: androidx.camera.camera2.internal.f_2
    ) {
        val c = secondary as CameraManagerState
        val x: AvailabilityCallbackWrapper
        synchronized(c.callbacks) {
            var wrapper  = c.callbacks[callback] as AvailabilityCallbackWrapper?
            if (wrapper == null) {
                wrapper = AvailabilityCallbackWrapper(executor, callback)
                c.callbacks[callback] = wrapper
            }
            x = wrapper
        }
        (primary as CameraManager).registerAvailabilityCallback(x, c.handler)
    }
    // Removes the wrapper under the same lock used for registration, disables it, then unregisters
    // it from the manager.
    fun unregisterAvailabilityCallback2(callback: androidx.camera.camera2.internal.f_2?) {
        var x: AvailabilityCallbackWrapper? = null
        if (callback != null) {
            val c = secondary as CameraManagerState
            synchronized(c.callbacks) { x = c.callbacks.remove(callback) as AvailabilityCallbackWrapper? }
        }
        if (x != null) {
            x!!.disable()
        }
        (primary as CameraManager).unregisterAvailabilityCallback(x)
    }

    // Supplies the connectivity service from the `Context` in `primary`; the result is null when
    // the system has no such service.
    override fun get(): Any? {
        return (primary as Context).getSystemService("connectivity") as ConnectivityManager?
    }
    // Same exception translation as `openCamera2`, but it goes through the compat class's static
    // factory.
    @Throws(CameraAccessExceptionCompat::class)
    fun getCameraCharacteristics2(cameraId: String): CameraCharacteristics {
        return try {
            (primary as CameraManager).getCameraCharacteristics(cameraId)
        } catch (e: CameraAccessException) {
            throw CameraAccessExceptionCompat.a(e)
        }
    }
    // Only on API level 29 and above; below that it returns null without touching either slot.
    // `requireNonNull` throws if the wrapper obtained from the view in `secondary` is null.
    fun createAutofillId(id: Long): AutofillId? {
        return if (Build.VERSION.SDK_INT >= 29) {
            val session = primary as ContentCaptureSession
            val wrapper = kotlin.jvm.internal.g_2.j(secondary as View)
            Objects.requireNonNull(wrapper)
            ContentCaptureHelper.newAutofillId(
                session,
                wrapper.value as AutofillId,
                id
            )
        } else null
    }
    // Valid only for kind 27, whose constructor fills both tags. `!!` throws if the tag is absent.
    fun getPrimaryProfile(): ChannelTracker {
        val profile = (primary as ConcurrentHashMap<String,Any>)[TrackerTags.PRIMARY_TAG]
        return profile!!  as ChannelTracker
    }
    fun getSecondaryProfile(): ChannelTracker {
        val profile = (primary as ConcurrentHashMap<String,Any>)[TrackerTags.SECONDARY_TAG]
        return profile!!  as ChannelTracker
    }

    // Under the lock on the listener map, the previous wrapper for this listener (if any) has
    // `set(false)` called on its field, the new wrapper replaces it, and a swap task receiving
    // both is handed to the executor, all before the lock is released.
    override fun k(listener: S_2, executor: Executor) {
        synchronized(secondary as MutableMap<*,*>) {
            val existingWrapper: L_2? = (secondary as MutableMap<S_2, L_2>)[listener]
            existingWrapper?.a?.set(false)
            val newWrapper  = L_2(listener, executor)
            (secondary as MutableMap<S_2, L_2>)[listener] = newWrapper
            ExecutorProvider.directExecutor().execute(SwapTask(this,3, existingWrapper, newWrapper))
        }
    }
    // Does nothing for a listener that was never added. Otherwise it removes the wrapper, calls
    // `set(false)` on its field and submits a task carrying the wrapper, all while holding the
    // map's lock.
    override fun g(listener: S_2) {
        synchronized(secondary as MutableMap<*,*>) {
            val wrapper: L_2?=(secondary as MutableMap<S_2, L_2>).remove(listener)
            if (wrapper != null) {
                wrapper.a.set(false)
                ExecutorProvider.directExecutor().execute(K_2(0,this,wrapper))
            }
        }
    }

    override fun cancelPending() {
        (primary as androidx.transition.w_2).cancel()
    }

    // Intentionally empty: this holder keeps no per-stream state to reset.
    override fun onReset() {}

    // The adjuster, output and id generator are ignored; program-table parsing needs only the
    // extractor given at construction.
    override fun initialize(timestampAdjuster: TimestampAdjuster, output: ExtractorOutput, idGenerator: TrackIdGenerator) {}

    // Kind 3 calls into the object in `secondary`; every other kind removes the callback in
    // `primary` from the encoder's callback collection.
    override fun onSuccess(result: Any?) {
        when (this.kind) {
            3 -> (this.secondary as androidx.camera.core.b_2).J()
            else -> (this.secondary as androidx.camera.video.internal.encoder.e_2).i.m.remove(this.primary as EncoderCallback)
        }
    }

    // In both branches the cleanup of the success path runs first. Kind 3 then passes the error to
    // the object in `primary`. Other kinds report it to the encoder with code 1 for a
    // `MediaCodec.CodecException` and code 0 for anything else.
    override fun onFailure(e: Throwable) {
        when (this.kind) {
            3 -> {
                (this.secondary as androidx.camera.core.b_2).J()
                (this.primary as androidx.concurrent.futures.j_2).d(e)
            }
            else -> {
                (this.secondary as androidx.camera.video.internal.encoder.e_2).i.m.remove(this.primary as EncoderCallback)
                if (e is MediaCodec.CodecException) {
                    val encoder = (this.secondary as androidx.camera.video.internal.encoder.e_2).i
                    encoder.c(1, e.message, e)
                } else {
                    (this.secondary as androidx.camera.video.internal.encoder.e_2).i.c(0, e.message, e)
                }
            }
        }
    }

    // Drops both references; any later method that casts a slot will throw until they are set
    // again.
    fun clearReferences() {
        primary = null
        secondary = null
    }
    // The lock on `counters` is taken and released before the task is built. With no handler
    // nothing is posted and the counters are left alone.
    fun postToHandler(counters: DecoderCounters) {
        // synchronizes on the counters before handing them to the handler thread
        synchronized(counters) {}
        val handler: Handler? = primary  as Handler?
        if (handler != null) {
            handler.post(
                EventTask(
                    this,
                    counters, 1
                )
            )
        }
    }

    // Kind 22 prints "AttributeStrategy:" followed by the store, and kind 19 prints "Pair{first
    // second}"; every other kind uses the default `toString`.
    override fun toString(): String {
        when(this.kind){
            22 -> {
                return "AttributeStrategy:\n  " + (this.secondary as MultiRoleStore)
            }
            19 -> {
                return "Pair{" + primary + " " + secondary + "}"
            }
        }
            return super.toString()

    }

    // For kind 19, equality is judged against a `ValuePair`, not against another holder. Each side
    // matches when the references are identical (which covers both being null) or when the pair's
    // value is non-null and `equals` the slot.
    override fun equals(other: Any?): Boolean {
        when(this.kind){
            19 -> {
                if (other !is ValuePair ) {
                    return false
                }
                val p =
                    other
                return (p.first === this.primary || (p.first != null && p.first.equals(this.primary))) && (p.second === this.secondary || (p.second != null && p.second.equals(this.secondary)))
            }
            else ->return super.equals(other)
        }

    }

    override fun hashCode(): Int {
        when(this.kind) {
            19 -> {
                // XOR of the two hashes, with null counting as 0. For example, hashes 5 and 3 give
                // 6, and swapping the slots gives the same 6.
                return (if (this.primary == null) 0 else this.primary!!.hashCode()) xor (if (this.secondary == null) 0 else this.secondary!!.hashCode())
            }
            else -> return super.hashCode()
        }
    }
    // An app-close action gives an empty list. An app-open action gives [secondary profile,
    // primary profile]. Any other action gives just [primary profile]. Order matters to callers
    // that walk the list.
    fun buildEntryActionList(entryAction: AppEntryAction): ArrayList<Any> {
        val actions: ArrayList<Any> = ArrayList()
        if (entryAction.isAppClose()) {
            return actions
        }
        val openAction = if(entryAction.isAppOpen()) getSecondaryProfile() else null
        if (openAction != null) {
            actions.add(openAction)
        }
        actions.add(getPrimaryProfile())
        return actions
    }



    // Delegates to the shared formatter, so keys and bitmaps are described in the same "[WxH],
    // config" form.
    override fun describeBitmapKey(x: Int,y: Int, z: Bitmap.Config?): String {
        return Companion.describeBitmap(x, y, z);
    }

    override fun createTracker(master: MasterPlaylist, previous: MediaPlaylist): LoadableParser {
        return MultiRoleStore((this.primary as PlaylistParserFactory).createTracker(master, previous), this.secondary as List<*>, 12);
    }

    // Strategy choice is left entirely to the encoder in `secondary`.
    override fun getEncodeStrategy(options: EncodeOptions): EncodeStrategy {
        return (this.secondary as ResourceEncoder).getEncodeStrategy(options);
    }

    // The resource must hold a `BitmapDrawable`; its bitmap is rewrapped as a `BitmapResource`
    // backed by the pool in `primary` and handed to the encoder in `secondary`. Any other drawable
    // type fails the cast.
    override fun encode(data: Any, file: File, options: EncodeOptions): Boolean {
        val resource = data as Resource
        return (this.secondary as ResourceEncoder).encode(
            BitmapResource((resource.get() as BitmapDrawable).bitmap, this.primary as BitmapPool),
            file,
            options
        )
    }
    // Collects every spec id that depends on `prerequisiteId`, keeping NULL column values as null
    // entries. The list is presized to the cursor's row count, and a null argument binds NULL,
    // which matches no row and gives an empty list.
    fun getDependentWorkSpecIds(prerequisiteId: String?): ArrayList<String?> {
        val statement: SqlQuery = SqlQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        if (prerequisiteId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, prerequisiteId);
        }
        (this.primary as Database).assertQueryAllowed()
        val query: Cursor = SharedHelpers.query(this.primary as Database, statement, false)
        return try {
            val list = ArrayList<String?>(query.count)
            while (query.moveToNext()) {
                list.add(if (query.isNull(0)) null else query.getString(0))
            }
            list
        } finally {
            query.close()
            statement.release()
        }
    }
    // Reuses a key from the pool's queue when one is waiting and creates one otherwise, then fills
    // in width, height and config and files the bitmap under that key. The key object now belongs
    // to the store entry.
    override fun recycleBitmap(bitmap: Bitmap) {
        val pool =this.primary as KeyPool ;
        val width = bitmap.width;
        val height = bitmap.height;
        val config = bitmap.config;
        var result: Any? = (pool.queue as Queue<*>).poll() as PoolKey?;
        if (result == null) {
            result = pool.create();
        }
        val key = result as BitmapKey;
        key.width = width;
        key.height = height;
        key.config = config;
        (this.secondary as MultiRoleStore).putEntry(key, bitmap);
    }

    // Builds a lookup key in the same way as `recycleBitmap`, so a request for the same width,
    // height and config reaches the same entry. The result is null when nothing is stored for it.
    override fun getBitmap2(width: Int, height: Int, config: Bitmap.Config?): Bitmap? {
        val pool = this.primary as KeyPool ;
        var result: Any? = (pool.queue as Queue<*>).poll() as PoolKey?;
        if (result == null) {
            result = pool.create();
        }
        val key = result as BitmapKey;
        key.width = width;
        key.height = height;
        key.config = config;
        return (this.secondary as MultiRoleStore).getEntry(key) as Bitmap? ;
    }

    override fun m(): ListenableFuture<*> {
        return FutureBuilder.build(CallbackTask(this, 11));
    }

    // Removes the entry the store treats as last and returns it, or null when the store is empty.
    override fun removeLast(): Bitmap? {
        return (secondary as MultiRoleStore).removeLastEntry() as Bitmap? ;
    }

    override fun getBitmapSize(bitmap: Bitmap): Int {
        return BitmapUtil.byteSize(bitmap);
    }

    override fun getBitmapDescription(bitmap: Bitmap): String {
        return Companion.describeBitmap(bitmap.width, bitmap.height, bitmap.config);
    }

    // The argument order changes here: the delegate receives the bytes first, then offset and
    // length.
    override fun createSampleBuffer(offset: Int, bs: ByteArray, length: Int): Subtitle {
        return com.google.android.gms.internal.gtm.a.b(this, bs, offset, length);
    }

    override fun parseWebVtt(bs: ByteArray, offset: Int, length: Int, options: OutputOptions, consumer: CueConsumer) {
        parserWebVtt2(bs, offset, length, options, consumer)
    }

    private fun parserWebVtt2(bs: ByteArray, offset: Int, length: Int, options: OutputOptions, consumer: CueConsumer) {
        // The reader is limited to the given slice. With offset 10 and length 100, the limit
        // becomes 110 and reading starts at byte 10.
        val webvttData: ByteArrayReader = primary as ByteArrayReader;
        webvttData.reset(offset + length, bs);
        webvttData.setPosition(offset);
        val cueInfos: MutableList<CssStyle?> = ArrayList<CssStyle?>();
        try {
            // A bad header surfaces as `IllegalArgumentException`, so callers see a single
            // exception type for malformed input.
            HeaderValidator.validate(primary as ByteArrayReader)
        } catch (e: ParserException) {
            throw IllegalArgumentException(e)
        }

            // Skips the rest of the header block, up to and including the first empty line or the
            // end of input.
            while (!webvttData.readLine(Charsets.UTF_8).isNullOrEmpty()) {}
            val definedCues: MutableList<CueInfo?> = ArrayList<CueInfo?>();
            while (true) {
                // Each block is classified by peeking at its first line and then rewinding, so
                // every branch below starts reading from the block's first line.
                val oldPosition = webvttData.position;
                var token = webvttData.readLine(Charsets.UTF_8);
                // 0: end of input, 1: comment block, 2: style block, 3: cue
                val nextBlockKind =
                    if (token == null) 0 else if ("STYLE" == token) 2 else if (token.startsWith(
                            "NOTE"
                        )
                    ) 1 else 3;
                webvttData.setPosition(oldPosition)
                // A null line means end of input. The exact line "STYLE" opens a style block, any
                // line starting with "NOTE" opens a comment, and anything else, such as a timing
                // line or a cue id, is treated as a cue.
                if (nextBlockKind == 0) {
                    break;
                } else if (nextBlockKind == 1) {
                    while (!webvttData.readLine(Charsets.UTF_8).isNullOrEmpty()) {}
                } else if (nextBlockKind == 2) {
                    // Style blocks are accepted only before the first parsed cue; one appearing
                    // later aborts the whole parse.
                    if (!definedCues.isEmpty()) {
                        throw IllegalArgumentException("A style block was found after the first cue.");
                    }
                    webvttData.readLine(Charsets.UTF_8)
                    val cssParser = secondary as CssParser
                    val input = primary as ByteArrayReader
                    val tokenBuilder = cssParser.tokenBuilder
                    tokenBuilder.setLength(0)
                    // The style parser works on a second view of the same byte array, running from
                    // the line after "STYLE" to the end of the block. For example, a block
                    // spanning bytes 200 to 260 gives that view position 200 and limit 260.
                    val blockStart = input.position
                    while (!input.readLine(Charsets.UTF_8).isNullOrEmpty()) {}
                    val styleInput = cssParser.input
                    styleInput.reset(input.position, input.data)
                    styleInput.setPosition(blockStart)
                    val styles = ArrayList<CssStyle?>()
                    // Reads one "::cue" rule per pass and stops at the first rule that does not
                    // start with "::cue" or lacks a selector followed by "{".
                    while (true) {
                        CssParser.skipWhitespaceAndComments(styleInput)
                        var selector: String?
                        if (styleInput.bytesLeft() >= 5 && "::cue" == styleInput.readString(5, Charsets.UTF_8)) {
                            val selectorStart = styleInput.position
                            val selectorToken = CssParser.nextToken(styleInput, tokenBuilder)
                            if (selectorToken != null) {
                                if ("{" == selectorToken) {
                                    // For "::cue {" the selector is empty, and the position is
                                    // rewound so that "{" is read again by the check after the
                                    // selector.
                                    styleInput.setPosition(selectorStart)
                                    selector = ""
                                } else {
                                    if ("(" == selectorToken) {
                                        // scan up to and including the closing parenthesis
                                        var position = styleInput.position
                                        val limit = styleInput.limit
                                        var closed = false
                                        while (position < limit && !closed) {
                                            closed = styleInput.data[position].toInt() == ')'.code
                                            position++
                                        }
                                        // Stepping back one byte leaves ')' out of the selector so
                                        // it becomes the next token. For example, "::cue(c.red)"
                                        // gives the selector "c.red", followed by the token ")".
                                        position--
                                        selector = styleInput.readString(position - styleInput.position, Charsets.UTF_8).trim { it <= ' ' }
                                    } else {
                                        selector = null
                                    }
                                    if (")" != CssParser.nextToken(styleInput, tokenBuilder)) {
                                        selector = null
                                    }
                                }
                            } else {
                                selector = null
                            }
                        } else {
                            selector = null
                        }
                        // Without a valid selector and an opening brace, all remaining rules in
                        // the block are dropped.
                        if (selector == null || "{" != CssParser.nextToken(styleInput, tokenBuilder)) {
                            break
                        }
                        // Tri-state fields start at -1 (unset) so that cue rendering can tell "not
                        // specified" apart from an explicit value.
                        val style = CssStyle()
                        style.targetId = ""
                        style.targetTag = ""
                        style.targetClasses = Collections.emptySet()
                        style.targetVoice = ""
                        style.fontFamily = null
                        style.hasFontColor = false
                        style.hasBackgroundColor = false
                        style.linethrough = -1
                        style.underline = -1
                        style.bold = -1
                        style.italic = -1
                        style.fontSizeUnit = -1
                        style.rubyPosition = -1
                        style.combineUpright = false
                        // For example, "c.red.big" gives tag "c" and classes {red, big}, and "#id"
                        // gives an empty tag and id "id". Everything from '[' onward is cut off
                        // whether or not it matches the voice pattern. Kotlin's `split(".")`
                        // treats the dot literally, not as a regex.
                        if ("" != selector) {
                            var target: String = selector
                            val voiceStart = target.indexOf('[')
                            if (voiceStart != -1) {
                                val matcher = CssParser.VOICE_PATTERN.matcher(target.substring(voiceStart))
                                if (matcher.matches()) {
                                    style.targetVoice = matcher.group(1)!!
                                }
                                target = target.substring(0, voiceStart)
                            }
                            val classes = target.split(".").toTypedArray()
                            val tagAndId = classes[0]
                            val idStart = tagAndId.indexOf('#')
                            if (idStart != -1) {
                                style.targetTag = tagAndId.substring(0, idStart)
                                style.targetId = tagAndId.substring(idStart + 1)
                            } else {
                                style.targetTag = tagAndId
                            }
                            if (classes.size > 1) {
                                val classCount = classes.size
                                com.bumptech.glide.c_2.n(classCount <= classes.size)
                                val targetClasses = Arrays.copyOfRange(classes, 1, classCount)
                                style.targetClasses = HashSet(Arrays.asList(*targetClasses))
                            }
                        }
                        var blockEnded = false
                        var propertyToken: String? = null
                        // Each pass peeks one token. "}" or end of input ends the rule; otherwise
                        // the position is rewound and a "property: value" declaration is read.
                        while (!blockEnded) {
                            val tokenStart = styleInput.position
                            propertyToken = CssParser.nextToken(styleInput, tokenBuilder)
                            blockEnded = propertyToken == null || "}" == propertyToken
                            if (!blockEnded) {
                                styleInput.setPosition(tokenStart)
                                CssParser.skipWhitespaceAndComments(styleInput)
                                val property = CssParser.readIdentifier(styleInput, tokenBuilder)
                                if ("" != property && ":" == CssParser.nextToken(styleInput, tokenBuilder)) {
                                    CssParser.skipWhitespaceAndComments(styleInput)
                                    val valueBuilder = StringBuilder()
                                    var valueEnded = false
                                    var value: String? = null
                                    // Collects value tokens until ";" or "}", then rewinds so the
                                    // terminator is read again below. If input ends before either
                                    // appears, the value stays null and the declaration is
                                    // dropped.
                                    while (true) {
                                        if (!valueEnded) {
                                            val valueTokenStart = styleInput.position
                                            val valueToken = CssParser.nextToken(styleInput, tokenBuilder)
                                            if (valueToken != null) {
                                                if ("}" != valueToken && ";" != valueToken) {
                                                    valueBuilder.append(valueToken)
                                                    continue
                                                }
                                                styleInput.setPosition(valueTokenStart)
                                                valueEnded = true
                                                continue
                                            }
                                            value = null
                                        } else {
                                            value = valueBuilder.toString()
                                        }
                                        break
                                    }
                                    if (value != null && "" != value) {
                                        // A ";" terminator is consumed. A "}" is pushed back so
                                        // the property loop sees the end of the rule. Any other
                                        // token means the declaration is not applied.
                                        val valueEnd = styleInput.position
                                        val terminator = CssParser.nextToken(styleInput, tokenBuilder)
                                        var applies = true
                                        if (";" != terminator) {
                                            if ("}" != terminator) {
                                                applies = false
                                            } else {
                                                styleInput.setPosition(valueEnd)
                                            }
                                        }
                                        if (applies) {
                                            if ("color" == property) {
                                                style.fontColor = ColorParser.parseCssColor(value, true)
                                                style.hasFontColor = true
                                            } else if ("background-color" == property) {
                                                style.backgroundColor = ColorParser.parseCssColor(value, true)
                                                style.hasBackgroundColor = true
                                            } else if ("ruby-position" == property) {
                                                if ("over" == value) {
                                                    style.rubyPosition = 1
                                                } else if ("under" == value) {
                                                    style.rubyPosition = 2
                                                }
                                            } else if ("text-combine-upright" == property) {
                                                // True for "all" or any value starting with
                                                // "digits"; every other value writes false.
                                                style.combineUpright = "all" == value || value.startsWith("digits")
                                            } else if ("text-decoration" == property) {
                                                if ("underline" == value) {
                                                    style.underline = 1
                                                }
                                            } else if ("font-family" == property) {
                                                style.fontFamily = Ascii.toLowerCase(value)
                                            } else if ("font-weight" == property) {
                                                if ("bold" == value) {
                                                    style.bold = 1
                                                }
                                            } else if ("font-style" == property) {
                                                if ("italic" == value) {
                                                    style.italic = 1
                                                }
                                            } else if ("font-size" == property) {
                                                val matcher = CssParser.FONT_SIZE_PATTERN.matcher(Ascii.toLowerCase(value))
                                                if (!matcher.matches()) {
                                                    Logger.warn("WebvttCssParser", "Invalid font-size: '" + value + "'.")
                                                } else {
                                                    // Group 2 gives the unit ("%" becomes 3, "em" 2,
                                                    // "px" 1) and group 1 the number. For example,
                                                    // "1.5EM" is lowercased first and gives unit 2 and
                                                    // size 1.5.
                                                    when (matcher.group(2)!!) {
                                                        "%" -> style.fontSizeUnit = 3
                                                        "em" -> style.fontSizeUnit = 2
                                                        "px" -> style.fontSizeUnit = 1
                                                        else -> throw IllegalStateException()
                                                    }
                                                    style.fontSize = matcher.group(1)!!.toFloat()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A rule is kept only if it was closed by "}"; one cut off by the end of
                        // input is discarded.
                        if ("}" == propertyToken) {
                            styles.add(style)
                        }
                    }
                    // The parsed styles are collected in `cueInfos`, which is passed to every
                    // later cue parse.
                    cueInfos.addAll(styles)
                } else if (nextBlockKind == 3) {
                    // The timing line is either the block's first line, or the second line with a
                    // trimmed cue id before it. If neither matches, the block gives no cue, and
                    // lines not yet consumed are classified again on the next pass.
                    val charset: Charset = Charsets.UTF_8
                    val firstLine = webvttData.readLine(charset)
                    val definedCue: CueInfo?
                    if (firstLine == null) {
                        definedCue = null
                    } else {
                        val cueHeaderPattern: Pattern = CueParser.CUE_HEADER_PATTERN
                        val matcher = cueHeaderPattern.matcher(firstLine)
                        if (matcher.matches()) {
                            definedCue = CueParser.parseCue(null, matcher, webvttData, cueInfos)
                        } else {
                            val secondLine = webvttData.readLine(charset)
                            if (secondLine != null) {
                                val secondMatcher = cueHeaderPattern.matcher(secondLine)
                                definedCue = if (secondMatcher.matches()) {
                                    CueParser.parseCue(firstLine.trim { it <= ' ' }, secondMatcher, webvttData, cueInfos)
                                } else {
                                    null
                                }
                            } else {
                                definedCue = null
                            }
                        }
                    }
                    if (definedCue != null) {
                        definedCues.add(definedCue)
                    }
                }
        }
        // The cues are delivered once, after the whole input has been read.
        SharedHelpers.deliverCues(WebvttSubtitle(definedCues), options, consumer)
    }
    override fun decodeBytes(bs: ByteArray, options: OutputOptions, callback: CallbackTask) {
        com.google.android.gms.internal.gtm.a.a(this, bs, options, callback);
    }

    // Parses a program association section. The first byte (table id) must be 0 and the next must
    // have its top bit (the section syntax indicator) set; otherwise the section is ignored.
    override fun parseSection(section: ByteArrayReader){
            if (section.readUnsignedByte() != 0) {
                return
            }
            if (section.readUnsignedByte() and 128 == 0) {
                return
            }
            // Skips the rest of the fixed header: the low length byte, the 2-byte stream id, the
            // version byte and the two section-number bytes.
            section.skipBytes(6)
            val programsInfo: Int = section.bytesLeft() / 4
            for (i in 0 until programsInfo) {
                val bits = primary as BitArray
                section.readBytes(0, bits.data, 4)
                bits.setPosition(0)
                // Each 4-byte entry is a 16-bit program number, 3 reserved bits and a 13-bit PID.
                // For example, bytes 00 01 E1 00 give program 1 and PID 256. For program 0 the PID
                // is skipped.
                var number = (primary as BitArray).readBits(16)
                (primary as BitArray).skipBits(3)
                if (number == 0) {
                    (primary as BitArray).skipBits(13)
                } else {
                    number = (primary as BitArray).readBits(13)
                    // A PMT reader is added only for a PID that has none yet, so a repeated table
                    // neither duplicates readers nor raises `remainingPmts` again.
                    if ((secondary as TransportStreamExtractor).readers.get(number) == null) {
                        (secondary as TransportStreamExtractor).readers.put(number, SectionReader(PmtReader(secondary as TransportStreamExtractor, number)))
                        (secondary as TransportStreamExtractor).remainingPmts++
                    }
                }
            }
            // In every mode other than 2, the reader at key 0 is removed once this section has
            // been handled.
            if ((secondary as TransportStreamExtractor).mode != 2) {
                (secondary as TransportStreamExtractor).readers.remove(0)
            }
        }
    }
