/*
 * Runs end-to-end checks on a freshly started Interface in every test: start launches it through
 * InterfaceDriver and stop disposes every window afterwards. Tests reach the program only as a
 * user would, by menu items, by buttons found by action command, by fields found by the start of
 * their tool tips, and by modal dialogs answered by title. They then read back the list rows, the
 * chart series points rounded to four places, and the Expected Cost text. Clicks that open a modal
 * dialog go through clickLater, so the test thread can go on to wait for and answer that dialog.
 * The quit test starts QuitProbe in a JVM of its own, because quitting ends the process.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JFormattedTextField;

import org.jfree.data.Range;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** One test a job, through the Interface as the user reaches it. */
public class InterfaceTest {
  /**
   * Set anew by start before each test; stop disposes every AWT window, dialogs included, so no
   * frame or chooser carries into the next test.
   */
  private InterfaceDriver ui;

  @Before
  public void start() throws Exception {
    // Creates the GUI on the event thread, then polls every 50 ms, for about ten seconds at most,
    // until a window titled "IDS analyzer" shows.
    ui = new InterfaceDriver();
  }

  @After
  public void stop() throws Exception {
    ui.close();
  }

  private void openSample() throws Exception {
    // The answer is null because nothing is loaded yet, so open waits for no merge question.
    ui.open(InterfaceDriver.dataFile(InterfaceDriver.SAMPLE), null);
  }

  /** Add, then X and Y in the New Coordinate row, then Update. */
  private void addCoordinate(String x, String y) throws Exception {
    // Add puts a "New Coordinate" row at index 0 of the list; the values then go in through the X
    // and Y fields before Update stores them.
    ui.click(ui.button(Interface.ADD_DATA));
    ui.type(ui.field("The X value"), x);
    ui.type(ui.field("The Y value"), y);
    ui.click(ui.button(Interface.UPDATE_DATA));
  }

  /** Types the values into the fields with these tool tips, then presses the tab's Update. */
  private void update(String command, String... toolTipsAndValues) throws Exception {
    // Arguments come in tool tip and value pairs, read two at a time; an odd count fails with an
    // index error on the last tool tip.
    for (int i = 0; i < toolTipsAndValues.length; i += 2)
      ui.type(ui.field(toolTipsAndValues[i]), toolTipsAndValues[i + 1]);
    // Checked only after typing, because the ROC test finds this button disabled before any value
    // is typed.
    assertTrue(ui.button(command).isEnabled());
    ui.click(ui.button(command));
  }

  /** Like update, for values that the tab refuses: returns the "Update Error" message. */
  private String updateError(String command, String toolTip, String value) throws Exception {
    ui.type(ui.field(toolTip), value);
    // clickLater because a refused Update opens a modal "Update Error" dialog that a waiting click
    // would block on; answer then waits for it, presses OK and returns its message.
    ui.clickLater(ui.button(command));
    return InterfaceDriver.answer("Update Error", "OK");
  }

  @Test
  public void startShowsWindowMenusTabsAndDataControls() throws Exception {
    assertEquals("IDS analyzer", ui.frame.getTitle());
    assertEquals("File", ui.frame.getJMenuBar().getMenu(0).getText());
    assertEquals("View", ui.frame.getJMenuBar().getMenu(1).getText());
    // tab() selects by title, so these four titles are what the later tests rely on.
    assertEquals(4, ui.tabs().getTabCount());
    assertEquals(Arrays.asList("ROC Curves", "B-ROC Curves", "Robust ROC Curves", "Robust B-ROC Curves"),
        Arrays.asList(ui.tabs().getTitleAt(0), ui.tabs().getTitleAt(1), ui.tabs().getTitleAt(2), ui.tabs().getTitleAt(3)));
    assertEquals("Add", ui.button(Interface.ADD_DATA).getText());
    assertEquals("Remove", ui.button(Interface.REMOVE_DATA).getText());
    assertEquals("Update", ui.button(Interface.UPDATE_DATA).getText());
    // With nothing selected and no New Coordinate row, both coordinate fields start disabled.
    assertFalse(ui.field("The X value").isEnabled());
    assertFalse(ui.field("The Y value").isEnabled());
    // before any point: the hull of ( 0, 0 ) and ( 1, 1 ), and its cost
    assertEquals(Arrays.asList("0.0 0.0", "1.0 1.0"), ui.points("Optimal ROC"));
    // With costs ( 0, 1, 10, 0 ) and P( Intrusion ) 0.01, the cost at ( 0, 0 ) is 0.01 * 1 * 10 =
    // 0.1, below 0.99 * 1 = 0.99 at ( 1, 1 ).
    assertEquals("0.100", ui.expectedCost());
  }

