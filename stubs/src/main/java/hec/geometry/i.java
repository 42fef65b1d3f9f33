/*
 * Stand-in for HEC's pixel point: a and b are the pixel's x and y.
 */
package hec.geometry;

public class i {

    public int a;
    public int b;

    public i(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
