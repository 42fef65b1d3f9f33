/*
 * Stand-in for HEC's world rectangle: west and east are x axis values, north and south y axis
 * values.
 */
package hec.geometry;

public class WorldRect {

    public double w;
    public double n;
    public double e;
    public double s;

    public WorldRect(double w, double n, double e, double s) {
        this.w = w;
        this.n = n;
        this.e = e;
        this.s = s;
    }

    public WorldRect(WorldRect r) {
        this(r.w, r.n, r.e, r.s);
    }
}
