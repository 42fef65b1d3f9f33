/*
 * Draws the contour functions of an IsoclineContoursG2dObject as lines across the plot while the
 * object shows them. For each pixel column the x axis value goes to UTC epoch seconds as in
 * IcoclineG2dGlyph, and the function gives the depth there; a NaN depth breaks the line. The glyph
 * observes its object and repaints the viewport when told "update data".
 */
package com.ixnebex.paint.isoclineg2dplot;

import hec.geometry.Scale;
import hec.geometry.WorldRect;
import hec.gfx2d.G2dGlyph;
import hec.gfx2d.Viewport;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Observable;
import java.util.Observer;

public class IsoclineContoursG2dGlyph extends G2dGlyph implements Observer {

    //<editor-fold defaultstate="collapsed" desc="ctor">
    public IsoclineContoursG2dGlyph(Viewport view, IsoclineContoursG2dObject map, Scale scl) {
        super(view, map, scl);
        map.addObserver(this);
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="overrides">
    @Override
    public WorldRect getBounds() {
        return IcoclineG2dGlyph.toHecTimeBounds(super.getBounds());
    }

    @Override
    public void update(Observable o, Object arg) {
        if ("update data".equals(arg)) {
            _viewport.setDirty();
            _viewport.repaint();
        }
    }

    @Override
    public void draw(Graphics g) {
        var contours = (IsoclineContoursG2dObject) getG2dObject();
        if (!contours.isShowContourLines()) return;

        var g2d = (Graphics2D) g.create();
        g2d.setStroke(new BasicStroke(1.5f));
        g2d.setColor(Color.darkGray);
        var width = _viewport.getWidth();
        var times = new double[width];
        for (int x = 0; x < width; x++) {
            times[x] = IcoclineG2dGlyph.toEpochSecond(_scale.x2e(x));
        }
        for (var function : contours.getContourFunctions()) {
            var previous = Double.NaN;
            for (int x = 0; x < width; x++) {
                double depth = function.apply(times[x]);
                if (!Double.isNaN(previous) && !Double.isNaN(depth)) {
                    g2d.drawLine(x - 1, _scale.n2y(previous), x, _scale.n2y(depth));
                }
                previous = depth;
            }
        }
        g2d.dispose();
    }
    //</editor-fold>
}
