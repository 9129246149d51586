/*
 * Stand-in for TouchImageView's ImageActionState (com.github.MikeOrtiz:TouchImageView, served
 * only on JitPack): what the view is doing with the image. The stand-in view does none of these.
 */
package com.ortiz.touchview;

public enum ImageActionState {
    NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM
}
