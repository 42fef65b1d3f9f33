/*
 * Stand-in for HEC's parameter ids: only the depth id the plug-in uses.
 */
package hec.data;

public class Parameter {

    public static final int PARAMID_DEPTH = 7;
}