  @Test
  public void openDataFileFillsListAndCharts() throws Exception {
    openSample();
    assertEquals(7, ui.rows().size());
    // Rows print each point as "( x, y )" with seven decimals, in order of x.
    assertEquals("( 0.0500000, 0.4000000 )", ui.rows().get(1));
    assertEquals(Arrays.asList("0.0 0.0", "0.05 0.4", "0.1 0.6", "0.2 0.75", "0.3 0.8", "0.5 0.9", "1.0 1.0"),
        ui.points("Optimal ROC"));
    assertEquals("0.100", ui.expectedCost());
  }

  @Test
  public void openDataFileOverPointsAsksMergeOverwriteOrCancel() throws Exception {
    openSample();
    File other = InterfaceDriver.dataFile("0.05 0.5", "0.7 0.95");
    // From the second open on, points are loaded, so the merge question comes; Cancel leaves all
    // seven.
    ui.open(other, "Cancel");
    assertEquals(7, ui.rows().size());
    ui.open(other, "Merge");
    // Merging adds two points yet gives 8 rows: ( 0.05, 0.5 ) takes the place of the sample's (
    // 0.05, 0.4 ), so the list keeps one point per x.
    assertEquals(8, ui.rows().size());
    assertTrue(ui.points("Optimal ROC").contains("0.05 0.5"));
    ui.open(other, "Overwrite");
    // Overwrite drops the whole sample, leaving just the file's two points.
    assertEquals(Arrays.asList("( 0.0500000, 0.5000000 )", "( 0.7000000, 0.9500000 )"), ui.rows());
  }

  @Test
  public void mergeKeepsJustTheSelectedRowSelected() throws Exception {
    openSample();
    ui.select(4);
    ui.open(InterfaceDriver.dataFile("0.02 0.5", "0.4 0.85"), "Merge");
    assertEquals(9, ui.rows().size());
    // Row 4 was ( 0.3, 0.8 ); the merged ( 0.02, 0.5 ) sorts in before it, so the selection
    // follows that point to row 5 and no merged row is selected.
    assertEquals("[5]", Arrays.toString(ui.list().getSelectedIndices()));
  }

  @Test
  public void openDataFileErrorsAndChartsStillFollowAfterABadLine() throws Exception {
    ui.open(InterfaceDriver.dataFile("x,y", "0.1 0.2"), null);
    // A first line that matches no reader is refused for the whole file.
    assertTrue(InterfaceDriver.answer("Open Data File Error", "OK").contains("not in a\nformat recognized"));
    ui.open(InterfaceDriver.dataFile("0.1 0.6", "0.3 1.2"), null);
    assertTrue(InterfaceDriver.answer("Open Data File Error", "OK").contains("Invalid input on line 2 (0.3 1.2)"));
    assertEquals(Arrays.asList("( 0.1000000, 0.6000000 )"), ui.rows());
    addCoordinate("0.3000000", "0.8000000");
    // The hull is rebuilt from the surviving point and the added one, so the charts keep following
    // the list after a failed open.
    assertEquals(Arrays.asList("0.0 0.0", "0.1 0.6", "0.3 0.8", "1.0 1.0"), ui.points("Optimal ROC"));
  }

