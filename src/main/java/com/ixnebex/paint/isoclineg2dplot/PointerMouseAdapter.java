/*
 * Turns mouse activity on a panel into pointer-over calls. The base adapter's handler always runs
 * first. A move then forwards its panel-relative pixel only while Ctrl is held, and every click
 * forwards its pixel.
 */
package com.ixnebex.paint.isoclineg2dplot;

import hec.geometry.i;
import hec.gfx2d.G2dPointerAdapter;
import hec.gfx2d.G2dPointerComponent;

import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * Forwards mouse moves (with Ctrl held) and mouse clicks as pointer-over
 * events to the given G2dPointerComponent.
 */
public class PointerMouseAdapter extends G2dPointerAdapter {

  //<editor-fold defaultstate="collapsed" desc="members">
  G2dPointerComponent pointerComponent;
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc="ctor">
  public PointerMouseAdapter(G2dPointerComponent pointerComponent, JPanel panel) {
    super(pointerComponent, panel);
    this.pointerComponent = pointerComponent;
  }
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc="public methods">
  @Override
  public void mouseMoved(final MouseEvent e) {
    super.mouseMoved(e);
        i pixel = new i(e.getX(), e.getY());
        // Without Ctrl, moves leave the crosshair where it was last set.
        if(e.isControlDown()) pointerComponent.pointerOver(pixel);
    }

    @Override
    public void mouseClicked(final MouseEvent e) {
        super.mouseClicked(e);

        i pixel = new i(e.getX(), e.getY());
        // A click updates the pointer even without Ctrl, so a plain click can set the crosshair.
        pointerComponent.pointerOver(pixel);


    }
  //</editor-fold>
}
