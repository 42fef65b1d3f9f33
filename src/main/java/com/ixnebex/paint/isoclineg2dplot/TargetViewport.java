/*
 * A viewport that draws full-width and full-height crosshair lines at the last pointer pixel.
 * pointerOver stores the pixel and queues a revalidate and repaint on the event thread. It then
 * hands the same pixel straight to every IcoclineG2dGlyph in the glyph vector.
 */
package com.ixnebex.paint.isoclineg2dplot;

import hec.geometry.i;
import hec.gfx2d.G2dPanel;
import hec.gfx2d.Viewport;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.SwingUtilities;

public class TargetViewport extends Viewport {

    /**
     * Null until the first pointerOver call; while it is null, paintComponent draws no lines.
     */
    i crosshairs = null;

    public TargetViewport() {
        super();
    }

    public TargetViewport(G2dPanel graphViewer) {
        super(graphViewer);
    }

    public void pointerOver(i _pixel) {
        crosshairs = _pixel;
        // The repaint is queued to run after this method returns, by which time the glyphs below
        // have already updated their crosshair point.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                TargetViewport.this.revalidate();
                TargetViewport.this.repaint();
            }
        });

        var objects = getGlyphVector();
        for(var o : objects) {
            if(o instanceof IcoclineG2dGlyph) ((IcoclineG2dGlyph) o).pointerOver(_pixel);
        }
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        // The superclass paints first, so the crosshair lines land on top of the glyphs.
        super.paintComponent(graphics);

        if(crosshairs == null) return;

        Graphics2D g2 = (Graphics2D) graphics.create();
        g2.setStroke(new BasicStroke(1.25f));
        g2.setColor(Color.black);
        g2.drawLine(crosshairs.a, 0, crosshairs.a, this.getHeight());
        g2.drawLine(0, crosshairs.b, this.getWidth(), crosshairs.b);
        g2.dispose();
    }
}
