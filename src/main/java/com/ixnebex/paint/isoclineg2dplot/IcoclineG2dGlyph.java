/*
 * Draws a two-argument function as a colour-shaded image across the plot area, and marks the
 * pointer position. draw keeps an off-screen ARGB image and renders it again only when the
 * viewport size or the axis extents change. Rendering fills the image with an IsoclinePaint whose
 * x range is the HecTime axis range converted to UTC epoch seconds. pointerOver and objectSelect
 * turn a pixel into world coordinates, convert x to epoch seconds the same way, and pass the point
 * to IsoclineG2dObject. pointerOver also stores the crosshair point and queues a repaint on a
 * one-thread executor, cancelling repaints that were queued earlier.
 */
package com.ixnebex.paint.isoclineg2dplot;

import com.ixnebex.paint.isoclinepaint.Gradient;
import com.ixnebex.paint.isoclinepaint.IsoclinePaint;

import hec.geometry.Scale;
import hec.geometry.WorldPt;
import hec.geometry.WorldRect;
import hec.geometry.i;
import hec.gfx2d.G2dGlyph;
import hec.gfx2d.Viewport;
import hec.heclib.util.HecTime;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

public class IcoclineG2dGlyph extends G2dGlyph {

  /**
   * Last pointer position in axis units, not epoch seconds; draw centres crossHairImg on it while
   * it is non-null.
   */
  WorldPt crossHairPt = null;
  BufferedImage crossHairImg;
  /**
   * Axis extent at the previous draw; a difference from the current extent forces the image to be
   * rendered again.
   */
  WorldRect mPreviousWorldRect;
  /**
   * Cached rendering, recreated whenever the viewport size differs from its size.
   */
  BufferedImage image;