  @Test
  public void addCoordinateJoinsListAndEveryChart() throws Exception {
    // A y of 1.5 is stored as 1.0, as both the row and the hull show.
    addCoordinate("0.0100000", "1.5000000");
    assertEquals(Arrays.asList("( 0.0100000, 1.0000000 )"), ui.rows());
    assertEquals(Arrays.asList("0.0 0.0", "0.01 1.0", "1.0 1.0"), ui.points("Optimal ROC"));
    ui.tab("Robust ROC Curves");
    assertTrue(ui.points("Optimal Robust ROC").contains("0.01 1.0"));
    ui.tab("B-ROC Curves");
    // p is the geometric mean of the range ends 0.01 and 0.1, and x maps to x * (1 - p) / (p * (y
    // - x) + x), here with x = 0.01 and y = 1.
    double p = Math.sqrt(0.01 * 0.1);
    assertTrue(ui.points("Optimal Middle B-ROC").contains(
        InterfaceDriver.round(0.01 * (1 - p) / (p * (1 - 0.01) + 0.01)) + " 1.0"));
  }

  @Test
  public void editCoordinateMovesIt() throws Exception {
    openSample();
    ui.select(1);
    // Selecting a row fills the fields with its values in the seven-decimal form.
    assertEquals("0.0500000", ui.field("The X value").getText());
    ui.type(ui.field("The Y value"), "0.5000000");
    ui.click(ui.button(Interface.UPDATE_DATA));
    assertEquals("( 0.0500000, 0.5000000 )", ui.rows().get(1));
    // The edited point keeps its row and stays selected.
    assertEquals(1, ui.list().getSelectedIndex());
    assertTrue(ui.points("Optimal ROC").contains("0.05 0.5"));
    assertFalse(ui.points("Optimal ROC").contains("0.05 0.4"));

    // onto the x of ( 0.1, 0.6 ): that point takes the new y
    ui.type(ui.field("The X value"), "0.1000000");
    ui.click(ui.button(Interface.UPDATE_DATA));
    // The moved point lands on the x of an existing point, so the two become one and the list
    // shrinks from 7 to 6.
    assertEquals(6, ui.rows().size());
    assertEquals("( 0.1000000, 0.5000000 )", ui.rows().get(1));
    assertEquals(1, ui.list().getSelectedIndex());
  }

  @Test
  public void editWhileNewCoordinateRowShowsKeepsTheEditedPointSelected() throws Exception {
    openSample();
    ui.click(ui.button(Interface.ADD_DATA));
    // With the New Coordinate row at index 0, row 6 is the sample's ( 0.5, 0.9 ).
    ui.select(6);
    ui.type(ui.field("The Y value"), "0.9500000");
    ui.click(ui.button(Interface.UPDATE_DATA));
    assertEquals("( 0.5000000, 0.9500000 )", ui.rows().get(6));
    // After Update the edited point stays selected and the fields show its new values rather than
    // an empty New Coordinate row.
    assertEquals(6, ui.list().getSelectedIndex());
    assertEquals("0.5000000", ui.field("The X value").getText());
    assertEquals("0.9500000", ui.field("The Y value").getText());
  }

  @Test
  public void removeCoordinatesTakesJustTheSelectedOnes() throws Exception {
    openSample();
    ui.select(1, 3);
    // Rows 1 and 3, ( 0.05, 0.4 ) and ( 0.2, 0.75 ), go; the hull is drawn from the other five.
    ui.click(ui.button(Interface.REMOVE_DATA));
    assertEquals(5, ui.rows().size());
    assertEquals(Arrays.asList("0.0 0.0", "0.1 0.6", "0.3 0.8", "0.5 0.9", "1.0 1.0"), ui.points("Optimal ROC"));
  }

  @Test
  public void removeWhileNewCoordinateRowShowsTakesJustTheSelectedPoint() throws Exception {
    openSample();
    ui.click(ui.button(Interface.ADD_DATA));
    // Index 2 is the sample's ( 0.05, 0.4 ), because the New Coordinate row shifts every point
    // down by one.
    ui.select(2);
    ui.click(ui.button(Interface.REMOVE_DATA));
    List<String> rows = ui.rows();
    // Only that point goes: six points remain below the New Coordinate row, which stays at index
    // 0.
    assertEquals(7, rows.size());
    assertEquals("New Coordinate", rows.get(0));
    assertEquals("( 0.0000000, 0.0000000 )", rows.get(1));
    assertEquals("( 0.1000000, 0.6000000 )", rows.get(2));
  }

