/*
 * Adds panning and zooming to a JFreeChart ChartPanel by keeping its own view rectangle, currView,
 * in a normalized space bounded by CHART_RANGE. Every change to the view goes through
 * applyCurrViewToAxes, which gives the same range to all x axes and all y axes and updates the
 * zoom menu items. A press inside the data area picks a drag mode: a plain drag pans the zoomed
 * view, and a shift-drag draws an XOR rubber band that mouseReleased turns into a zoomCustom call.
 * Double-clicks, the popup menu and a modal dialog for typing corners also change the view, and
 * zoomLevel records how far in the view is. Key events arrive through a KeyboardFocusManager
 * post-processor, so cursor hints and Escape work even when another component holds focus.
 */
import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.data.Range;

/**
 * Extension to ChartPanel Class that adds scrolling and zooming capabilities
 * to a chart. Dragging shifts the chart's view, shift-dragging zooms to the
 * selected rectangle, double-click zooms in and alt + double-click zooms out.
 */
public class MouseMoveChartPanel extends ChartPanel implements KeyListener,
                                                               KeyEventPostProcessor, DocumentListener {
  /**
   * Used by mouseMoveSufficient: a move of exactly this many pixels along either axis already
   * qualifies.
   */
  public static final int MOUSE_MOVE_THRESHOLD = 2; // Number of screen pixels
  // mouse must be
  // dragged by to be
  // recognised as a
  // drag event.

  public static final double ZOOM_IN_FACTOR = 0.5;

  /**
   * Each zoom-out doubles the view's width and height, undoing one ZOOM_IN_FACTOR step; both
   * factors are also passed to the superclass in construct.
   */
  public static final double ZOOM_OUT_FACTOR = 2.0;

  /**
   * Bounds of the normalized view space on both axes. fixValue keeps the view inside it and the
   * dialog's Zoom button accepts only values within it, but applyValueToAxes still clamps the axis
   * ranges to 0..1.
   */
  public static final Range CHART_RANGE = new Range(0.0, 1.01);

  /**
   * Prefills the dialog fields with seven decimal places.
   */
  public static final DecimalFormat COORD_FORMAT =
      new DecimalFormat("0.0000000");

  /**
   * Action command of the "Zoom to Full Size" item; actionPerformed answers it with
   * setDefaultView.
   */
  public static final String ZOOM_TO_FULL_SIZE_COMMAND =
      "ZOOM_TO_FULL_SIZE";

  /**
   * Commands of the dialog's Cancel and Zoom buttons and of the popup item that opens the dialog.
   */
  public static final String CANCEL_ZOOM_CUSTOM = "CANCEL_ZOOM_CUSTOM";

  public static final String CONFIRM_ZOOM_CUSTOM =
      "CONFIRM_ZOOM_CUSTOM";

  public static final String ZOOM_CUSTOM = "ZOOM_CUSTOM";

  /**
   * Built by createPopupMenu and installed through setPopupMenu.
   */
  private JPopupMenu popup = null;

  /**
   * Created by the first zoomCustom() call and reused afterwards; its fields get values from
   * currView only when it is built.
   */
  private JDialog zoomDialog = null;

  /**
   * Both items stay null when the popup is built with zoom off, which is why applyCurrViewToAxes
   * checks them for null.
   */
  private JMenuItem zoomOutItem = null;

  private JMenuItem zoomFullItem = null;

  /**
   * Corner 1 is prefilled with the view's left and top edges, corner 2 with its right and bottom
   * edges, in axis coordinates.
   */
  private JFormattedTextField p1XField = null;

  private JFormattedTextField p1YField = null;

  private JFormattedTextField p2XField = null;

  private JFormattedTextField p2YField = null;

  /**
   * Enabled or disabled by zoomValueChanged as the user edits a field.
   */
  private JButton zoomCustomButton = null;

  /**
   * Drag modes: NONE between gestures, RESIZE after a shift-press that draws a zoom band, MOVE
   * after a plain press that pans.
   */
  private static final int NONE = 0;

  private static final int RESIZE = 1;

  private static final int MOVE = 2;

  /**
   * Set only by a press inside the data area; mouseReleased and Escape put it back to NONE.
   */
  private int dragMode = NONE;

  /**
   * Every axis in a dimension gets the same range from applyValueToAxes.
   */
  private ValueAxis[] xAxes;

  private ValueAxis[] yAxes;

  /**
   * 0 at the full view. It goes up or down by one for each double-click zoom and is recomputed by
   * zoomCustom; panning needs it above 0.
   */
  private int zoomLevel = 0;

  /**
   * Screen point of the press. While panning it moves to each point already applied, so each pan
   * step uses only the new movement.
   */
  private int pressX = 0;

  private int pressY = 0;

  /**
   * Signed offsets of the previous drag event from the press point, used to detect when the band
   * changes direction.
   */
  private int lastXDelta = 0;

  private int lastYDelta = 0;

  /**
   * Tracked so the key handlers, which have no mouse position, can choose the right cursor.
   */
  private boolean mouseInDataArea = false;

  /**
   * x, y, width and height in axis space, where y grows upward, unlike screen y.
   */
  protected Rectangle2D.Double currView;

  /**
   * The band last drawn in XOR mode, in screen coordinates; null when nothing is drawn.
   */
  private Rectangle2D.Double zoomRect = null;

  // //// Constructors
  // ///////////////////////////////////////////////////////////////////

  public
      MouseMoveChartPanel(JFreeChart chart, ValueAxis[] xAxes,
                          ValueAxis[] yAxes) {
    super(chart);
    // With only axes given, the popup keeps its save, print and zoom entries.
    construct(xAxes, yAxes);
  }

  public MouseMoveChartPanel(JFreeChart chart, boolean useBuffer,
                             ValueAxis[] xAxes, ValueAxis[] yAxes) {
    super(chart, useBuffer);
    construct(xAxes, yAxes);
  }

  public MouseMoveChartPanel(JFreeChart chart, boolean properties,
                             boolean save, boolean print, boolean zoom,
                             boolean tooltips, ValueAxis[] xAxes,
                             ValueAxis[] yAxes) {
    super(chart, properties, save, print, zoom, tooltips);
    // The same flags are passed on so the popup rebuilt here matches what the caller asked for.
    construct(xAxes, yAxes, save, print, zoom);
  }

  public MouseMoveChartPanel(JFreeChart chart, int width, int height,
                             int minDrawWidth, int minDrawHeight,
                             int maxDrawWidth, int maxDrawHeight,
                             boolean useBuffer, boolean properties,
                             boolean save, boolean print, boolean zoom,
                             boolean tooltips, ValueAxis[] xAxes,
                             ValueAxis[] yAxes) {
    super(chart, width, height, minDrawWidth, minDrawHeight, maxDrawWidth,
          maxDrawHeight, useBuffer, properties, save, print, zoom, tooltips);
    construct(xAxes, yAxes, save, print, zoom);
  }

  private void construct(ValueAxis[] xAxes, ValueAxis[] yAxes) {
    construct(xAxes, yAxes, true, true, true);
  }

  private void construct(ValueAxis[] xAxes, ValueAxis[] yAxes, boolean save,
                         boolean print, boolean zoom) {
    // These go through super because this class overrides the same setters with no-ops. The
    // factors are fixed here, and turning off the library's range and domain zooming leaves mouse
    // drags to the handlers below.
    super.setZoomInFactor(ZOOM_IN_FACTOR);
    super.setZoomOutFactor(ZOOM_OUT_FACTOR);
    super.setRangeZoomable(false);
    super.setDomainZoomable(false);

    this.xAxes = xAxes;
    this.yAxes = yAxes;

    // Key events must be enabled for processKeyEvent, which postProcessKeyEvent calls, to reach
    // the KeyListener methods of this class.
    this.enableEvents(AWTEvent.KEY_EVENT_MASK);
    this.addKeyListener(this);

    // The popup is rebuilt without a properties entry.
    popup = createPopupMenu(false, save, print, zoom);

    // Starts at the full view with zoomLevel 0, and the axes get their first range.
    setDefaultView();
  }

  // The panel hears every key event while it is on screen, and none after.
  @Override
  public void addNotify() {
    // Registering after super.addNotify and removing before super.removeNotify ties the
    // post-processor to the time the panel is displayable.
    super.addNotify();
    KeyboardFocusManager km =
        KeyboardFocusManager.getCurrentKeyboardFocusManager();
    km.addKeyEventPostProcessor(this);
  }

  @Override
  public void removeNotify() {
    KeyboardFocusManager km =
        KeyboardFocusManager.getCurrentKeyboardFocusManager();
    km.removeKeyEventPostProcessor(this);
    super.removeNotify();
  }

  // //// Disabled Methods
  // ///////////////////////////////////////////////////////////////

  @Override
  public void setZoomOutFactor(double factor) {}

  /**
   * These overrides do nothing, so callers cannot change the factors, turn the library's mouse
   * zooming back on or reset the axes. The axes change only through applyCurrViewToAxes.
   */
  @Override
  public void setZoomInFactor(double factor) {}

  @Override
  public void setMouseZoomable(boolean flag) {}

  @Override
  public void setMouseZoomable(boolean flag, boolean fillRectangle) {}

  @Override
  public void setRangeZoomable(boolean flag) {}

  @Override
  public void setDomainZoomable(boolean flag) {}

  @Override
  public void setFillZoomRectangle(boolean flag) {}

  @Override
  public void setZoomTriggerDistance(int distance) {}

  @Override
  public void restoreAutoRangeBounds() {}

  @Override
  public void restoreAutoDomainBounds() {}

  @Override
  public void restoreAutoBounds() {}

  /**
   * The library's one-axis zooms are turned off; zoomInBoth and zoomOutBoth below always change
   * both axes together.
   */
  @Override
  public void zoomInRange(double x, double y) {}

  @Override
  public void zoomInDomain(double x, double y) {}

  @Override
  public void zoomOutRange(double x, double y) {}

  @Override
  public void zoomOutDomain(double x, double y) {}

  // /// Popup Menu ///////////////////////////////////////////////////////////////

  @Override
  protected JPopupMenu createPopupMenu(boolean properties, boolean save,
                                       boolean print, boolean zoom) {
    // Calls super with zoom off so the library's own zoom entries are left out, then adds this
    // class's entries after a separator.
    popup = super.createPopupMenu(properties, save, print, false);
    if (zoom) {
      popup.addSeparator();
      JMenuItem item =
          new JMenuItem(localizationResources.getString("Zoom_In"));
      // Uses the inherited command string, which actionPerformed hands to super.actionPerformed.
      item.setActionCommand(ZOOM_IN_BOTH_COMMAND);
      item.addActionListener(this);
      popup.add(item);

      zoomOutItem =
          new JMenuItem(localizationResources.getString("Zoom_Out"));
      zoomOutItem.setActionCommand(ZOOM_OUT_BOTH_COMMAND);
      zoomOutItem.addActionListener(this);
      // Zoom-out and full-size start disabled because the view starts at full size;
      // applyCurrViewToAxes turns them on or off.
      zoomOutItem.setEnabled(false);
      popup.add(zoomOutItem);

      zoomFullItem = new JMenuItem("Zoom to Full Size");
      zoomFullItem.setActionCommand(ZOOM_TO_FULL_SIZE_COMMAND);
      zoomFullItem.addActionListener(this);
      zoomFullItem.setEnabled(false);
      popup.add(zoomFullItem);

      JMenuItem zoomCustomItem = new JMenuItem("Zoom Custom...");
      zoomCustomItem.setActionCommand(ZOOM_CUSTOM);
      zoomCustomItem.addActionListener(this);
      popup.add(zoomCustomItem);
    }
    setPopupMenu(popup);
    return popup;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    // Handles only the four local commands here; any other command goes to ChartPanel.
    String command = event.getActionCommand();

    if (command.equals(ZOOM_TO_FULL_SIZE_COMMAND)) {
      setDefaultView();
    } else if (command.equals(ZOOM_CUSTOM)) {
      zoomCustom();
    } else if (command.equals(CANCEL_ZOOM_CUSTOM)) {
      if (zoomDialog != null) {
        // hide keeps the dialog so a later zoomCustom() call can show it again.
        zoomDialog.hide();
      }
    } else if (command.equals(CONFIRM_ZOOM_CUSTOM)) {
      if (zoomDialog != null) {
        try {
          // NumberFormatException is a subclass of IllegalArgumentException, so one catch covers
          // text that does not parse and corners that zoomCustom rejects. Either way an error box
          // appears and the dialog stays open.
          zoomCustom(Double.parseDouble(p1XField.getText()),
                     Double.parseDouble(p1YField.getText()),
                     Double.parseDouble(p2XField.getText()),
                     Double.parseDouble(p2YField.getText()));
          zoomDialog.hide();
        } catch (IllegalArgumentException e) {
          JOptionPane.showMessageDialog(zoomDialog, e.getMessage(),
                                        "Update Error", JOptionPane.ERROR_MESSAGE);
        }
      }
    } else
      super.actionPerformed(event);
  }

  // // Zoom and reposition Methods
  // /////////////////////////////////////////////////////

  public void zoomInBoth(double eventX, double eventY) {
    // Centres a rectangle half as wide and tall on the clicked point, then clamps it. Example:
    // full view 1.01 wide, click at x 0.9, new width 0.505, left edge 0.6475; the right edge would
    // be 1.1525, so fixValue moves the left edge to 0.505.
    currView =
        setFixedRect(translateToAxisPoint((int) eventX, (int) eventY),
                     currView.getWidth() * ZOOM_IN_FACTOR, currView.getHeight()
                                                           * ZOOM_IN_FACTOR);
    applyCurrViewToAxes();
    zoomLevel++;
  }

  public void zoomOutBoth(double eventX, double eventY) {
    // From level 1 or 0, zooming out returns to the exact default view rather than doubling the
    // current rectangle, and zoomLevel goes back to 0.
    if (zoomLevel > 1) {
      currView =
          setFixedRect(translateToAxisPoint((int) eventX, (int) eventY),
                       currView.getWidth() * ZOOM_OUT_FACTOR, currView.getHeight()
                                                              * ZOOM_OUT_FACTOR);
      applyCurrViewToAxes();
      zoomLevel--;
    } else if (zoomLevel <= 1) {
      setDefaultView();
    }
  }

  // /////// Mouse and Keyboard Listeners

  @Override
  public void mouseClicked(MouseEvent event) {
    int x = event.getX();
    int y = event.getY();

    // Only clicks inside the data area zoom; every click is still passed to super.
    if (coordInChart(x, y)) {
      if (event.getClickCount() == 2
          && event.getButton() == MouseEvent.BUTTON1) {
        // A plain double-click zooms in and an alt double-click zooms out; other modifier
        // combinations do nothing here.
        if (!event.isShiftDown() && !event.isControlDown()
            && !event.isMetaDown() && !event.isAltDown()
            && !event.isAltGraphDown()) {
          zoomInBoth(x, y);
        } else if (event.isAltDown()) {
          zoomOutBoth(x, y);
        }
      }
    }
    super.mouseClicked(event);
  }

  @Override
  public void mouseDragged(MouseEvent event) {
    int x = event.getX();
    int y = event.getY();

    // Offsets from the press point, which moves during panning.
    int xDelta = x - pressX;
    int yDelta = y - pressY;

    boolean pointIsInChart = false;

    if (coordInChart(x, y)) {
      pointIsInChart = true;
      mouseInDataArea = true;
    } else {
      mouseInDataArea = false;
    }

    // The band follows the pointer even outside the chart; in that case it is clipped to the data
    // area.
    if (dragMode == RESIZE) {
      Rectangle2D.Double rect = createRect(pressX, pressY, x, y);
      if (!pointIsInChart) {
        ChartRenderingInfo info = this.getChartRenderingInfo();
        rect = (Rectangle2D.Double) rect.createIntersection(info
                                                            .getPlotInfo()
                                                            .getDataArea());
      }

      // In XOR mode, filling the same pixels twice restores them, so the band is erased by drawing
      // it again.
      Graphics2D g2 = (Graphics2D) this.getGraphics();
      g2.setXORMode(Color.gray);

      if (zoomRect == null) {
        g2.fill(rect);
      } else {
        // If the offset on either axis reached zero or changed sign, the band flipped across the
        // press point. The code fills the new band, the old band and their overlap: the overlap is
        // toggled three times, so only the new band stays highlighted.
        if (((lastXDelta != 0) && ((xDelta == 0)
                             || (xDelta / Math.abs(xDelta) != lastXDelta
                                                              / Math.abs(lastXDelta))))
            || ((lastYDelta != 0) && ((yDelta == 0) || (yDelta / Math.abs(yDelta) != lastYDelta
                                                                               / Math.abs(lastYDelta))))) {
          g2.fill(rect);
          g2.fill(zoomRect);
          g2.fill(rect.createIntersection(zoomRect));
        } else {
          // Otherwise the band grew or shrank in the same direction. An equal left edge means the
          // band extends right of the press point, so only the strip at the moving vertical edge
          // is toggled.
          if (rect.getX() == zoomRect.getX()) {
            g2.fill(createRect(zoomRect.getMaxX(), zoomRect.getMaxY(),
                               rect.getMaxX(), rect.getY()));
          } else {
            g2.fill(createRect(rect.getX(), zoomRect.getMaxY(),
                               zoomRect.getX(), rect.getY()));
          }

          // Same for the horizontal edge, toggling only the strip between the old and new moving
          // edge.
          if (rect.getY() == zoomRect.getY()) {
            g2.fill(createRect(rect.getX(), rect.getMaxY(),
                               rect.getMaxX(), zoomRect.getMaxY()));
          } else {
            g2.fill(createRect(zoomRect.getX(), zoomRect.getY(),
                               zoomRect.getMaxX(), rect.getY()));
          }
        }
      }
      // The next drag event compares against these values.
      lastXDelta = xDelta;
      lastYDelta = yDelta;
      zoomRect = rect;
      // The Graphics came from getGraphics and is released here.
      g2.dispose();
    } else if (pointIsInChart && dragMode == MOVE) {
      this.setCursor(Interface.HAND_GRAB_CURSOR);
      // Panning needs a zoomed view; at full size nothing can move.
      if (zoomLevel > 0) {
        // Moves under the threshold add up, because pressX and pressY only advance once a step is
        // applied.
        if (mouseMoveSufficient(x, y)) {
          dragToScreenPoint(x, y);
          pressX = x;
          pressY = y;
        }
      }
    }

    super.mouseDragged(event);
  }

  @Override
  public void mouseEntered(MouseEvent event) {
    super.mouseEntered(event);
  }

  @Override
  public void mouseExited(MouseEvent event) {
    // Cleared so the key handlers do not show a chart cursor outside the panel.
    mouseInDataArea = false;
    super.mouseExited(event);
  }

  @Override
  public void mouseMoved(MouseEvent event) {
    // The cursor shows what a press would do: shift-drag draws a zoom band, and a plain drag pans.
    if (coordInChart(event.getX(), event.getY())) {
      if (event.isShiftDown()) {
        this.setCursor(Interface.RESIZE_CURSOR);
      } else {
        this.setCursor(Interface.HAND_OPEN_CURSOR);
      }
      mouseInDataArea = true;
    } else {
      this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      mouseInDataArea = false;
    }
    super.mouseMoved(event);
  }

  @Override
  public void mousePressed(MouseEvent event) {
    // A press outside the data area leaves dragMode at NONE, so a drag that starts there does
    // nothing.
    if (coordInChart(event.getX(), event.getY())) {
      pressX = event.getX();
      pressY = event.getY();
      // Zeroed so the first drag event is not taken as a change of direction.
      lastXDelta = 0;
      lastYDelta = 0;
      if (event.isShiftDown()) {
        this.setCursor(Interface.RESIZE_CURSOR);
        dragMode = RESIZE;
      } else {
        this.setCursor(Interface.HAND_GRAB_CURSOR);
        dragMode = MOVE;
      }
    }
    super.mousePressed(event);
  }

  @Override
  public void mouseReleased(MouseEvent event) {
    int x = event.getX();
    int y = event.getY();

    boolean pointIsInChart = false;

    // Restores the hover cursor for where the button was released.
    if (coordInChart(x, y)) {
      pointIsInChart = true;
      if (event.isShiftDown()) {
        this.setCursor(Interface.RESIZE_CURSOR);
      } else {
        this.setCursor(Interface.HAND_OPEN_CURSOR);
      }
    } else {
      this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    // Zooms only after a band drag whose band has both width and height; a pan or a flat band just
    // resets the state below.
    if (dragMode == RESIZE && zoomRect != null && !zoomRect.isEmpty()) {
      Point2D.Double start;
      Point2D.Double end;
      // Inside the chart, the press and release points are the corners; outside, the corners of
      // the clipped band are used so the zoom stays within the data area. Either way createRect
      // sorts the corners.
      if (pointIsInChart) {
        start = translateToAxisPoint(pressX, pressY);
        end = translateToAxisPoint(x, y);
      } else {
        start =
            translateToAxisPoint((int) zoomRect.getX(), (int) zoomRect.getY());
        end =
            translateToAxisPoint((int) (zoomRect.getX() + zoomRect.getWidth()),
                                 (int) (zoomRect.getY() + zoomRect.getHeight()));
      }
      zoomCustom(start.getX(), start.getY(), end.getX(), end.getY());
    }
    // Reset on every release, whatever the gesture was.
    zoomRect = null;
    dragMode = NONE;
    super.mouseReleased(event);
  }

  // KeyListener methods
  public void keyTyped(KeyEvent event) {}

  public void keyPressed(KeyEvent event) {
    // Holding shift over the chart shows the band cursor, unless a pan is already in progress.
    if (mouseInDataArea && dragMode != MOVE && event.isShiftDown()) {
      this.setCursor(Interface.RESIZE_CURSOR);
    }
  }

  public void keyReleased(KeyEvent event) {
    // Escape during a band drag erases the band by XOR-filling it again and drops the gesture, so
    // the release that follows does not zoom.
    if (event.getKeyCode() == KeyEvent.VK_ESCAPE) {
      if (dragMode == RESIZE) {
        Graphics2D g2 = (Graphics2D) this.getGraphics();
        g2.setXORMode(Color.gray);
        if (zoomRect != null) {
          g2.fill(zoomRect);
        }
        g2.dispose();
        zoomRect = null;
        dragMode = NONE;
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
    }

    // After any key release without shift, the cursor matches the current mode; after Escape this
    // falls through to the hover cases.
    if (!event.isShiftDown()) {
      if (dragMode == RESIZE) {
        this.setCursor(Interface.RESIZE_CURSOR);
      } else if (dragMode == MOVE) {
        this.setCursor(Interface.HAND_GRAB_CURSOR);
      } else if (mouseInDataArea) {
        this.setCursor(Interface.HAND_OPEN_CURSOR);
      } else {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
    }
  }

  // ////////////////////////////////////////////////////////////////////
  // //////////// DocumentListener interface methods
  // /////////////////////////
  // ////////////////////////////////////////////////////////////////////

  public void insertUpdate(DocumentEvent event) {
    // All three kinds of document change run the same range check.
    zoomValueChanged(event);
  }

  public void removeUpdate(DocumentEvent event) {
    zoomValueChanged(event);
  }

  public void changedUpdate(DocumentEvent event) {
    zoomValueChanged(event);
  }

  private void zoomValueChanged(DocumentEvent event) {
    Document document = event.getDocument();
    // Starts below the range, so text that fails to parse counts as out of range and disables the
    // button.
    double newValue = CHART_RANGE.getLowerBound() - 1;
    try {
      newValue = Double.parseDouble(document.getText(0, document.getLength()));
    } catch (Exception ex) {
      // ignore
    }
    // Checks only the field that changed. With the upper bound 1.01, 1.005 enables Zoom and 1.02
    // disables it.
    if (newValue < CHART_RANGE.getLowerBound()
        || newValue > CHART_RANGE.getUpperBound()) {
      zoomCustomButton.setEnabled(false);
    } else {
      zoomCustomButton.setEnabled(true);
    }
  }

  // ////////////////////////////////////////////////////////////////////
  // ////// KeyEventPostProcessor interface methods /////////////////////
  // ////////////////////////////////////////////////////////////////////

  public boolean postProcessKeyEvent(KeyEvent event) {
    // Runs this panel's key listeners for every key event that reaches the focus manager,
    // whichever component has focus. Returning false does not consume the event.
    processKeyEvent(event);
    return false;
  }

  // //// Public Methods
  // ////////////////////////////////////////////////////////////////

  public void setDefaultView() {
    // The constructor takes x, y, width and height; using the upper bound as the size gives the
    // full span because the lower bound is 0, so the view is (0, 0, 1.01, 1.01). That exact size
    // makes applyCurrViewToAxes disable zoom-out and full-size.
    currView =
        new Rectangle2D.Double(CHART_RANGE.getLowerBound(),
                               CHART_RANGE.getLowerBound(),
                               CHART_RANGE.getUpperBound(),
                               CHART_RANGE.getUpperBound());
    applyCurrViewToAxes();
    zoomLevel = 0;
  }

  public void zoomInBoth() {
    // Zooms around the centre of the data area recorded at the last render.
    ChartRenderingInfo info = this.getChartRenderingInfo();
    Rectangle2D.Double dataArea =
        (Rectangle2D.Double) info.getPlotInfo().getDataArea();
    zoomInBoth(dataArea.getCenterX(), dataArea.getCenterY());
  }

  public void zoomOutBoth() {
    ChartRenderingInfo info = this.getChartRenderingInfo();
    Rectangle2D.Double dataArea =
        (Rectangle2D.Double) info.getPlotInfo().getDataArea();
    zoomOutBoth(dataArea.getCenterX(), dataArea.getCenterY());
  }

  /**
   * The parameters are axis coordinates: mouseReleased passes translated points and the dialog
   * passes typed values.
   */
  public
      void zoomCustom(double screenX1, double screenY1, double screenX2,
                      double screenY2) {
    // Equal corners would give a rectangle of zero size; actionPerformed catches this exception
    // and shows its message.
    if (screenX1 == screenX2 || screenY1 == screenY2)
      throw new IllegalArgumentException("The corners must differ in X and in Y.");
    // The rectangle is used as given, without fixValue clamping.
    currView = createRect(screenX1, screenY1, screenX2, screenY2);
    applyCurrViewToAxes();
    // zoomLevel becomes ceil(log2(1.01 / shorter side)). Example: sides 0.25 and 0.5 give
    // 1.01/0.25 = 4.04, log2 about 2.01, so level 3; the full 1.01 side gives 0.
    zoomLevel =
        (int) Math.ceil(Math.log(CHART_RANGE.getUpperBound()
                                 / Math.min(Math.abs(screenX2 - screenX1), Math.abs(screenY2
                                                                                    - screenY1)))
                        / Math.log(2.0));
  }

  public void zoomCustom() {
    // Once built, the dialog is shown again with its fields as they were left.
    if (zoomDialog != null) {
      zoomDialog.show();
    } else {
      Component current = this;
      // The loop climbs to the top of the hierarchy, so the outermost Frame or Dialog ancestor
      // becomes the owner; the loop ends when getParent returns null.
      do {
        current = current.getParent();
        if (current instanceof Frame)
          zoomDialog =
              new JDialog((Frame) current, "Zoom Custom", true);
        else if (current instanceof Dialog)
          zoomDialog =
              new JDialog((Dialog) current, "Zoom Custom", true);
      } while (current != null);
      // With no window ancestor, the dialog has no owner.
      if (zoomDialog == null) {
        zoomDialog =
            new JDialog((Frame) null, "Zoom Custom", true);
      }

      JPanel aPanel = new JPanel();
      aPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
      aPanel.setOpaque(true);
      aPanel.setLayout(new BoxLayout(aPanel, BoxLayout.Y_AXIS));

      JPanel cPanel = new JPanel();
      // Three columns, filled row by row: a header (filler, X, Y), then point 1, then point 2.
      GridLayout gLayout = new GridLayout(0, 3);
      gLayout.setHgap(5);
      gLayout.setVgap(5);
      cPanel.setLayout(gLayout);

      p1XField =
          createFormattedTextField(currView.getMinX(), "X coord of first corner");
      p1YField =
          createFormattedTextField(currView.getMaxY(), "Y coord of first corner");
      p2XField =
          createFormattedTextField(currView.getMaxX(), "X coord of second corner");
      p2YField =
          createFormattedTextField(currView.getMinY(), "Y coord of second corner");

      JLabel p1Label = InterfaceHelpers.createLeftGridLabel("Point 1:");
      JLabel p2Label = InterfaceHelpers.createLeftGridLabel("Point 2:");

      JLabel xLabel = InterfaceHelpers.createCenteredGridLabel("X");
      JLabel yLabel = InterfaceHelpers.createCenteredGridLabel("Y");

      cPanel.add(InterfaceHelpers.createHorizontalFiller());
      cPanel.add(xLabel);
      cPanel.add(yLabel);

      cPanel.add(p1Label);
      cPanel.add(p1XField);
      cPanel.add(p1YField);

      cPanel.add(p2Label);
      cPanel.add(p2XField);
      cPanel.add(p2YField);

      aPanel.add(cPanel);
      aPanel.add(Box.createRigidArea(new Dimension(0, 20)));

      JPanel bPanel = new JPanel();
      bPanel.setLayout(new BoxLayout(bPanel, BoxLayout.X_AXIS));

      JButton cancelButton = new JButton("Cancel");
      cancelButton.setMnemonic('c');
      cancelButton.setActionCommand(CANCEL_ZOOM_CUSTOM);
      cancelButton.addActionListener(this);

      zoomCustomButton = new JButton("Zoom");
      zoomCustomButton.setMnemonic('z');
      zoomCustomButton.setDefaultCapable(true);
      zoomCustomButton.setActionCommand(CONFIRM_ZOOM_CUSTOM);
      zoomCustomButton.addActionListener(this);

      bPanel.add(InterfaceHelpers.createHorizontalFiller());
      bPanel.add(cancelButton);
      bPanel.add(Box.createRigidArea(new Dimension(10, 0)));
      bPanel.add(zoomCustomButton);
      bPanel.add(Box.createHorizontalGlue());

      aPanel.add(bPanel);

      zoomDialog.getContentPane().add(aPanel);
      zoomDialog.pack();
      // Enter in the dialog triggers Zoom, which sends CONFIRM_ZOOM_CUSTOM.
      zoomDialog.getRootPane().setDefaultButton(zoomCustomButton);
      // The dialog is modal, so show blocks until Cancel or a successful Zoom hides it.
      zoomDialog.show();
    }
  }

  public int getZoomLevel() {
    return zoomLevel;
  }

  // //// Private Methods
  // /////////////////////////////////////////////////////////////

  private boolean coordInChart(int x, int y) {
    // Tests panel coordinates against the data area recorded at the last render.
    ChartRenderingInfo info = this.getChartRenderingInfo();
    Rectangle2D dataArea = info.getPlotInfo().getDataArea();
    return dataArea.contains(x, y);
  }

  private Point2D.Double translateToAxisPoint(int screenX, int screenY) {
    // Converts to Java2D space first, then maps linearly into currView. Example: data area x from
    // 50 with width 400 and view x 0..0.505; a click at x 250 gives 200 * 0.505 / 400 = 0.2525.
    Point2D.Double coord =
        (Point2D.Double) translateScreenToJava2D(new Point(screenX, screenY));
    ChartRenderingInfo info = this.getChartRenderingInfo();
    Rectangle2D.Double dataArea =
        (Rectangle2D.Double) info.getPlotInfo().getDataArea();
    // y is measured up from the bottom of the data area because screen y grows downward and axis y
    // grows upward.
    return new Point2D.Double(((coord.getX() - dataArea.getX()))
                                  * currView.getWidth() / dataArea.getWidth()
                                  + currView.getX(),
                              ((dataArea.getHeight() + dataArea.getY())
                                   - coord.getY())
                                  * currView.getHeight() / dataArea.getHeight()
                                  + currView.getY());
  }

  private Rectangle createScreenRect(int startX, int startY,
                                     int endX, int endY) {
    // Takes two corners in any order and returns an integer Rectangle with non-negative size.
    return new Rectangle(Math.min(startX, endX), Math.min(startY, endY),
                         Math.abs(endX - startX), Math.abs(endY - startY));
  }

  private
      Rectangle2D.Double createRect(double startX, double startY, double endX,
                                    double endY) {
    // Corners in any order: (5, 8) and (2, 3) give x 2, y 3, width 3, height 5.
    return new Rectangle2D.Double(Math.min(startX, endX),
                                  Math.min(startY, endY), Math.abs(endX - startX),
                                  Math.abs(endY - startY));
  }

  private
      Rectangle2D.Double setFixedRect(Point2D.Double centerCoord,
                                      double newWidth, double newHeight) {
    // Centres the given size on the point, then clamps each axis on its own so the rectangle stays
    // inside CHART_RANGE.
    double x = centerCoord.getX() - newWidth / 2.0;
    double y = centerCoord.getY() - newHeight / 2.0;
    return new Rectangle2D.Double(fixValue(x, newWidth), fixValue(y, newHeight),
                                  newWidth, newHeight);
  }

  private double fixValue(double value, double rectSize) {
    double upper = CHART_RANGE.getUpperBound();
    double lower = CHART_RANGE.getLowerBound();
    // The lower bound is checked first: -0.1 becomes 0, and 0.8 with size 0.505 becomes 0.505. A
    // size larger than the range keeps the edge at the lower bound.
    if (value < lower) {
      value = lower;
    } else if (value + rectSize > upper) {
      value = upper - rectSize;
    }
    return value;
  }

  private void applyCurrViewToAxes() {
    // Every x axis gets the view's horizontal span and every y axis its vertical span.
    applyValueToAxes(xAxes, currView.getX(), currView.getWidth());
    applyValueToAxes(yAxes, currView.getY(), currView.getHeight());

    if (zoomOutItem != null && zoomFullItem != null) {
      // An exact comparison: the items are disabled only when the view has exactly the full size
      // set by setDefaultView; any other size enables them.
      if (currView.getWidth() == CHART_RANGE.getUpperBound()
                                     - CHART_RANGE.getLowerBound()
          && currView.getHeight() == CHART_RANGE.getUpperBound()
                                     - CHART_RANGE.getLowerBound()) {
        zoomOutItem.setEnabled(false);
        zoomFullItem.setEnabled(false);
      } else {
        zoomOutItem.setEnabled(true);
        zoomFullItem.setEnabled(true);
      }
    }
  }

  private
      void applyValueToAxes(ValueAxis[] axes, double lower, double extent) {
    // The axis range is clamped to 0..1, so the full view 0..1.01 shows as 0..1.
    double newLower = Math.max(0.0, lower);
    double newUpper = Math.min(1.0, lower + extent);
    for (int i = 0; i < axes.length; i++) {
      axes[i].setRange(newLower, newUpper);
    }
  }

  private boolean mouseMoveSufficient(int eventX, int eventY) {
    int xDiff = getDelta(eventX, pressX);
    int yDiff = getDelta(eventY, pressY);

    // Either axis is enough: a move of (1, 1) pixels does not count, while (0, -2) does.
    return ((xDiff >= MOUSE_MOVE_THRESHOLD || xDiff <= -MOUSE_MOVE_THRESHOLD) || (yDiff >= MOUSE_MOVE_THRESHOLD || yDiff <= -MOUSE_MOVE_THRESHOLD));
  }

  private int getDelta(int val1, int val2) {
    return val1 - val2;
  }

  private void dragToScreenPoint(int screenX, int screenY) {
    ChartRenderingInfo info = this.getChartRenderingInfo();
    Rectangle2D.Double dataArea =
        (Rectangle2D.Double) info.getPlotInfo().getDataArea();

    // The y offset is negated because screen y grows downward while the view's y grows upward.
    int x = getDelta(screenX, pressX);
    int y = -getDelta(screenY, pressY);
    // The centre moves opposite to the drag so the content follows the pointer; pixels become axis
    // units through the view-to-data-area size ratio. Example: view width 0.25, data area 500 px,
    // a 10 px drag right moves the centre 0.005 left.
    Point2D.Double center =
        new Point2D.Double(currView.getCenterX() - x
                               * (currView.getWidth() / dataArea.getWidth()),
                           currView.getCenterY() - y
                               * (currView.getHeight() / dataArea.getHeight()));

    // setFixedRect clamps the moved view, so panning stops at the edges of CHART_RANGE.
    currView =
        setFixedRect(center, currView.getWidth(), currView.getHeight());
    applyCurrViewToAxes();
  }

  protected JFormattedTextField
      createFormattedTextField(double defaultValue, String tooltip) {
    // Prefills the field with the value formatted by COORD_FORMAT and passes the confirm command
    // and this panel to InterfaceHelpers.
    return
        InterfaceHelpers.createFormattedTextField(InterfaceHelpers
                                 .create01FormatterFactory(),
                                 COORD_FORMAT.format(defaultValue), tooltip,
                                 CONFIRM_ZOOM_CUSTOM, this, this);
  }
}