  /**
   * Repaint tasks not yet run. pointerOver adds each new task, and a task removes itself after it
   * repaints.
   */
  private List<RepaintCallable> repaintCallables = new ArrayList<>();
  /**
   * At most one worker thread with an unbounded queue, so repaint tasks run one at a time in the
   * order they were submitted. The worker ends after a second without tasks.
   */
  ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 1L, TimeUnit.SECONDS,
      new LinkedBlockingQueue<>());

  //<editor-fold defaultstate="collapsed" desc="ctor">
  public IcoclineG2dGlyph(Viewport view, IsoclineG2dObject map, Scale scl) {
    super(view, map, scl);
    var resource = Thread
        .currentThread()
        .getContextClassLoader()
        .getResource("com/ixnebex/paint/isoclineg2dplot/Red_Point.gif");
    // On IOException crossHairImg stays null, and draw then skips the marker.
    try {
      crossHairImg = ImageIO.read(resource);
    } catch (IOException ex) {
      Logger
          .getLogger(IcoclineG2dGlyph.class.getName())
          .log(Level.WARNING, "Error loading crosshair image", ex);
    }
  }
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc="overrides">
  public boolean objectDoubleClick(i _ptPixel, int _toolMode) {
    return false;
  }

  public boolean objectPopupMenu(i _ptPixel, int _toolMode) {
    return false;
  }

  @Override
  public WorldRect getBounds() {
    return toHecTimeBounds(super.getBounds());
  }
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc="public methods">
  /**
   * Returns a copy of rect whose west and east edges, given in UTC epoch seconds, are HecTime
   * values.
   */
  static WorldRect toHecTimeBounds(WorldRect rect) {
    // The west and east edges are read as UTC epoch seconds, formatted to date and minute
    // strings, and rebuilt as HecTime values, so seconds are dropped. For example, w = 90 seconds
    // gives 01Jan1970 0001. A copy is edited so the given rectangle is left unchanged.
    var dateFormatter = DateTimeFormatter.ofPattern("ddMMMyyyy");
    var timeFormatter = DateTimeFormatter.ofPattern("HHmm");
    var bnds = new WorldRect(rect);

    var west = LocalDateTime.ofEpochSecond((long) bnds.w, 0, ZoneOffset.UTC);
    bnds.w = new HecTime(dateFormatter.format(west), timeFormatter.format(west)).value();

    var east = LocalDateTime.ofEpochSecond((long) bnds.e, 0, ZoneOffset.UTC);
    bnds.e = new HecTime(dateFormatter.format(east), timeFormatter.format(east)).value();

    return bnds;
  }

  /**
   * Converts an x axis value through HecTime into UTC epoch seconds. If dateAndTime(4) does not
   * match the pattern, parse throws DateTimeParseException.
   */
  static long toEpochSecond(double x) {
    HecTime time = new HecTime((int) x, 11);
    var dateTimeFormatter = DateTimeFormatter.ofPattern("ddMMMyyyy, HH:mm");
    var dateTime = LocalDateTime.parse(time.dateAndTime(4), dateTimeFormatter);
    return dateTime.toEpochSecond(ZoneOffset.UTC);
  }

  public Gradient getGradient() {
    return ((IsoclineG2dObject) getG2dObject()).getColorGradient();
  }
  //</editor-fold>

  private boolean sameRect(WorldRect r1, WorldRect r2) {
    // Edges are compared with exact double equality. Two nulls, or the same reference, count as
    // equal, and a single null counts as different.
    if (r1 == r2) {
      return true;
    }
    if (r1 == null || r2 == null) {
      return false;
    }

    return ((r1.e == r2.e) && (r1.w == r2.w) && (r1.s == r2.s) && (r1.n == r2.n));
  }

  public void draw(Graphics g) {
    boolean redraw = false;
    var size = _viewport.getSize();
    // The image is built at the current viewport size, so a resize always triggers a full render.
    if (image == null || image.getWidth() != size.getWidth()
        || image.getHeight() != size.getHeight()) {
      redraw = true;
      image = new BufferedImage((int) size.getWidth(), (int) size.getHeight(),
          BufferedImage.TYPE_INT_ARGB);
    }

    var scale = getScale();
    var xAxis = scale.getAxis(0);
    var yAxis = scale.getAxis(1);

    var rect = new WorldRect(xAxis.getActMin(), yAxis.getActMax(), xAxis.getActMax(),
        yAxis.getActMin());

    if (mPreviousWorldRect == null || !sameRect(rect, mPreviousWorldRect)) {
      redraw = true;
    }

    if (redraw) {
      var function = ((IsoclineG2dObject) getG2dObject()).getFunction();
      var gradient = getGradient();
      var minX = scale.getAxis(0).getViewMin();
      var maxX = scale.getAxis(0).getViewMax();

      // The x view limits go through HecTime and are parsed back into UTC epoch seconds, so the
      // paint area uses the same x units as the function.
      var startTimeSec = toEpochSecond(minX);
      var endTimeSec = toEpochSecond(maxX);

      var minY = scale.getAxis(1).getViewMin();
      var maxY = scale.getAxis(1).getViewMax();

      // The flag is true when the axis is not reversed; the area's top is then maxY and its height
      // is minY - maxY. For a view of 0 to 10, that gives top 10 and height -10.
      var isInverted = !scale.getAxis(1).isReversed();
      var maxYActual = isInverted ? maxY : minY;
      var minYActual = isInverted ? minY : maxY;

      var area = new Rectangle2D.Double(startTimeSec, maxYActual, endTimeSec - startTimeSec,
          minYActual - maxYActual);
      var paint = new IsoclinePaint(area, function, gradient);

      // The viewport bounds are moved to the origin because the image uses component-local pixel
      // coordinates.
      var graphicsBounds = getViewport().getBounds();
      graphicsBounds.x = 0;
      graphicsBounds.y = 0;
      Graphics2D imgG = (Graphics2D) image.getGraphics();
      // The Src composite makes the paint replace each pixel, rather than blend with the previous
      // frame's pixels.
      imgG.setComposite(AlphaComposite.Src);
      imgG.setColor(new Color(0, 0, 0, 0));
      imgG.clearRect(0, 0, image.getWidth(), image.getHeight());
      imgG.setPaint(paint);
      imgG.fill(graphicsBounds);
      imgG.dispose();
    }

    // A copy of g is used so that the crosshair translate does not shift the caller's graphics.
    Graphics2D g2d = (Graphics2D) g.create();
    g2d.drawImage(image, 0, 0, null);

    if (crossHairPt != null && crossHairImg != null) {
      // _scale maps the crosshair to pixels, and the image is offset by half its width and height
      // so it is centred there.
      var pt = new i(_scale.e2x(crossHairPt.e), _scale.n2y(crossHairPt.n));
      g2d.translate(pt.a - (crossHairImg.getWidth() / 2), pt.b - (crossHairImg.getHeight() / 2));
      g2d.drawImage(crossHairImg, 0, 0, null);
    }

    // The extent is saved after every draw, whether or not the image was rendered, so the next
    // call compares against the latest axes.
    mPreviousWorldRect = rect;
    g2d.dispose();
  }

  public boolean objectSelect(i ptPixel, int toolMode) {
    var scale = getScale();
    var x = scale.x2e(ptPixel.a);
    var y = scale.y2n(ptPixel.b);

    // x is converted to UTC epoch seconds in the same way as in draw before it is passed on. The
    // method always reports the select as handled.
    var timeEpoch = toEpochSecond(x);

    var biObject = (IsoclineG2dObject) getG2dObject();
    biObject.objectSelect(new WorldPt(timeEpoch, y));

    return true;
  }

  public boolean pointerOver(i ptPixel) {
    var scale = getScale();
    var x = scale.x2e(ptPixel.a);
    var y = scale.y2n(ptPixel.b);
    crossHairPt = new WorldPt(x, y);

    var timeEpoch = toEpochSecond(x);

    var biObject = (IsoclineG2dObject) getG2dObject();
    biObject.pointOver((double) timeEpoch, y);

    // Only the newest task should repaint. Older queued tasks are flagged so they return at once,
    // and a task that is already past its check still repaints.
    for (var c : repaintCallables) {
      c.setCanceled(true);
    }
    repaintCallables.clear();

    var repaint = new RepaintCallable(this);
    repaintCallables.add(repaint);
    executor.submit(repaint);

    return true;
  }

  /**
   * One queued repaint request. It is checked once for cancellation, then run on the event thread.
   */
  static class RepaintCallable implements Callable<Boolean> {

    volatile boolean canceled;
    final IcoclineG2dGlyph glyph;

    private RepaintCallable(IcoclineG2dGlyph glyph) {
      this.glyph = glyph;
      this.canceled = false;
    }

    public void setCanceled(boolean cancel) {
      this.canceled = cancel;
    }

    @Override
    public Boolean call() throws Exception {
      if (this.canceled) return true;

      // invokeAndWait blocks the worker until the event thread has marked the viewport dirty,
      // repainted it and removed this task from the list. That keeps each repaint finished before
      // the next queued task starts.
      SwingUtilities.invokeAndWait(new Runnable() {
        @Override
        public void run() {
          glyph._viewport.setDirty();
          glyph._viewport.repaint();
          glyph.repaintCallables.remove(RepaintCallable.this);
        }
      });

      return true;
    }
  }
}