  @Test
  public void showBoxesShowAndHideTheirSeries() throws Exception {
    openSample();
    // The Empirical ROC series starts hidden and shows all seven points once its box is clicked.
    assertEquals(0, ui.points("Empirical ROC").size());
    ui.click(ui.checkBox("Empirical ROC"));
    assertEquals(7, ui.points("Empirical ROC").size());
    ui.click(ui.checkBox("Optimal ROC"));
    assertEquals(0, ui.points("Optimal ROC").size());

    ui.tab("B-ROC Curves");
    ui.click(ui.checkBox("Empirical B-ROC"));
    // The "Empirical B-ROC" box shows and hides the series keyed "Empirical Max B-ROC".
    assertFalse(ui.points("Empirical Max B-ROC").isEmpty());
    ui.click(ui.checkBox("Empirical B-ROC"));
    assertTrue(ui.points("Empirical Max B-ROC").isEmpty());

    ui.tab("Robust ROC Curves");
    for (String box : new String[] { "Empirical Robust ROC", "Robust Expected Cost" }) {
      // The Robust Expected Cost box drives the series keyed "Cost Line"; each box is clicked on,
      // off and on again, and its series must follow every click.
      String key = box.equals("Empirical Robust ROC") ? box : "Cost Line";
      ui.click(ui.checkBox(box));
      assertFalse(box, ui.points(key).isEmpty());
      ui.click(ui.checkBox(box));
      assertTrue(box, ui.points(key).isEmpty());
      ui.click(ui.checkBox(box));
      assertFalse(box, ui.points(key).isEmpty());
    }
  }

  @Test
  public void expectedCostFollowsTheDataAfterItsBoxIsUnchecked() throws Exception {
    openSample();
    assertEquals("0.100", ui.expectedCost());
    // Two clicks return the box to its first state; the cost value must still follow the data
    // afterwards.
    ui.click(ui.checkBox("Expected Cost"));
    ui.click(ui.checkBox("Expected Cost"));
    addCoordinate("0.0100000", "0.3000000");
    assertTrue(ui.points("Optimal ROC").contains("0.01 0.3"));
    // ( 0.01, 0.3 ) costs 0.99 * 0.01 + 0.01 * 0.7 * 10 = 0.0799, shown as 0.080.
    assertEquals("0.080", ui.expectedCost());
  }

  @Test
  public void rocCostsAndProbabilityMoveTheExpectedCost() throws Exception {
    openSample();
    ui.click(ui.checkBox("Expected Cost"));
    // With only the box clicked and no value typed, Update is still disabled.
    assertFalse(ui.button(Interface.UPDATE_ROC_PARAMETERS).isEnabled());
    update(Interface.UPDATE_ROC_PARAMETERS, Interface.P_OF_INTRUSION_DESCRIPTION, "0.0200000");
    // slope 0.98 / ( 0.02 * 10 ) = 4.9 touches the hull at ( 0.05, 0.4 )
    assertEquals("0.169", ui.expectedCost());
    // The cost 0.169 is 0.98 * 0.05 + 0.02 * 0.6 * 10; the line runs through ( 0.05, 0.4 ) with
    // slope 4.9, so 0.4 - 0.245 = 0.155 at x = 0 and 0.155 + 4.9 = 5.055 at x = 1.
    assertEquals(Arrays.asList("0.0 0.155", "1.0 5.055"), ui.points("Expected Cost"));
    // Zero for C(1,0) with C(1,1) at 0 leaves a zero divisor; after the refusal the shown cost is
    // still 0.169.
    assertTrue(updateError(Interface.UPDATE_ROC_PARAMETERS, "C(1,0)", "000000000").contains("division by zero"));
    assertEquals("0.169", ui.expectedCost());
  }

