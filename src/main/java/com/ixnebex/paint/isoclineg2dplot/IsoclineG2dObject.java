/*
 * Holds the data for the shaded plot: the two-argument function, its bounds and the colour
 * gradient that IcoclineG2dGlyph reads to build its paint. The static block maps this class to
 * that glyph in G2dGlyphFactory. The glyph forwards pointer positions, with x in UTC epoch
 * seconds, to pointOver, which passes each one to the registered PointOverListeners, and a
 * selected point to objectSelect, which passes it to the PropertyChangeListeners. The class also
 * offers a drawnInverted flag and fixed answers to the other G2dObject methods.
 */
package com.ixnebex.paint.isoclineg2dplot;

import com.google.common.collect.Range;
import com.ixnebex.paint.isoclinepaint.BiFunction;
import com.ixnebex.paint.isoclinepaint.Gradient;

import hec.data.Parameter;
import hec.geometry.WorldPt;
import hec.geometry.WorldRect;
import hec.gfx2d.G2dGlyphFactory;
import hec.gfx2d.G2dObject;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rma.util.lookup.Lookup;

public class IsoclineG2dObject  implements G2dObject {

    //<editor-fold defaultstate="collapsed" desc="static block">
    // adds mapping to the factory so it can create graph DD objects
    static {
        // This runs once, at class initialisation; after it, the factory builds an
        // IcoclineG2dGlyph for instances of this class.
        G2dGlyphFactory.addMapping(IsoclineG2dObject.class.getName(),
                                   IcoclineG2dGlyph.class.getName());
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="members">
    String name = "Thermocline";
    private Gradient colorGradient;
    String yAxisName = "Depth";
    Range<Double> range;
    /**
     * Read and written only through its accessors.
     */
    private boolean drawnInverted = false;
    /**
     * Stored by setData exactly as given, null included.
     */
    WorldRect bounds;
    BiFunction<Double, Double, Double> function;
    private int yParameterId = Parameter.PARAMID_DEPTH;
    PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    /**
     * Listeners are called in the order they were added; a listener added twice receives each
     * point twice.
     */
    List<PointOverListener> pointOverListeners = new ArrayList<>();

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

    /**
     * Receives the point from IcoclineG2dGlyph.objectSelect, with x already converted to UTC epoch
     * seconds, and hands it to the PropertyChangeListeners as the new value of "selectedPoint".
     */
    public void objectSelect(WorldPt pt) {
        propertyChangeSupport.firePropertyChange("selectedPoint", null, pt);
    }

    public void load() {
    }
    //</editor-fold>

    public void setDrawnInverted(boolean drawnInverted) {
        this.drawnInverted = drawnInverted;
    }

    public boolean isDrawnInverted() {
        return drawnInverted;
    }

    //<editor-fold defaultstate="collapsed" desc="public methods">
    public BiFunction<Double, Double, Double> getFunction() {
        return function;
    }

    /**
     * The glyph reads the function only when it renders again after a size or axis change, so a
     * new function may not appear until then.
     */
    public void setData(BiFunction<Double, Double, Double> func, WorldRect bounds) {
        Objects.nonNull(func);
        this.function = func;
        this.bounds = bounds;
    }

    /**
     * The glyph reads the gradient at render time; it is null until set here.
     */
    public void setColorGradient(Gradient colorGradient) {
        this.colorGradient = colorGradient;
    }

    public Gradient getColorGradient() {
        return this.colorGradient;
    }

    //</editor-fold>

    public void unload() {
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

    public void setYParameterId(int iY) {
        this.yParameterId = iY;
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

    void onObjectSelect(WorldPt pt) {

    }

    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    public void removePropertyChangeListener(PropertyChangeListener pcl) {
        propertyChangeSupport.removePropertyChangeListener(pcl);
    }

    /**
     * Runs on the caller's thread. If one listener throws, the loop stops and later listeners miss
     * the point.
     */
    public void pointOver(Double x, Double y) {
        for (var l : pointOverListeners) {
            l.pointOver(x, y);
        }
    }

    public void addPointOverListener(PointOverListener pl) {
        pointOverListeners.add(pl);
    }

    public interface PointOverListener {

        void pointOver(Double x, Double y);
    }
}
