/*
 * Holds an attribute array plus index constants into it for border thickness (0), inside color (1)
 * and outside color (2).
 */
package com.peldaro.fensinews;

public final class RoundedImageViewAttrs {
    public static final int[] roundedimageview = { 0x7f010000, 0x7f010001, 0x7f010002 };

    public static final int roundedimageview_border_inside_color = 1;

    public static final int roundedimageview_border_outside_color = 2;

    public static final int roundedimageview_border_thickness = 0;
}
