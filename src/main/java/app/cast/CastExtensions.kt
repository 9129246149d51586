package app.cast

import android.content.Context
import app.callback.DialogCallback
import com.garreno.app.utils.cast.CastPlayStatus
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post
import com.google.android.gms.cast.framework.CastContext

// Kotlin callers call the cast helpers of CastUtils as extensions on CastContext (the Java class
// holds them as statics whose first parameter is the receiver); these forward to it.

fun CastContext.isConnected(): Boolean = CastUtils.isConnected(this)

fun CastContext.isCastConnected(): Boolean = CastUtils.isConnected(this)

fun CastContext.stopCasting() = CastUtils.stopCast(this)

fun CastContext.playMedia(context: Context, lesson: Lesson?, post: Post?, token: String?): CastPlayStatus =
    CastUtils.loadMedia(this, context, lesson, post, token)

fun showCastDialog(context: Context, callback: DialogCallback) = CastUtils.showCastDialog(context, callback)
