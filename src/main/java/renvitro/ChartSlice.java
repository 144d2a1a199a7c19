/*
 * One chart segment: its fill color and its weight against the other segments.
 */
package renvitro;

import androidx.annotation.ColorInt;

public class ChartSlice {

    @ColorInt
    public int color;
    public int value;
}
