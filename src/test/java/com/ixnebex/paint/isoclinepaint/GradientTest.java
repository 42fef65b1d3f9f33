/*
 * Checks the gradient's blend, its clamping at both ends and its transparent NaN.
 */
package com.ixnebex.paint.isoclinepaint;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class GradientTest {

    @Test
    void blendsBetweenColoursClampsAtTheEndsAndLeavesNaNTransparent() {
        // Three colours over 10..30 give two spans of 10 units each.
        var gradient = new Gradient(10, 30, Color.black, Color.white, Color.red);
        // 15 sits halfway along the black-to-white span, and 0.5 * 255 rounds to 128.
        assertEquals(new Color(128, 128, 128), gradient.getColor(15));
        // 25 sits halfway along the white-to-red span, so green and blue drop to 128.
        assertEquals(new Color(255, 128, 128), gradient.getColor(25));
        assertEquals(Color.black, gradient.getColor(-100));
        assertEquals(Color.red, gradient.getColor(100));
        assertEquals(0, gradient.getColor(Double.NaN).getAlpha());
    }
}
