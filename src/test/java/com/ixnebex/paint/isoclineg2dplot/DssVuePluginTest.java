/*
 * Runs "Display Water Quality" as the host does, through DssVuePlugin.main and the menu item, and
 * checks the interpolation the plot windows rest on. Opens windows, so it needs a display.
 */
package com.ixnebex.paint.isoclineg2dplot;

import static org.junit.jupiter.api.Assertions.*;

import hec.dssgui.ListSelection;
import hec.io.TimeSeriesContainer;

import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * A data set whose value equals the depth at both times, so the value read at any depth inside the
 * profile should be that depth; the two times are 1440 HecTime minutes apart.
 */
class DssVuePluginTest {

    /**
     * A data set whose value equals the depth at both times.
     */
    static TimeSeriesContainer dataSet(String name) {
        var data = new TimeSeriesContainer();
        data.fullName = name;
        // Both rows are identical, so interpolating between the two times leaves the value
        // unchanged.
        data.times = new int[] {66_000_000, 66_001_440};
        data.profileDepths = new double[] {0, 10};
        data.profileValues = new double[][] {{0, 10}, {0, 10}};
        return data;
    }

    /**
     * Disposed windows are no longer visible, so windows from an earlier click drop out once
     * disposed; the cast expects each other visible frame to be a JFrame.
     */
    static List<JFrame> plotWindows() {
        return Arrays.stream(Frame.getFrames())
            .filter(f -> f.isVisible() && !(f instanceof ListSelection))
            .map(JFrame.class::cast).toList();
    }

    static void clickDisplayWaterQuality(ListSelection host) throws Exception {
        DssVuePlugin.main(new Object[] {host});
        // Index 0 holds the host's own disabled "Plot" entry, so the plug-in's entry is expected
        // at index 1.
        var item = host.getDisplayMenu().getItem(1);
        assertEquals("Display Water Quality", item.getText());
        // invokeAndWait runs the click on the event thread and returns only after it, so the plot
        // windows can be looked up straight away.
        SwingUtilities.invokeAndWait(item::doClick);
    }

    @Test
    void displayWaterQualityOpensAPlotWindowForEachSelectedDataSet() throws Exception {
        clickDisplayWaterQuality(new ListSelection(List.of(dataSet("one"), dataSet("two"))));
        var windows = plotWindows();
        // Titles are sorted because the order of Frame.getFrames is not relied on.
        assertEquals(List.of("one", "two"), windows.stream().map(Frame::getTitle).sorted().toList());

        var content = windows.get(0).getContentPane();
        var viewport = (TargetViewport) ((java.awt.Container) content.getComponent(0)).getComponent(0);
        var readout = (JLabel) content.getComponent(1);
        // A Ctrl move at pixel (100, 100) fills the readout label; since value equals depth, both
        // printed numbers must match wherever the pointer lands.
        SwingUtilities.invokeAndWait(() -> viewport.dispatchEvent(new MouseEvent(viewport,
            MouseEvent.MOUSE_MOVED, 0, InputEvent.CTRL_DOWN_MASK, 100, 100, 0, false)));
        var matcher = Pattern.compile("depth (\\S+) +value (\\S+)").matcher(readout.getText());
        assertTrue(matcher.find(), readout.getText());
        assertEquals(matcher.group(1), matcher.group(2));
        windows.forEach(JFrame::dispose);

        // With no data sets, clicking is expected to open no window.
        clickDisplayWaterQuality(new ListSelection(List.of()));
        assertEquals(List.of(), plotWindows());
        // The argument to main is cast to the host type, so passing a String is expected to fail
        // with ClassCastException.
        assertThrows(ClassCastException.class, () -> DssVuePlugin.main(new Object[] {"host"}));
    }

    @Test
    void interpolationIsLinearInsideThePointsAndNaNOutside() {
        double[] xs = {0, 10, 20};
        double[] values = {0, 10, 30};
        // 15 lies halfway between 10 and 20, so the value is 10 + 0.5 * (30 - 10) = 20.
        assertEquals(20, DssVuePlugin.interpolate(xs, 15, k -> values[k]), 1e-9);
        assertTrue(Double.isNaN(DssVuePlugin.interpolate(xs, -1, k -> values[k])));
        assertTrue(Double.isNaN(DssVuePlugin.interpolate(xs, 21, k -> values[k])));
        // The interpolated profile reaches 20 at x = 15, the same point traced above.
        assertEquals(15, DssVuePlugin.crossingDepth(xs, x -> DssVuePlugin.interpolate(xs, x,
            k -> values[k]), 20), 1e-9);
        // The identity over 0..20 never reaches 40, so no crossing is found.
        assertTrue(Double.isNaN(DssVuePlugin.crossingDepth(xs, x -> x, 40)));
    }
}
