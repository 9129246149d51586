/*
 * Describes one lesson as read from JSON and carried between Android components. Snake_case
 * properties match their JSON keys by name, and the annotated ones map differently named keys. The
 * Parcel format is written by hand: writeToParcel and CREATOR.createFromParcel must read and write
 * the same fields in the same order, and the reader also relies on the constructor's parameter
 * order. Small predicates classify the lesson by its type string and by its action. The conversion
 * methods copy fields into DownloadItem and Song, which serve as the offline and playback forms.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so Kotlin also generates a no-argument
 * constructor. Because the properties are var, an instance can be changed after it is parsed or
 * unparcelled, and equals and hashCode follow those changes.
 */
data class Lesson(
    var description: String? = null,
    var duration: Int? = null,
    var file: String? = null,
    var id: Int? = null,
    var lesson_seen: Boolean? = null,
    var module_id: Int? = null,
    var name: String? = null,
    var order: Int? = null,
    var product_id: Int? = null,
    var short_desc: String? = null,
    var thumb: String? = null,
    var type: String? = null,
    var waiting_title: String? = null,
    var waiting_subtitle: String? = null,
    var video_id: String? = null,
    var greetings: String? = null,
    var action: Action? = null,
    var questions_count: Int? = null,
    var questions: ArrayList<Question>? = null,
    var hls: String? = null,
    var next_lesson_id: Int? = null,
    var watermark: Boolean? = null,
    var product: Product? = null,
    var percent_seen: Int? = null,
    var last_time_seconds: Int? = null,
    var max_time_seconds: Int? = null,
    var favorite: Boolean? = null,
    var rating: Rating? = null,
    @SerializedName("attachments")
    var attachments: ArrayList<Attachment>? = null,
    @SerializedName("open_in_browser")
    var openInExternalBrowser: Boolean? = null,
    @SerializedName("video_host")
    var videoHost: String? = null,
    @SerializedName("panda_key")
    var pandaKey: String? = null,
    @SerializedName("rating_avg")
    var ratingAvg: Float? = null,
    @SerializedName("annotation")
    var annotation: Note? = null,
    @SerializedName("html_url")
    var htmlUrl: String? = null,
    @SerializedName("score_str")
    var scoreStr: String? = null,
    @SerializedName("chromecast")
    var isChromecastEnabled: Boolean? = null,
) : Parcelable {

    // The match is exact and case-sensitive, unlike isQuiz and isVideo. A null action or a null
    // action type gives false.
    fun isWaiting(): Boolean = action?.type == "WAITING"
    // Kotlin's String?.equals with ignoreCase accepts a null receiver, so a null type gives false.
    // A type of "quiz" or "Quiz" gives true.
    fun isQuiz(): Boolean = type.equals(MEDIA_TYPE_QUIZ, true)
    // Only an explicit true opens the lesson externally; null and false both give false.
    fun isToOpenInBrowser() = openInExternalBrowser == true
    fun isVideo(): Boolean = type.equals(MEDIA_TYPE_VIDEO, true)
    // A null action, or a null can_access, counts as allowed, because only an explicit false
    // blocks the download. For example, action = null with file = "a.mp4" gives true, while
    // can_access = false or an empty file gives false.
    fun hasDownload() = !isWaiting() && action?.can_access != false && !file.isNullOrEmpty()

    // Builds a new Product from only the id, name, thumb and image of the argument, so no other
    // data from lessonProduct is kept. The method also updates product_id so that it matches the
    // embedded product.
    fun loadProduct(lessonProduct: Product) {
        product = Product(lessonProduct.id, lessonProduct.name, lessonProduct.thumb, lessonProduct.image)
        product_id = lessonProduct.id
    }

    // Copies the lesson into a DownloadItem and stamps created_at with the current wall-clock time
    // in milliseconds. Questions, action, rating, hls and the waiting texts are not carried over.
    // Product details are flattened into product_name, product_thumb and product_image, and each
    // of these is null when product is null.
    fun toDownload(): DownloadItem = DownloadItem(
        description = description,
        duration = duration,
        file = file,
        id = id,
        lesson_seen = lesson_seen,
        name = name,
        order = order,
        short_desc = short_desc,
        thumb = thumb,
        type = type,
        video_id = video_id,
        videoHost = videoHost,
        next_lesson_id = next_lesson_id,
        watermark = watermark,
        percent_seen = percent_seen,
        max_time_seconds = max_time_seconds,
        last_time_seconds = last_time_seconds,
        favorite = favorite,
        isChromecastEnabled = isChromecastEnabled,
        product_id = product_id,
        product_name = product?.name,
        product_thumb = product?.thumb,
        product_image = product?.image,
        module_id = module_id,
        created_at = System.currentTimeMillis(),
        pandaKey = pandaKey,
        attachments = attachments?.map { it.toAttachmentItem() }?.sortedWith { o1, o2 -> compareValues(o1.order, o2.order) }?.let { ArrayList(it) },
    )

    // Builds a Song for playback. The values in item take priority when present: a non-empty
    // download_path is used before the remote file, and a non-null lesson_last_time_seconds is
    // used before this lesson's own value. A null id becomes 0.
    fun toSong(productName: String?, productThumb: String?, productImage: String?, item: DownloadItem? = null) = Song(
        id = id ?: 0,
        name = name,
        file = item?.download_path?.takeIf { it.isNotEmpty() } ?: file.toString(),
        image = productImage,
        thumb = thumb,
        duration = duration.toString(),
        productName = productName,
        productThumb = productThumb,
        lesson_last_time_seconds = item?.lesson_last_time_seconds ?: last_time_seconds
    )

    companion object {
        // JvmField exposes CREATOR as a plain static field, which is the form the Android
        // Parcelable mechanism looks up.
        @JvmField
        val CREATOR = object : Parcelable.Creator<Lesson> {
            // Reads values in exactly the order that writeToParcel writes them and passes them to
            // the constructor by position. A leading int of 0 means null, and any other value
            // means a value follows. Booleans come back from a following int, where any non-zero
            // value is true. Lists are read as a flag, then a size, then that many elements.
            override fun createFromParcel(source: Parcel) = Lesson(
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else Action.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else ArrayList(List(source.readInt()) { Question.CREATOR.createFromParcel(source) }),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else Product.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else Rating.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else ArrayList(List(source.readInt()) { Attachment.CREATOR.createFromParcel(source) }),
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readFloat(),
                if (source.readInt() == 0) null else parcelableCreator<Note>().createFromParcel(source),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0,
            )

            // Fills the array with nulls, as the Parcelable.Creator contract requires.
            override fun newArray(size: Int): Array<Lesson?> = arrayOfNulls(size)
        }

        // isQuiz and isVideo compare these values without regard to case.
        const val MEDIA_TYPE_QUIZ = "QUIZ"
        const val MEDIA_TYPE_VIDEO = "VIDEO"
        const val MEDIA_TYPE_FILE = "FILE"
        const val MEDIA_TYPE_SOUND = "SOUND"
        const val MEDIA_TYPE_LINK = "EXTERNAL_URL"
        const val MEDIA_TYPE_HTML = "HTML"

        const val LESSON_TYPE = "lesson"

        const val LESSON_SEEN_PERCENTAGE = 80
    }

    // Writes a presence flag before every nullable non-string value, and writes strings directly
    // because Parcel.writeString can encode null. Changing any step here needs the same change, at
    // the same position, in CREATOR.createFromParcel.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(description)
        // For example, duration = 42 writes 1 and then 42, while null writes only 0.
        if (duration == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(duration!!)
        }
        writeString(file)
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(id!!)
        }
        // A Boolean takes two ints after encoding, the flag and then 1 or 0, so null, false and
        // true stay distinct.
        if (lesson_seen == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (lesson_seen!!) 1 else 0))
        }
        if (module_id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(module_id!!)
        }
        writeString(name)
        if (order == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(order!!)
        }
        if (product_id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(product_id!!)
        }
        writeString(short_desc)
        writeString(thumb)
        writeString(type)
        writeString(waiting_title)
        writeString(waiting_subtitle)
        writeString(video_id)
        writeString(greetings)
        // Nested objects are written inline after the flag. They are read back with the matching
        // type's CREATOR, so that type's own read and write must also agree.
        if (action == null) {
            writeInt(0)
        } else {
            writeInt(1)
            action!!.writeToParcel(dest, flags)
        }
        if (questions_count == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(questions_count!!)
        }
        // An empty list writes 1 and then 0 and comes back as an empty ArrayList, not as null.
        if (questions == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(questions!!.size)
            questions!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        writeString(hls)
        if (next_lesson_id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(next_lesson_id!!)
        }
        if (watermark == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (watermark!!) 1 else 0))
        }
        if (product == null) {
            writeInt(0)
        } else {
            writeInt(1)
            product!!.writeToParcel(dest, flags)
        }
        if (percent_seen == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(percent_seen!!)
        }
        if (last_time_seconds == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(last_time_seconds!!)
        }
        if (max_time_seconds == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(max_time_seconds!!)
        }
        if (favorite == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (favorite!!) 1 else 0))
        }
        if (rating == null) {
            writeInt(0)
        } else {
            writeInt(1)
            rating!!.writeToParcel(dest, flags)
        }
        if (attachments == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(attachments!!.size)
            attachments!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (openInExternalBrowser == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (openInExternalBrowser!!) 1 else 0))
        }
        writeString(videoHost)
        writeString(pandaKey)
        // A Float is written with writeFloat after the flag, and it is read back with readFloat.
        if (ratingAvg == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeFloat(ratingAvg!!)
        }
        // Note is read back through parcelableCreator<Note>(), so its writeToParcel must match the
        // layout that creator expects.
        if (annotation == null) {
            writeInt(0)
        } else {
            writeInt(1)
            annotation!!.writeToParcel(dest, flags)
        }
        writeString(htmlUrl)
        writeString(scoreStr)
        // This is the last field in the stream. A new property has to be appended after it here
        // and after the matching read in createFromParcel.
        if (isChromecastEnabled == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (isChromecastEnabled!!) 1 else 0)
        }
    }

    // Returns 0 to report that no file descriptors are written to the Parcel.
    override fun describeContents() = 0

    // Lists every constructor property in declaration order, with null values shown as "null".
    override fun toString() = """Lesson(description=$description, duration=$duration, file=$file, id=$id, lesson_seen=$lesson_seen, module_id=$module_id, name=$name, order=$order, product_id=$product_id, short_desc=$short_desc, thumb=$thumb, type=$type, waiting_title=$waiting_title, waiting_subtitle=$waiting_subtitle, video_id=$video_id, greetings=$greetings, action=$action, questions_count=$questions_count, questions=$questions, hls=$hls, next_lesson_id=$next_lesson_id, watermark=$watermark, product=$product, percent_seen=$percent_seen, last_time_seconds=$last_time_seconds, max_time_seconds=$max_time_seconds, favorite=$favorite, rating=$rating, attachments=$attachments, openInExternalBrowser=$openInExternalBrowser, videoHost=$videoHost, pandaKey=$pandaKey, ratingAvg=$ratingAvg, annotation=$annotation, htmlUrl=$htmlUrl, scoreStr=$scoreStr, isChromecastEnabled=$isChromecastEnabled)"""

    // Compares every constructor property with ==, so lists are equal when their elements are
    // pairwise equal in the same order. Float ratingAvg is compared through equals on the boxed
    // value.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Lesson) return false

        if (description != other.description) return false
        if (duration != other.duration) return false
        if (file != other.file) return false
        if (id != other.id) return false
        if (lesson_seen != other.lesson_seen) return false
        if (module_id != other.module_id) return false
        if (name != other.name) return false
        if (order != other.order) return false
        if (product_id != other.product_id) return false
        if (short_desc != other.short_desc) return false
        if (thumb != other.thumb) return false
        if (type != other.type) return false
        if (waiting_title != other.waiting_title) return false
        if (waiting_subtitle != other.waiting_subtitle) return false
        if (video_id != other.video_id) return false
        if (greetings != other.greetings) return false
        if (action != other.action) return false
        if (questions_count != other.questions_count) return false
        if (questions != other.questions) return false
        if (hls != other.hls) return false
        if (next_lesson_id != other.next_lesson_id) return false
        if (watermark != other.watermark) return false
        if (product != other.product) return false
        if (percent_seen != other.percent_seen) return false
        if (last_time_seconds != other.last_time_seconds) return false
        if (max_time_seconds != other.max_time_seconds) return false
        if (favorite != other.favorite) return false
        if (rating != other.rating) return false
        if (attachments != other.attachments) return false
        if (openInExternalBrowser != other.openInExternalBrowser) return false
        if (videoHost != other.videoHost) return false
        if (pandaKey != other.pandaKey) return false
        if (ratingAvg != other.ratingAvg) return false
        if (annotation != other.annotation) return false
        if (htmlUrl != other.htmlUrl) return false
        if (scoreStr != other.scoreStr) return false
        if (isChromecastEnabled != other.isChromecastEnabled) return false
        return true
    }

    // Folds each property into the hash in the same order that equals compares them, with a
    // multiplier of 31 and 0 for null. Equal lessons therefore always hash alike. Changing a
    // property changes the hash, so a lesson must not be modified while it is stored in a
    // hash-based set or used as a map key.
    override fun hashCode(): Int {
        var result = description?.hashCode() ?: 0
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (file?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (lesson_seen?.hashCode() ?: 0)
        result = 31 * result + (module_id?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (order?.hashCode() ?: 0)
        result = 31 * result + (product_id?.hashCode() ?: 0)
        result = 31 * result + (short_desc?.hashCode() ?: 0)
        result = 31 * result + (thumb?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (waiting_title?.hashCode() ?: 0)
        result = 31 * result + (waiting_subtitle?.hashCode() ?: 0)
        result = 31 * result + (video_id?.hashCode() ?: 0)
        result = 31 * result + (greetings?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (questions_count?.hashCode() ?: 0)
        result = 31 * result + (questions?.hashCode() ?: 0)
        result = 31 * result + (hls?.hashCode() ?: 0)
        result = 31 * result + (next_lesson_id?.hashCode() ?: 0)
        result = 31 * result + (watermark?.hashCode() ?: 0)
        result = 31 * result + (product?.hashCode() ?: 0)
        result = 31 * result + (percent_seen?.hashCode() ?: 0)
        result = 31 * result + (last_time_seconds?.hashCode() ?: 0)
        result = 31 * result + (max_time_seconds?.hashCode() ?: 0)
        result = 31 * result + (favorite?.hashCode() ?: 0)
        result = 31 * result + (rating?.hashCode() ?: 0)
        result = 31 * result + (attachments?.hashCode() ?: 0)
        result = 31 * result + (openInExternalBrowser?.hashCode() ?: 0)
        result = 31 * result + (videoHost?.hashCode() ?: 0)
        result = 31 * result + (pandaKey?.hashCode() ?: 0)
        result = 31 * result + (ratingAvg?.hashCode() ?: 0)
        result = 31 * result + (annotation?.hashCode() ?: 0)
        result = 31 * result + (htmlUrl?.hashCode() ?: 0)
        result = 31 * result + (scoreStr?.hashCode() ?: 0)
        result = 31 * result + (isChromecastEnabled?.hashCode() ?: 0)
        return result
    }
}
