/*
 * Sets the profile item's icon in a bottom navigation bar from an image path. An empty path gives
 * a fixed drawable. Otherwise the image is loaded as a bitmap, cut to a circle on a slightly
 * larger canvas and set as a circular drawable, with a placeholder if loading yields no bitmap.
 */
package com.garreno.app.utils.views

import androidx.core.content.ContextCompat
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.garreno.app.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.util.media.loadImageToBitmap
import app.util.media.px
import kotlin.math.min

class CustomBottomNavigation(context: Context, attrs: AttributeSet?) : BottomNavigationView(context, attrs) {

    fun loadProfileImage(imagePath: String) {
        // A null tint list lets icons show their own colors, so the photo is not recolored by the
        // menu tint.
        this.itemIconTintList = null

        val profileMenuItem = this.menu.findItem(R.id.action_profile)

        if (imagePath.isEmpty()) {
            profileMenuItem.icon = ContextCompat.getDrawable(context, R.drawable.bottom_nav_profile)
        } else {
            loadImageToBitmap(context, imagePath, ImageView.ScaleType.FIT_CENTER, width = 50.px, height = 50.px) {
                it?.let { bitmap ->
                    val resources: Resources = resources
                    val radius = 2.px.toFloat()
                    val dx = bitmap.width / 2
                    val dy = bitmap.height / 2
                    // dx and dy are the bitmap's center and rx the radius of the largest circle
                    // that fits it; a 100x80 bitmap gives dx 50, dy 40, rx 40.
                    val rx = min(dx, dy).toFloat()

                    // The canvas is padded by radius on every side, which is why the circle and
                    // the bitmap are both drawn offset by radius.
                    val outBitmap = Bitmap.createBitmap(
                        (bitmap.width + radius * 2).toInt(),
                        (bitmap.height + radius * 2).toInt(),
                        Bitmap.Config.ARGB_8888
                    )
                    val paint = Paint()
                    val canvas = Canvas(outBitmap).also {
                        it.drawARGB(0, 0, 0, 0)
                    }

                    paint.isAntiAlias = true
                    paint.style = Paint.Style.FILL

                    canvas.drawCircle(dx + radius, dy + radius, rx, paint)

                    // SRC_IN keeps bitmap pixels only where the circle was already painted,
                    // cutting the image to that circle.
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                    canvas.drawBitmap(bitmap, radius, radius, paint)

                    paint.xfermode = null
                    paint.style = Paint.Style.STROKE
                    paint.color = Color.TRANSPARENT
                    paint.strokeWidth = radius

                    canvas.drawCircle(dx + radius, dy + radius, rx, paint)

                    val roundedBitmap: RoundedBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(resources, outBitmap).apply {
                            this.isCircular = true
                        }

                    profileMenuItem.icon = roundedBitmap
                } ?: let {
                    // A null bitmap from the loader falls back to the placeholder avatar.
                    profileMenuItem.icon = ContextCompat.getDrawable(context, R.drawable.avatar_placeholder)
                }
            }
        }
    }
}
