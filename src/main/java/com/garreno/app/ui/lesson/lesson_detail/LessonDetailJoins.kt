package com.garreno.app.ui.lesson.lesson_detail

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.map
import app.navigation2.LessonDetailFragmentArgs
import app.ui.binding.CardItemBinding
import com.garreno.app.utils.views.CommentInput
import com.garreno.persistence.download.DownloadManager2
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.BottomSheetDialogRequest
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import com.google.android.material.textfield.TextInputEditText
import com.garreno.persistence.model.ErrorResponse
import com.google.gson.Gson
import kotlinx.coroutines.launch

/*
 * The names LessonDetailFragment calls on classes built elsewhere (the download store, the comment
 * input, the bottom sheet models, its navigation arguments), joined to what those classes have.
 */

/** The stored download of lesson [lessonId], null while it has none. */
internal suspend fun DownloadManager2.getDownload(lessonId: Int, context: Context): LiveData<DownloadItem?> =
    getDownloadByLessonIDAsLiveData(lessonId, context).map { it.firstOrNull() }

/** The lesson whose player the screen starts: the lesson it was opened with. */
internal val LessonDetailFragmentArgs.startPlayer: Lesson?
    get() = lesson

/**
 * A copy of this download row with [lesson_description] as its first field, as Lesson.copy(null)
 * copies a lesson without its description (the row is copied through its JSON form, as it is parcelled).
 */
internal fun DownloadItem.copy(lesson_description: String?): DownloadItem =
    Gson().fromJson(Gson().toJson(this), DownloadItem::class.java).also { it.lesson_description = lesson_description }

/** Empties the field. */
internal fun CommentInput.clear() = clearText()

/** The input shows no header for the comment being answered (the screen keeps it); this ends a sending state. */
internal fun CommentInput.hideReplyView() = clearReply()

internal fun CommentInput.editText(): TextInputEditText = getEditText()

/** The views of the input (its field is commentEditText). */
internal val CommentInput.inputBinding: CardItemBinding?
    get() = binding

internal val CardItemBinding.commentEditText: TextInputEditText
    get() = editText

/** An option of the bottom sheet under the lesson detail's argument names. */
internal fun BottomSheetDialogOption(optionId: Int, optionTitle: String?) =
    BottomSheetDialogOption(id = optionId, title = optionTitle)

/** A bottom sheet request under the lesson detail's argument names; [resultKey] is the key of its result. */
internal fun BottomSheetDialogRequest(
    type: Int,
    title: String?,
    options: Array<BottomSheetDialogOption>?,
    resultKey: String?,
) = BottomSheetDialogRequest(dialog_type = type, title = title, options = options, requestCode = resultKey)

/*
 * ConstraintLayout.LayoutParams fields under the shortened names the lesson detail's fullscreen layout
 * sets: the four constraints to the parent (bottom, top, start, end), the two biases and constrainedWidth.
 * In portrait the box drops its bottom constraint (l = -1, unset) and keeps its 16:9 height at the top.
 */
internal var ConstraintLayout.LayoutParams.l: Int
    get() = bottomToBottom
    set(value) { bottomToBottom = value }

internal var ConstraintLayout.LayoutParams.i: Int
    get() = topToTop
    set(value) { topToTop = value }

internal var ConstraintLayout.LayoutParams.e: Int
    get() = startToStart
    set(value) { startToStart = value }

internal var ConstraintLayout.LayoutParams.h: Int
    get() = endToEnd
    set(value) { endToEnd = value }

internal var ConstraintLayout.LayoutParams.E: Float
    get() = horizontalBias
    set(value) { horizontalBias = value }

internal var ConstraintLayout.LayoutParams.F: Float
    get() = verticalBias
    set(value) { verticalBias = value }

internal var ConstraintLayout.LayoutParams.X: Boolean
    get() = constrainedWidth
    set(value) { constrainedWidth = value }

/** Sets the value (LiveData.setValue under its shortened name); call on the main thread. */
internal fun <T> MutableLiveData<T>.l(value: T) {
    this.value = value
}

/** The HTTP status of the error. */
internal val ErrorResponse.statusCode: Int?
    get() = code

/** The comment is being sent: the input shows its progress and takes no text. */
internal fun CommentInput.showLoading() = showProgress()

/** Stores the lesson's new favorite state on its download row, when it has one. */
internal fun LessonDetailViewModel.updateDownloadFavorite(context: Context, downloadItem: DownloadItem?, favorite: Boolean) {
    val item = downloadItem ?: return
    viewModelScope.launch { updateDownloadFavorite(item, context, favorite) }
}
