package com.garreno.app.di

import org.koin.core.module.Module
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.garreno.app.ui.lesson.lesson_detail.media.service.MediaServiceHandler
import org.koin.android.ext.koin.androidApplication

/*
 * Interim module body for MediaModules while the first commit's media/MediaModule.kt waits in
 * pending/ (it writes private fields of media3's builders): MediaModuleInBuild defines what it
 * defines (the shared player, its track selector and data source factory, MediaServiceHandler).
 */

/**
 * media/MediaModule.kt's shared player (audio attributes of a film, audio focus handled), its data
 * source factory and a MediaServiceHandler per injection, as MediaModule defines them, with
 * media3's default renderers, load control and track selector until MediaModule comes back.
 */
object MediaModuleInBuild : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<ExoPlayer> {
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                .setUsage(C.USAGE_MEDIA)
                .build()
            ExoPlayer.Builder(androidApplication())
                .setAudioAttributes(audioAttributes, true)
                .setTrackSelector(get<DefaultTrackSelector>())
                .build()
        }
        // The video player's quality choices go through the player's own track selector; video is
        // capped at 1280x720, as media/MediaModule.kt sets it.
        module.single<DefaultTrackSelector> {
            DefaultTrackSelector(androidApplication()).apply {
                setParameters(buildUponParameters().setMaxVideoSize(1280, 720))
            }
        }
        module.single<DataSource.Factory> { DefaultDataSource.Factory(androidApplication()) }
        module.factory { MediaServiceHandler(get(), get()) }
    }
}
