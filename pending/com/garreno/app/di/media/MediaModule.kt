/*
 * Registers media playback dependencies in a Koin module, mostly as single definitions, so the
 * container creates each one once and hands the same instance to every requester. The player
 * definition takes the renderer, track selector, audio attributes, load control and g_2 instance
 * from the container by type. The media session and MediaServiceHandler in turn take the player,
 * so all of them share one player. Koin builds definitions lazily on their first get, so their
 * order in the block does not matter.
 */
package com.garreno.app.di.media

import J2.b_2
import J2.r_2
import J2.t_2
import K2.d_2
import K2.f_2
import K2.g_2
import V5.V5Adapter
import android.os.Bundle
import com.bumptech.glide.c_2
import com.garreno.app.ui.lesson.lesson_detail.media.service.MediaServiceHandler
import com.google.common.collect.ImmutableList
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module
import r3.A0_2
import t2.l_2
import t2.m_2
import t2.o_2
import t2.p_2

val mediaModule = module {

    // Atributos de audio que recibe el reproductor
    single<m2.e_2> {
        m2.e_2(3, 0, 1, 1, 0)
    }

    single<l_2> {
        val renderersFactory = l_2(androidApplication())
        renderersFactory.c = true
        renderersFactory
    }

    // LoadControl — se validan los umbrales del buffer antes de construirlo
    single<t2.i_2> {
        // Each check pairs a value and its name with a second value and its name. These numbers
        // must match the ones passed to the constructor below, so a change to any buffer value has
        // to be made in both places.
        t2.i_2.a(2000, "bufferForPlaybackMs", "0", 0)
        t2.i_2.a(4000, "bufferForPlaybackAfterRebufferMs", "0", 0)
        t2.i_2.a(50000, "minBufferMs", "bufferForPlaybackMs", 2000)
        t2.i_2.a(50000, "minBufferMs", "bufferForPlaybackAfterRebufferMs", 4000)
        t2.i_2.a(50000, "maxBufferMs", "minBufferMs", 50000)
        val allocator = d_2()
        t2.i_2(allocator, 50000, 50000, 2000, 4000)
    }

    single<g_2> {
        val builder = f_2(androidApplication())
        builder.b()
        builder.a()
    }

    single<t_2> {
        b_2()
    }

    // TrackSelector — se ajustan sus parámetros antes de exponerlo
    single<r_2> {
        val trackSelector = r_2(androidApplication(), get<t_2>())
        // The builder starts from the selector's current h() result, so only the fields set below
        // differ when o() applies the built parameters.
        val parametersBuilder = J2.i_2(trackSelector.h())
        parametersBuilder.D = true
        parametersBuilder.C = true
        parametersBuilder.O = true
        parametersBuilder.H = true
        parametersBuilder.G = true
        parametersBuilder.I = true
        parametersBuilder.a = 1280
        parametersBuilder.b = 720
        trackSelector.o(J2.j_2(parametersBuilder))
        trackSelector
    }

    // Dependencia de MediaServiceHandler
    single<r2.e_2> {
        V5Adapter()
    }

    // Reproductor — singleton compartido
    single<p_2> {
        // The l_2 argument is the single instance registered above, not a fresh copy.
        val builder = o_2(androidApplication(), get<l_2>())
        val trackSelector = get<r_2>()
        // Cada ajuste exige que el builder aún no se haya construido
        c_2.s(!builder.u)
        builder.e = m_2(trackSelector, 2)
        c_2.s(!builder.u)
        builder.m = true
        val audioAttributes = get<m2.e_2>()
        c_2.s(!builder.u)
        builder.j = audioAttributes
        builder.k = true
        builder.c(get<t2.i_2>())
        builder.b(get<g_2>())
        builder.a()
    }

    // Sesión de medios ligada al reproductor singleton
    single<A0_2> {
        val application = androidApplication()
        val player = get<p_2>()
        val callback = C2.a()
        c_2.n(player.M0())
        val bitmapLoader = r3.a(r2.j_2(application))
        A0_2(application, "", player, ImmutableList.of(), callback, Bundle.EMPTY, bitmapLoader, true, true)
    }

    // MediaServiceHandler — nueva instancia en cada inyección
    factory {
        // Each get() takes its type from the handler's constructor parameters, so any parameter
        // whose type matches a single definition above receives that shared instance.
        MediaServiceHandler(
            player = get(),
            v5ExoPlayerBackend = get()
        )
    }
}
