/*
 * Holds one shared Material Shapes value: the small and medium shapes are rounded with a corner
 * value of 4, and the large shape has square corners.
 */
package app.theme;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import androidx.compose.material.Shapes;

public abstract class Spacing {

    public static final Shapes spacing = new Shapes(RoundedCornerShapeKt.RoundedCornerShape(4), RoundedCornerShapeKt.RoundedCornerShape(4), RoundedCornerShapeKt.RoundedCornerShape(0));

}
