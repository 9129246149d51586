/*
 * Produces a 720x1280 portrait image with FFmpegKit and returns its Uri, or null when the session
 * has no return code or a non-zero one.
 */
package com.garreno.app.ui.stories.preview

import android.net.Uri
import com.arthenica.ffmpegkit.FFmpegKit
import java.io.File
import java.util.Objects
import logging.AppLogger

/**
 * Heavy FFmpeg processing (suspend function)
 */
internal suspend fun resizeImage(inputFile: File, outputPath: String): Uri? {
    val outputFile = File(outputPath)
    // The input is split in two. One copy is stretched to 720x1280 and heavily blurred as the
    // background. The other is scaled down to fit inside 720x1280, keeping its aspect ratio, and
    // centered on top. For example, a 1080x1080 image becomes 720x720 with 280 px of blur above
    // and below.
    val command = "-i " +
        inputFile.absolutePath +
        " -filter_complex \"[0:v]split=2[blur][img]; [blur]scale=720:1280, gblur=sigma=120 [bg];[img] scale=720:1280:force_original_aspect_ratio=decrease [ov]; [bg][ov] overlay=(main_w-overlay_w)/2:(main_h-overlay_h)/2\" $outputPath"
    if (AppLogger.treeCount() > 0) {
        Objects.toString(command)
        AppLogger.log()
    }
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
