/*
 * Stand-in for HEC's glyph: draws one G2dObject on a viewport through the viewport's scale.
 */
package hec.gfx2d;

import hec.geometry.Scale;
import hec.geometry.WorldRect;
import hec.geometry.i;

import java.awt.Graphics;

public abstract class G2dGlyph {

    protected Viewport _viewport;
    protected Scale _scale;
    final G2dObject object;

    public G2dGlyph(Viewport view, G2dObject object, Scale scl) {
        _viewport = view;
        _scale = scl;
        this.object = object;
    }

    public G2dObject getG2dObject() {
        return object;
    }

    public Scale getScale() {
        return _scale;
    }

    public Viewport getViewport() {
        return _viewport;
    }

    public WorldRect getBounds() {
        return object.getBounds();
    }

    public abstract void draw(Graphics g);

    /**
     * Returns whether this glyph handled the select; by default it does not.
     */
    public boolean objectSelect(i ptPixel, int toolMode) {
        return false;
    }
}
