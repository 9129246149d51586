package lessondetail

/** Actions on the lesson itself that its screen carries out: casting it and opening its file. */
interface LessonActionListener {
    /** Cast the lesson to a TV. */
    fun onCastClick()

    /** Open the lesson's file: in the PDF reader, or in another app or the browser. */
    fun onOpenFile()
}
