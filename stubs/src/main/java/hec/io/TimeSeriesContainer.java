/*
 * Stand-in for HEC's time series container, holding one profile data set: values at each time
 * (HecTime values, in time order) and depth (increasing), as profileValues[time][depth].
 */
package hec.io;

public class TimeSeriesContainer {

    public String fullName;
    public int[] times;
    public double[] profileDepths;
    public double[][] profileValues;

    @Override
    public String toString() {
        return fullName;
    }
}
