/*
 * Reads the lesson media detail for item through the local database's lesson detail DAO,
 * suspending the caller.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.content.Context

import com.garreno.persistence.repository.local.MyDatabase

suspend fun getLessonDetailRow(context: Context, item: Int) =
    MyDatabase.getDatabase(context).lessonDetailDao().getLessonMediaDetail(item)
