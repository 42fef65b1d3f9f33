/*
 * Stand-in for RMA's lookup of an object's extra services: only the empty lookup the plug-in
 * returns.
 */
package rma.util.lookup;

public class Lookup {

    public static final Lookup EMPTY = new Lookup();
}