  @Test
  public void brocRangeMovesTheMinMiddleAndMaxCurves() throws Exception {
    openSample();
    ui.tab("B-ROC Curves");
    List<String> max = ui.points("Optimal Max B-ROC");
    List<String> min = ui.points("Optimal Min B-ROC");
    update(Interface.UPDATE_IDOC_PARAMETERS, "Maximum Probability", "0.4000000");
    // Raising only the maximum moves the Max curve and leaves the Min curve as it was.
    assertNotEquals(max, ui.points("Optimal Max B-ROC"));
    assertEquals(min, ui.points("Optimal Min B-ROC"));
    // ( 0.05, 0.4 ) at P = 0.4: 0.05 * 0.6 / ( 0.4 * 0.35 + 0.05 )
    assertTrue(ui.points("Optimal Max B-ROC").contains(InterfaceDriver.round(0.03 / 0.19) + " 0.4"));
    // A minimum of 0.5, above the maximum of 0.4, is refused.
    assertTrue(updateError(Interface.UPDATE_IDOC_PARAMETERS, "Minimum Probability", "0.5000000")
        .contains("less than or equal to the maximum"));
  }

  @Test
  public void robustParametersMoveTheRobustCurvesAndBothTabsFields() throws Exception {
    openSample();
    ui.tab("Robust ROC Curves");
    ui.click(ui.checkBox("Robust Expected Cost"));
    // With the default costs the line drops by 1/10 across the unit width, from 1.0 to 0.9.
    assertEquals(Arrays.asList("0.0 1.0", "1.0 0.9"), ui.points("Cost Line"));
    update(Interface.UPDATE_ROBUST_PARAMETERS, "\u03b4[ l ]: Delta for P( False Alarm )", "0.1000000",
        "C(1,0)", "5.0000000", Interface.P_OF_INTRUSION_DESCRIPTION, "0.0002000");
    // alpha = 0.1 moves ( 0.1, 0.6 ) to ( 0.19, 0.6 ), and ( 0.05, 0.4 ) under the hull
    assertEquals(Arrays.asList("0.0 0.0", "0.19 0.6", "0.28 0.75", "0.37 0.8", "0.55 0.9", "1.0 1.0"),
        ui.points("Optimal Robust ROC"));
    // costs and P( Intrusion ) changed in one Update: slope ( C00 - C01 ) / ( C10 - C11 ) = -1/5
    assertEquals(Arrays.asList("0.0 1.0", "1.0 0.8"), ui.points("Cost Line"));
    assertFalse(ui.points("Min Expected Cost").isEmpty());

    ui.tab("Robust B-ROC Curves");
    // The fields on the Robust B-ROC tab show the values set on the Robust ROC tab.
    assertEquals(0.1, Double.parseDouble(ui.field("\u03b4[ l ]: Delta for P( False Alarm )").getText()), 1e-9);
    assertEquals(5, Double.parseDouble(ui.field("C(1,0)").getText()), 1e-9);
    assertEquals("0.0002000", ui.field(Interface.P_OF_INTRUSION_DESCRIPTION).getText());
    // At P = 0.0002 the moved point ( 0.19, 0.6 ) maps by the same x * (1 - P) / (P * (y - x) + x)
    // rule as on the B-ROC tab.
    assertTrue(ui.points("Optimal Robust Middle B-ROC").contains(
        InterfaceDriver.round(0.19 * 0.9998 / (0.0002 * (0.6 - 0.19) + 0.19)) + " 0.6"));
    // A P( Detection ) delta of 1.5 is refused with a message about Beta.
    assertTrue(updateError(Interface.UPDATE_ROBUST_PARAMETERS, "\u03b4[ l ]: Delta for P( Detection )", "1.5000000")
        .contains("Beta must be between 0 and 1"));
  }

