package com.garreno.app.di.media;

import E.f_2;

import J8.a;

public abstract class MediaModules {

    /**
     * Built once when this class loads, from its own definition block.
     */
    public static final a mediaModule = f_2.Y(MediaModuleKt$mediaModule$1.INSTANCE);
}
