/*
 * Stand-in for HEC's world point: e is the x axis value and n the y axis value.
 */
package hec.geometry;

public class WorldPt {

    public double e;
    public double n;

    public WorldPt(double e, double n) {
        this.e = e;
        this.n = n;
    }
}