  @Test
  public void robustUpdateRefusedForItsCostsAppliesNothing() throws Exception {
    openSample();
    ui.tab("Robust ROC Curves");
    ui.click(ui.checkBox("Empirical Robust ROC"));
    // The delta is only typed here; the refused Update below is answered with OK before the
    // accepted one.
    ui.type(ui.field("\u03b4[ l ]: Delta for P( False Alarm )"), "0.1000000");
    assertTrue(updateError(Interface.UPDATE_ROBUST_PARAMETERS, "C(0,1): Cost of intrusion with alarm", "10.0000000")
        .contains("division by zero"));
    update(Interface.UPDATE_ROBUST_PARAMETERS, "C(0,1): Cost of intrusion with alarm", "0.0000000");
    // After the accepted Update the typed delta 0.1 is in force: ( 0.05, 0.4 ) moves to 0.05 + 0.1
    // * 0.95 = 0.145 with y unchanged.
    assertTrue(ui.points("Empirical Robust ROC").contains("0.145 0.4"));
  }

  @Test
  public void xAxisModeSwitchesLabelAndCurves() throws Exception {
    openSample();
    for (String tab : new String[] { "B-ROC Curves", "Robust B-ROC Curves" }) {
      ui.tab(tab);
      // Both B-ROC tabs start in PPV mode.
      assertEquals(Interface.PPV_LABEL, ui.plot().getDomainAxis().getLabel());
      String key = tab.startsWith("B") ? "Optimal Middle B-ROC" : "Optimal Robust Middle B-ROC";
      List<String> points = ui.points(key);
      List<String> flipped = new ArrayList<String>();
      for (String point : points)
        flipped.add(InterfaceDriver.round(1 - Double.parseDouble(point.split(" ")[0])) + " " + point.split(" ")[1]);
      ui.click(ui.button(Interface.UNSET_PPV));
      assertEquals(Interface.MINUS_PPV_LABEL, ui.plot().getDomainAxis().getLabel());
      // UNSET_PPV turns each x into 1 - x; sets are compared because the flip can change the order
      // of the points.
      assertEquals(new HashSet<String>(flipped), new HashSet<String>(ui.points(key)));
      ui.click(ui.button(Interface.SET_PPV));
      assertEquals(Interface.PPV_LABEL, ui.plot().getDomainAxis().getLabel());
      // SET_PPV brings back the first label and points.
      assertEquals(new HashSet<String>(points), new HashSet<String>(ui.points(key)));
    }
  }

