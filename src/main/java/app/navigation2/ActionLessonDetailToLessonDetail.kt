package app.navigation2

/**
 * The lesson card's "Materiais" (LessonActionClickListener mode 0) under the name the listener uses:
 * the lesson detail's action to the lesson's attachments, with the lesson and its download.
 */
typealias ActionLessonDetailToLessonDetail = ActionLessonToAttachments
