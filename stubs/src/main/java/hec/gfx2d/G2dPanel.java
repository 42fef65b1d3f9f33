/*
 * Stand-in for HEC's plot panel: the panel a viewport fills.
 */
package hec.gfx2d;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class G2dPanel extends JPanel {

    public G2dPanel() {
        super(new BorderLayout());
    }
}
