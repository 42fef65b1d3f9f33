/*
 * Holds the data for a contour-line overlay on a time-by-depth plot. The static block maps this
 * class to IsoclineContoursG2dGlyph in G2dGlyphFactory so the factory can build a glyph for it.
 * setData stores the contour functions and the bounds. setShowContourLines notifies Observable
 * observers with "update data". The remaining G2dObject methods return fixed answers: a time x
 * axis, no sampled points, and no default y limits.
 */
package com.ixnebex.paint.isoclineg2dplot;

import com.ixnebex.paint.isoclinepaint.Function;

import hec.data.Parameter;
import hec.geometry.WorldRect;
import hec.gfx2d.G2dGlyphFactory;
import hec.gfx2d.G2dObject;

import java.util.List;
import java.util.Objects;
import java.util.Observable;

import rma.util.lookup.Lookup;

public class IsoclineContoursG2dObject extends Observable implements G2dObject {

    //<editor-fold defaultstate="collapsed" desc="static block">
    // adds mapping to the factory so it can create graph DD objects
    static {
        G2dGlyphFactory.addMapping(IsoclineContoursG2dObject.class.getName(),
                IsoclineContoursG2dGlyph.class.getName());
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="members">
    String name = "Contour Lines";
    /**
     * Null until setData is called; the list is stored as passed, not copied here.
     */
    private List<Function<Double, Double>> contourFunctions;
    String yAxisName = "Depth";
    boolean showContourLines = false;
    WorldRect bounds;
    /**
     * Defaults to the depth parameter id; setYParameterId replaces it.
     */
    private int yParameterId = Parameter.PARAMID_DEPTH;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="public overrides">
    public String getName() {
        return name;
    }

    public void setName(String _name) {
        name = _name;
    }

    public String getXAxisName() {
        return "Time";
    }

    public void setYAxisName(String _yAxisName) {
        yAxisName = _yAxisName;
    }

    public String getYAxisName() {
        return yAxisName;
    }

    public int getXAxisType() {
        return 1;
    }

    public int getYAxisType() {
        return 0;
    }

    public void load() {
    }

    public void unload() {
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="public methods">
    public void setShowContourLines(boolean showContourLines) {
        this.showContourLines = showContourLines;
        // Observable sends notifyObservers only after setChanged, so without this call observers
        // would never hear of the change.
        setChanged();
        notifyObservers("update data");
    }

    boolean isShowContourLines() {
        return showContourLines;
    }


    public void setData(List<Function<Double, Double>> contourFunctions, WorldRect bounds) {
        Objects.nonNull(contourFunctions);
        Objects.nonNull(bounds);
        this.contourFunctions = contourFunctions;
        // Functions and bounds are replaced together, so both always come from the same setData
        // call.
        this.bounds = bounds;
    }

    public List<Function<Double, Double>> getContourFunctions() {
        return contourFunctions;
    }

    public WorldRect getBounds() {
        return bounds;
    }

    public int getUnitSystem() {
        return 1;
    }

    public int getXParameterId() {
        return -1;
    }

    public int getYParameterId() {
        return yParameterId;
    }

    public void setYParameterId(int id) {
        this.yParameterId = id;
    }

    public int getGmtOffset() {
        return 0;
    }

    public void setDefaultMaxYValue(double defMax) {
    }

    public void setDefaultMinYValue(double defMin) {
    }

    public double getDefaultMinYValue() {
        return 0;
    }

    public double getDefaultMaxYValue() {
        return 0;
    }

    public boolean hasDefaultMaxYValue() {
        return false;
    }

    public boolean hasDefaultMinYValue() {
        return false;
    }

    public String getLineStyleName() {
        return "";
    }

    public int getCurveCount() {
        return 1;
    }

    /**
     * Returns a new empty array on each call, because this object holds no sampled points.
     */
    public double[] getXValues() {
        return new double[0];
    }

    public double[] getYValues(int i) {
        return new double[0];
    }

    public boolean canSwapXYValues() {
        return false;
    }

    public boolean swapXYValues() {
        return true;
    }

    public void setSwapXYValues(boolean b) {
    }

    public Lookup getLookup() {
        return Lookup.EMPTY;
    }

    //</editor-fold>
}