  @Test
  public void zoomButtonsMenuMouseAndCustomDialogChangeTheAxes() throws Exception {
    final MouseMoveChartPanel panel = ui.chartPanel();
    Rectangle2D area = panel.getChartRenderingInfo().getPlotInfo().getDataArea();
    // Waits up to five seconds for the chart to be laid out, because the mouse events below aim at
    // the centre of its data area.
    for (int i = 0; i < 100 && area.getWidth() == 0; i++) {
      Thread.sleep(50);
      area = panel.getChartRenderingInfo().getPlotInfo().getDataArea();
    }
    assertEquals(new Range(0, 1), ui.plot().getDomainAxis().getRange());
    assertFalse(ui.button(Interface.ZOOM_OUT).isEnabled());
    assertFalse(ui.menuItem("Zoom Out").isEnabled());

    ui.click(ui.button(Interface.ZOOM_IN));
    // Zoom In shrinks the domain from length 1 to 0.505 and enables the zoom-out controls.
    assertEquals(0.505, ui.plot().getDomainAxis().getRange().getLength(), 1e-9);
    assertTrue(ui.button(Interface.ZOOM_OUT).isEnabled());
    assertTrue(ui.menuItem("Zoom to Full Size").isEnabled());
    ui.click(ui.menuItem("Zoom to Full Size"));
    assertEquals(new Range(0, 1), ui.plot().getDomainAxis().getRange());
    assertFalse(ui.button(Interface.ZOOM_TO_FULL_SIZE).isEnabled());

    final int x = (int) area.getCenterX();
    final int y = (int) area.getCenterY();
    // A double-click at the centre zooms the range axis in the same way; with Alt held it goes
    // back to full size.
    InterfaceDriver.edt(() -> panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_CLICKED,
        System.currentTimeMillis(), 0, x, y, 2, false, MouseEvent.BUTTON1)));
    assertEquals(0.505, ui.plot().getRangeAxis().getRange().getLength(), 1e-9);
    assertTrue(ui.menuItem("Zoom Out").isEnabled());
    InterfaceDriver.edt(() -> panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_CLICKED,
        System.currentTimeMillis(), InputEvent.ALT_DOWN_MASK, x, y, 2, false, MouseEvent.BUTTON1)));
    assertEquals(new Range(0, 1), ui.plot().getRangeAxis().getRange());
    // Shift+click with no drag zooms to nothing
    for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED })
      InterfaceDriver.edt(() -> panel.dispatchEvent(new MouseEvent(panel, id,
          System.currentTimeMillis(), InputEvent.SHIFT_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1)));
    assertEquals(new Range(0, 1), ui.plot().getDomainAxis().getRange());

    // The custom zoom dialog is modal, hence clickLater and then waiting for it by title.
    ui.clickLater(ui.menuItem("Zoom Custom..."));
    Window zoom = InterfaceDriver.window("Zoom Custom");
    JFormattedTextField firstX = InterfaceDriver.find(zoom, JFormattedTextField.class,
        f -> f.getToolTipText().equals("X coord of first corner"));
    AbstractButton zoomButton = InterfaceDriver.find(zoom, AbstractButton.class, b -> b.getText().equals("Zoom"));
    ui.type(firstX, "2.0000000");
    // An x of 2.0 lies outside 0 to 1 and disables Zoom.
    assertFalse(zoomButton.isEnabled());
    ui.type(firstX, "0.5000000");
    JFormattedTextField secondX = InterfaceDriver.find(zoom, JFormattedTextField.class,
        f -> f.getToolTipText().equals("X coord of second corner"));
    ui.type(secondX, "0.5000000");
    ui.clickLater(zoomButton);
    // Equal x corners pass the field check but are refused when Zoom is pressed, through an Update
    // Error dialog.
    assertTrue(InterfaceDriver.answer("Update Error", "OK").contains("corners must differ"));
    // 1.01 is accepted, yet the axis ends at 1, as the range ( 0.5, 1 ) below shows.
    ui.type(secondX, "1.0100000");
    assertTrue(zoomButton.isEnabled());
    ui.click(zoomButton);
    // An empty invokeAndWait returns only after the events queued by the click have run, so the
    // axes read below are up to date.
    InterfaceDriver.edt(() -> { });
    assertEquals(new Range(0.5, 1), ui.plot().getDomainAxis().getRange());
    assertTrue(ui.button(Interface.ZOOM_OUT).isEnabled());
  }

  @Test
  public void saveGraphWritesTheTabsChartAsPng() throws Exception {
    ui.tab("B-ROC Curves");
    final File file = new File(System.getProperty("java.io.tmpdir"), "ids-analyzer-test-chart.png");
    // Deleted first so the image read below can only come from this save.
    file.delete();
    ui.clickLater(ui.menuItem("Save Graph As..."));
    InterfaceDriver.chooseFile("Save", file);
    // Lets the save queued by the chooser finish before the file is read.
    InterfaceDriver.edt(() -> { });
    BufferedImage image = ImageIO.read(file);
    // The saved image is as wide as the chart panel on the B-ROC tab.
    assertEquals(ui.chartPanel().getWidth(), image.getWidth());
    file.delete();
  }

  @Test
  public void quitFromTheMenuOrByClosingTheWindowEndsTheProgram() throws Exception {
    for (String how : new String[] { "menu", "close" }) {
      // Each way of quitting runs in a JVM of its own with the same class path, since quitting
      // ends the process; it must exit with status 0 within 60 seconds.
      Process program = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
          "-cp", System.getProperty("java.class.path"), "QuitProbe", how).inheritIO().start();
      assertTrue(how, program.waitFor(60, TimeUnit.SECONDS));
      assertEquals(how, 0, program.exitValue());
    }
  }
}
