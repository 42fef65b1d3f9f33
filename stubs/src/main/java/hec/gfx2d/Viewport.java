/*
 * Stand-in for HEC's viewport: a panel that shows G2dObjects through the glyphs that
 * G2dGlyphFactory builds for them, with axes fitted to the glyphs' bounds. A click is offered to
 * the glyphs' objectSelect until one handles it.
 */
package hec.gfx2d;

import hec.data.Parameter;
import hec.geometry.Scale;
import hec.geometry.i;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JPanel;

public class Viewport extends JPanel implements G2dPointerComponent {

    final Vector<G2dGlyph> glyphs = new Vector<>();
    final Scale scale = new Scale(this);

    public Viewport() {
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                var pixel = new i(e.getX(), e.getY());
                for (var glyph : glyphs) {
                    if (glyph.objectSelect(pixel, 0)) break;
                }
            }
        });
    }

    public Viewport(G2dPanel graphViewer) {
        this();
        graphViewer.add(this, BorderLayout.CENTER);
    }

    public Vector<G2dGlyph> getGlyphVector() {
        return glyphs;
    }

    public void addG2dObject(G2dObject object) {
        glyphs.add(G2dGlyphFactory.createGlyph(this, object, scale));
        setDirty();
    }

    /**
     * Fits the axes again to the glyphs' bounds; the y axis runs downwards when any object is
     * plotted against depth.
     */
    public void setDirty() {
        double w = Double.MAX_VALUE, e = -Double.MAX_VALUE, s = Double.MAX_VALUE, n = -Double.MAX_VALUE;
        var depth = false;
        for (var glyph : glyphs) {
            var r = glyph.getBounds();
            w = Math.min(w, r.w);
            e = Math.max(e, r.e);
            s = Math.min(s, Math.min(r.s, r.n));
            n = Math.max(n, Math.max(r.s, r.n));
            depth |= glyph.getG2dObject().getYParameterId() == Parameter.PARAMID_DEPTH;
        }
        scale.getAxis(0).set(w, e, false);
        scale.getAxis(1).set(s, n, depth);
    }

    /**
     * A plain viewport draws no pointer.
     */
    @Override
    public void pointerOver(i pixel) {
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        for (var glyph : glyphs) {
            glyph.draw(g);
        }
    }
}
