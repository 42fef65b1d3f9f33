/*
 * Stand-in for HEC's scale: maps between pixels of a component and the values of its x axis (0)
 * and y axis (1), linearly over the component's size. A reversed y axis has its minimum at the top.
 */
package hec.geometry;

import java.awt.Component;

public class Scale {

    final Component component;
    final Axis[] axes = {new Axis(), new Axis()};

    public Scale(Component component) {
        this.component = component;
    }

    public Axis getAxis(int index) {
        return axes[index];
    }

    public double x2e(int x) {
        var ax = axes[0];
        return ax.min + x * (ax.max - ax.min) / component.getWidth();
    }

    public int e2x(double e) {
        var ax = axes[0];
        return (int) Math.round((e - ax.min) * component.getWidth() / (ax.max - ax.min));
    }

    public double y2n(int y) {
        var ax = axes[1];
        var fraction = (double) y / component.getHeight();
        return ax.reversed ? ax.min + fraction * (ax.max - ax.min)
            : ax.max - fraction * (ax.max - ax.min);
    }

    public int n2y(double n) {
        var ax = axes[1];
        var fraction = ax.reversed ? (n - ax.min) / (ax.max - ax.min) : (ax.max - n) / (ax.max - ax.min);
        return (int) Math.round(fraction * component.getHeight());
    }

    /**
     * One axis; the whole data extent is always in view, so the actual and view limits agree.
     */
    public static class Axis {

        double min;
        double max = 1;
        boolean reversed;

        public void set(double min, double max, boolean reversed) {
            this.min = min;
            this.max = max;
            this.reversed = reversed;
        }

        public double getActMin() {
            return min;
        }

        public double getActMax() {
            return max;
        }

        public double getViewMin() {
            return min;
        }

        public double getViewMax() {
            return max;
        }

        public boolean isReversed() {
            return reversed;
        }
    }
}
