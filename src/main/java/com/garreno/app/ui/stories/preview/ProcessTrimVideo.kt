/*
 * Trims a video with FFmpegKit to its first 60 seconds, copying streams without re-encoding. It
 * returns the output file's Uri, or null when the session has no return code or a non-zero one.
 */
package com.garreno.app.ui.stories.preview

import android.net.Uri
import com.arthenica.ffmpegkit.FFmpegKit
import java.io.File
import logging.AppLogger

/**
 * Heavy FFmpeg processing (suspend function)
 */
internal suspend fun processTrimVideo(inputFile: File, outputPath: String): Uri? {
    val outputFile = File(outputPath)
    val command = "-i ${inputFile.absolutePath} -ss 00:00:00 -codec copy -t 60 ${outputFile.absolutePath}"
    // FFmpegKit.execute blocks until the command finishes, so callers run this off the main
    // thread.
    val session = FFmpegKit.execute(command)
    val returnCode = session.returnCode
    return if (returnCode != null && returnCode.value == 0) {
        Uri.fromFile(outputFile)
    } else {
        if (AppLogger.treeCount() > 0) {
            session.toString()
            AppLogger.log()
        }
        null
    }
}
