/*
 * Stand-in for HEC's pointer adapter: a mouse adapter that listens to a panel's clicks and moves;
 * subclasses pass them on to the pointer component.
 */
package hec.gfx2d;

import java.awt.event.MouseAdapter;

import javax.swing.JPanel;

public class G2dPointerAdapter extends MouseAdapter {

    public G2dPointerAdapter(G2dPointerComponent pointerComponent, JPanel panel) {
        panel.addMouseListener(this);
        panel.addMouseMotionListener(this);
    }
}
