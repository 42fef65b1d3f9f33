/*
 * Stand-in for HEC's plot data object: what the stand-in viewport asks of the objects it shows.
 */
package hec.gfx2d;

import hec.geometry.WorldRect;

public interface G2dObject {

    WorldRect getBounds();

    int getYParameterId();
}
