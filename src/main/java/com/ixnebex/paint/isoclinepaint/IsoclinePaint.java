/*
 * Paints a two-argument function through a gradient: the area's x and y ranges are stretched
 * over the filled shape's bounds, area.y at the top edge (area.height may be negative), and each
 * pixel gets the colour of the function at its point.
 */
package com.ixnebex.paint.isoclinepaint;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;
import java.awt.image.Raster;

public class IsoclinePaint implements Paint {

    //<editor-fold defaultstate="collapsed" desc="members">
    final Rectangle2D area;
    final BiFunction<Double, Double, Double> function;
    final Gradient gradient;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="ctor">
    public IsoclinePaint(Rectangle2D area, BiFunction<Double, Double, Double> function,
        Gradient gradient) {
        this.area = area;
        this.function = function;
        this.gradient = gradient;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="overrides">
    @Override
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds,
        Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) {
        var model = ColorModel.getRGBdefault();
        return new PaintContext() {
            @Override
            public void dispose() {
            }

            @Override
            public ColorModel getColorModel() {
                return model;
            }

            @Override
            public Raster getRaster(int x, int y, int w, int h) {
                var raster = model.createCompatibleWritableRaster(w, h);
                var pixels = new int[w * h];
                for (int row = 0; row < h; row++) {
                    var worldY = area.getY() + (y + row - deviceBounds.y) * area.getHeight()
                        / deviceBounds.height;
                    for (int col = 0; col < w; col++) {
                        var worldX = area.getX() + (x + col - deviceBounds.x) * area.getWidth()
                            / deviceBounds.width;
                        pixels[row * w + col] = gradient.getColor(function.apply(worldX, worldY)).getRGB();
                    }
                }
                raster.setDataElements(0, 0, w, h, pixels);
                return raster;
            }
        };
    }

    @Override
    public int getTransparency() {
        return Transparency.TRANSLUCENT;
    }
    //</editor-fold>
}
