/*
 * Runs the plot through the plug-in's classes joined as the plug-in joins them: a shaded
 * depth plot, the pointer crosshair, a select, and the contour overlay, on a 200 x 100 viewport
 * that shows one minute of time per pixel and a tenth of a metre of depth per pixel.
 */
package com.ixnebex.paint.isoclineg2dplot;

import static org.junit.jupiter.api.Assertions.*;

import com.ixnebex.paint.isoclinepaint.Function;
import com.ixnebex.paint.isoclinepaint.Gradient;

import hec.geometry.WorldPt;
import hec.geometry.WorldRect;
import hec.gfx2d.G2dObject;
import hec.gfx2d.G2dPanel;
import hec.gfx2d.Viewport;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class IsoclinePlotTest {

    static final long T0 = 1_780_272_000L; // 01Jun2026 00:00 UTC
    /**
     * The contour glyph draws its lines in this colour.
     */
    static final int DARK_GRAY = Color.darkGray.getRGB();

    final IsoclineG2dObject plot = new IsoclineG2dObject();

    IsoclinePlotTest() {
        // The value is the depth itself, so each row has a single colour and each column only
        // moves in time.
        plot.setData((time, depth) -> depth, new WorldRect(T0, 0, T0 + 200 * 60, 10));
        plot.setColorGradient(new Gradient(0, 10, Color.blue, Color.red));
    }

    /**
     * The size is set directly without layout, so the scale converts pixels against 200 x 100.
     */
    static <V extends Viewport> V show(V viewport, G2dObject... objects) {
        viewport.setSize(200, 100);
        for (var o : objects) viewport.addG2dObject(o);
        return viewport;
    }

    /**
     * Painting into an offscreen ARGB image lets the test read pixels back without showing a
     * window.
     */
    static BufferedImage paint(Viewport viewport) {
        var image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB);
        var g = image.createGraphics();
        viewport.paint(g);
        g.dispose();
        return image;
    }

    static void mouse(Viewport viewport, int id, int modifiers, int x, int y) {
        viewport.dispatchEvent(new MouseEvent(viewport, id, 0, modifiers, x, y, 1, false));
    }

    @Test
    void shadedPlotPaintsTheGradientWithShallowDepthsAtTheTop() {
        var image = paint(show(new Viewport(), plot));
        // The depth axis is reversed, so row 0 is depth 0 and takes the gradient's first colour.
        assertEquals(Color.blue.getRGB(), image.getRGB(100, 0));
        assertEquals(new Gradient(0, 10, Color.blue, Color.red).getColor(5).getRGB(),
            image.getRGB(100, 50));
        // Row 99 is depth 9.9, so red is 0.99 * 255, about 252, and blue is 0.01 * 255, about 3.
        var bottom = new Color(image.getRGB(100, 99));
        assertTrue(bottom.getRed() > 240 && bottom.getBlue() < 15, bottom.toString());
    }

    @Test
    void ctrlMoveAndClickSetTheCrosshairAndReportTimeAndDepth() {
        var viewport = show(new TargetViewport(new G2dPanel()), plot);
        new PointerMouseAdapter(viewport, viewport);
        var points = new ArrayList<double[]>();
        plot.addPointOverListener((x, y) -> points.add(new double[] {x, y}));

        // Without Ctrl a move reports no point.
        mouse(viewport, MouseEvent.MOUSE_MOVED, 0, 50, 40);
        assertTrue(points.isEmpty());
        mouse(viewport, MouseEvent.MOUSE_MOVED, InputEvent.CTRL_DOWN_MASK, 50, 40);
        mouse(viewport, MouseEvent.MOUSE_CLICKED, 0, 120, 70);
        // Pixel (50, 40) is 50 * 60 seconds after T0 and 40 * 0.1 = 4 in depth.
        assertArrayEquals(new double[] {T0 + 50 * 60, 4}, points.get(0), 1e-9);
        assertArrayEquals(new double[] {T0 + 120 * 60, 7}, points.get(1), 1e-9);

        var image = paint(viewport);
        assertEquals(Color.black.getRGB(), image.getRGB(120, 5));
        assertEquals(Color.black.getRGB(), image.getRGB(5, 70));
        // Depth 7.2 on its own would give a blend of blue and red, not pure red.
        assertEquals(Color.red.getRGB(), image.getRGB(122, 72));
    }

    @Test
    void clickSelectsThePointInEpochSeconds() {
        var viewport = show(new Viewport(), plot);
        var selected = new ArrayList<WorldPt>();
        plot.addPropertyChangeListener(e -> selected.add((WorldPt) e.getNewValue()));
        mouse(viewport, MouseEvent.MOUSE_CLICKED, 0, 30, 25);
        // The x value comes back in epoch seconds, 30 pixels * 60 s after T0, and 25 pixels * 0.1
        // gives depth 2.5.
        assertEquals(T0 + 30 * 60, selected.get(0).e);
        assertEquals(2.5, selected.get(0).n, 1e-9);
    }

    @Test
    void contourLinesAreDrawnOnlyWhileShownAndBreakAtNaN() {
        var contours = new IsoclineContoursG2dObject();
        // The line sits at depth 5 for the first 100 minutes and is NaN after that, so only the
        // left half of the plot has a line.
        Function<Double, Double> halfLine = time -> time < T0 + 100 * 60 ? 5.0 : Double.NaN;
        contours.setData(List.of(halfLine), new WorldRect(T0, 0, T0 + 200 * 60, 10));
        // The override counts setDirty calls, which the contour glyph makes when its object
        // reports "update data".
        var dirty = new int[1];
        var viewport = show(new Viewport() {
            @Override
            public void setDirty() {
                dirty[0]++;
                super.setDirty();
            }
        }, plot, contours);

        // Contour lines are hidden until switched on.
        assertNotEquals(DARK_GRAY, paint(viewport).getRGB(50, 50));
        var before = dirty[0];
        contours.setShowContourLines(true);
        // Showing the lines must notify the glyph exactly once.
        assertEquals(before + 1, dirty[0]);
        var image = paint(viewport);
        // Column 50 comes before the NaN cutoff and depth 5 maps to row 50; column 150 comes after
        // it, so the line breaks.
        assertEquals(DARK_GRAY, image.getRGB(50, 50));
        assertNotEquals(DARK_GRAY, image.getRGB(150, 50));
    }
}
