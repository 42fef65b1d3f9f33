/*
 * Maps a value to a colour: the colours are spread evenly from the low to the high value and
 * blended linearly between, values outside are clamped to the end colours, and NaN is transparent.
 */
package com.ixnebex.paint.isoclinepaint;

import java.awt.Color;

public class Gradient {

    //<editor-fold defaultstate="collapsed" desc="members">
    final double low;
    final double high;
    final Color[] colors;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="ctor">
    public Gradient(double low, double high, Color... colors) {
        this.low = low;
        this.high = high;
        this.colors = colors;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="public methods">
    public Color getColor(double value) {
        if (Double.isNaN(value)) return new Color(0, 0, 0, 0);
        var last = colors.length - 1;
        var position = Math.max(0, Math.min(1, (value - low) / (high - low))) * last;
        var index = Math.min((int) position, last - 1);
        if (index < 0) return colors[0];
        var fraction = (float) (position - index);
        var from = colors[index].getRGBComponents(null);
        var to = colors[index + 1].getRGBComponents(null);
        for (int c = 0; c < 4; c++) {
            from[c] += (to[c] - from[c]) * fraction;
        }
        return new Color(from[0], from[1], from[2], from[3]);
    }
    //</editor-fold>
}
