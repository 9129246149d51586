/*
 * Describes one quiz screen, with a screen type string (SCREEN_TYPE_QUESTION by default), an
 * optional lesson and an optional question, and makes it Parcelable. The type is written first,
 * then each nested object behind a 1 or 0 presence flag. CREATOR reads them back in that same
 * order.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable

data class QuizPage(
    var screen_type: String? = SCREEN_TYPE_QUESTION,
    var lesson: Lesson? = null,
    var question: Question? = null
): Parcelable {

    companion object {
        const val SCREEN_TYPE_INTRO = "INTRO"
        const val SCREEN_TYPE_QUESTION = "QUESTION"
        const val SCREEN_TYPE_RESULT = "RESULT"

        @JvmField
        val CREATOR = object : Parcelable.Creator<QuizPage> {
            override fun createFromParcel(parcel: Parcel) = QuizPage(
                parcel.readString(),
                if (parcel.readInt() != 0) Lesson.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) Question.CREATOR.createFromParcel(parcel) else null
            )

            override fun newArray(size: Int): Array<QuizPage?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(screen_type)
        if (lesson == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            lesson?.writeToParcel(parcel, p1)
        }
        // This flag comes after the whole lesson, so the reader reaches it only once
        // Lesson.CREATOR has consumed the lesson's fields.
        if (question == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            question?.writeToParcel(parcel, p1)
        }
    }

}
