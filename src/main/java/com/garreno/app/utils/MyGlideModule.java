/*
 * A Glide app module that appends a loader turning String models into InputStreams through
 * StringLoader's stream factory; because it is appended, it is tried after loaders already
 * registered for those types.
 */
package com.garreno.app.utils;

import com.bumptech.glide.module.AppGlideModule;

import com.bumptech.glide.load.model.StringLoader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

public final class MyGlideModule extends AppGlideModule {
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        Intrinsics.checkNotNullParameter(glide, "glide");
        registry.append(String.class, InputStream.class, new StringLoader.StreamFactory());
    }
}
