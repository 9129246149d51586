package com.garreno.app.utils;

import D.t_2;

import loader.StringStreamLoaderFactory;

import android.content.Context;

import com.bumptech.glide.b_2;
import com.bumptech.glide.h_2;

import java.io.InputStream;

import app.community.actions.g_2;

public final class MyGlideModule extends t_2 {
    @Override
    public final void H(Context context, b_2 glide, h_2 registry) {
        g_2.k(glide, "glide");
        // The String and InputStream classes are paired with StringStreamLoaderFactory on the
        // registry Glide passes in.
        registry.a(String.class, InputStream.class, new StringStreamLoaderFactory());
    }
}
