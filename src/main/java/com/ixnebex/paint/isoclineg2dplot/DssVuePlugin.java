/*
 * Adds a "Display Water Quality" item to the list selection's display menu. main takes the
 * selection from args[0] and keeps the plugin in the static instance field, and a click on the
 * item runs displayWaterQuality, which opens a window for each selected data set with its profile
 * values as a shaded plot and contour lines over time and depth, a pointer crosshair, and a
 * readout of the time, depth and value under the pointer.
 */
package com.ixnebex.paint.isoclineg2dplot;

import com.ixnebex.paint.isoclinepaint.BiFunction;
import com.ixnebex.paint.isoclinepaint.Function;
import com.ixnebex.paint.isoclinepaint.Gradient;

import hec.dssgui.ListSelection;
import hec.geometry.WorldRect;
import hec.gfx2d.G2dPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.DoubleUnaryOperator;
import java.util.function.IntToDoubleFunction;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

public class DssVuePlugin {

    static final int CONTOUR_LEVELS = 4;

    ListSelection selection;
    static DssVuePlugin instance;

    /**
     * args[0] must be a ListSelection, or the cast throws ClassCastException.
     */
    public static void main(Object[] args) {
        ListSelection selection = (ListSelection) args[0];
        instance = new DssVuePlugin(selection) ;
    }

    public DssVuePlugin(ListSelection selection) {
        this.selection = selection;
        var displayMenu = this.selection.getDisplayMenu();
        var item = new JMenuItem("Display Water Quality");
        // Index 1 inserts the item second in the menu, below the entry at position 0.
        displayMenu.add(item, 1);
        item.addActionListener(this::onDisplayWaterQuality);
    }

    private void displayWaterQuality() {
        for (var data : selection.getSelectedDataContainers()) {
            var times = new double[data.times.length];
            for (int k = 0; k < times.length; k++) {
                times[k] = IcoclineG2dGlyph.toEpochSecond(data.times[k]);
            }
            var depths = data.profileDepths;
            BiFunction<Double, Double, Double> function = (time, depth) -> interpolate(times, time,
                k -> interpolate(depths, depth, j -> data.profileValues[k][j]));
            var bounds = new WorldRect(times[0], depths[0], times[times.length - 1],
                depths[depths.length - 1]);
            var values = Arrays.stream(data.profileValues).flatMapToDouble(Arrays::stream)
                .summaryStatistics();

            var plot = new IsoclineG2dObject();
            plot.setData(function, bounds);
            plot.setColorGradient(new Gradient(values.getMin(), values.getMax(), Color.blue,
                Color.red));

            var contourFunctions = new ArrayList<Function<Double, Double>>();
            for (int level = 1; level <= CONTOUR_LEVELS; level++) {
                var value = values.getMin()
                    + (values.getMax() - values.getMin()) * level / (CONTOUR_LEVELS + 1);
                contourFunctions.add(time -> crossingDepth(depths, d -> function.apply(time, d), value));
            }
            var contours = new IsoclineContoursG2dObject();
            contours.setData(contourFunctions, bounds);

            var panel = new G2dPanel();
            var viewport = new TargetViewport(panel);
            viewport.addG2dObject(plot);
            viewport.addG2dObject(contours);
            new PointerMouseAdapter(viewport, viewport);
            contours.setShowContourLines(true);

            var readout = new JLabel(" ");
            var formatter = DateTimeFormatter.ofPattern("ddMMMyyyy HH:mm");
            plot.addPointOverListener((time, depth) -> readout.setText(String.format(
                "%s   depth %.2f   value %.2f",
                formatter.format(LocalDateTime.ofEpochSecond(time.longValue(), 0, ZoneOffset.UTC)),
                depth, function.apply(time, depth))));

            var frame = new JFrame(data.fullName);
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            frame.add(panel);
            frame.add(readout, BorderLayout.SOUTH);
            frame.setSize(800, 500);
            frame.setVisible(true);
        }
    }

    /**
     * Interpolates linearly between the values at the increasing points xs; NaN outside them.
     */
    static double interpolate(double[] xs, double x, IntToDoubleFunction values) {
        for (int k = 1; k < xs.length && x >= xs[k - 1]; k++) {
            if (x <= xs[k]) {
                var fraction = (x - xs[k - 1]) / (xs[k] - xs[k - 1]);
                return values.applyAsDouble(k - 1) * (1 - fraction) + values.applyAsDouble(k) * fraction;
            }
        }
        return Double.NaN;
    }

    /**
     * The shallowest depth at which the profile crosses the level; NaN where it does not.
     */
    static double crossingDepth(double[] depths, DoubleUnaryOperator profile, double level) {
        for (int j = 1; j < depths.length; j++) {
            var above = profile.applyAsDouble(depths[j - 1]) - level;
            var below = profile.applyAsDouble(depths[j]) - level;
            if (above * below <= 0 && above != below) {
                return depths[j - 1] + above / (above - below) * (depths[j] - depths[j - 1]);
            }
        }
        return Double.NaN;
    }

    private void onDisplayWaterQuality(ActionEvent actionEvent) {
        displayWaterQuality();
    }
}
