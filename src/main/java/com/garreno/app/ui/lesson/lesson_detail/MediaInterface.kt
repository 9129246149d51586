package com.garreno.app.ui.lesson.lesson_detail

import app.navigation2.LessonDetailListener

/**
 * The callbacks a player fragment sends to the screen hosting it (the web video, audio and file
 * players import them under this name): LessonDetailListener, which LessonDetailFragment
 * implements.
 */
typealias MediaInterface = LessonDetailListener
