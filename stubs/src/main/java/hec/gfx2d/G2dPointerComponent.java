/*
 * Stand-in for HEC's pointer target: told the pixel the pointer is over.
 */
package hec.gfx2d;

import hec.geometry.i;

public interface G2dPointerComponent {

    void pointerOver(i pixel);
}
