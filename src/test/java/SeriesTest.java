/*
 * Builds each derived series on one shared base series before any point exists, then adds points
 * to the base and checks the derived items, rounded to four places. The hull and B-ROC curves are
 * recomputed by calling update. The expected-cost line and the robust ROC are checked right after
 * the base or their parameters change, with no such call.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTextField;

import org.junit.Test;
import org.jfree.data.xy.XYSeries;

/** The curves that the charts draw from the points and the parameters. */
public class SeriesTest {
  /**
   * Keeps its points sorted by x and allows no duplicate x values.
   */
  private final XYSeries base = new XYSeries("Empirical ROC", true, false);

  /** Adds points to the base series after the curves are built on it, as the program does. */
  private void add(double... xy) {
    for (int i = 0; i < xy.length; i += 2)
      base.add(xy[i], xy[i + 1]);
  }

  private static List<String> items(XYSeries series) {
    List<String> items = new ArrayList<String>();
    for (int i = 0; i < series.getItemCount(); i++)
      items.add(InterfaceDriver.round(series.getX(i).doubleValue()) + " "
          + InterfaceDriver.round(series.getY(i).doubleValue()));
    return items;
  }

  @Test
  public void convexHullDropsPointsUnderItAndThoseANewPointCovers() {
    ConvexHullXYSeries hull = new ConvexHullXYSeries("Optimal ROC", base, 0);
    add(0, 0, 0.1, 0.5, 0.2, 0.55, 0.4, 0.9, 0.6, 0.7, 1, 1);
    hull.update();
    // ( 0.2, 0.55 ) and ( 0.6, 0.7 ) lie under the hull and are dropped.
    assertEquals(Arrays.asList("0.0 0.0", "0.1 0.5", "0.4 0.9", "1.0 1.0"), items(hull));
    add(0.3, 0.95);
    hull.update();
    // ( 0.3, 0.95 ) lies above ( 0.4, 0.9 ), which leaves the hull.
    assertEquals(Arrays.asList("0.0 0.0", "0.1 0.5", "0.3 0.95", "1.0 1.0"), items(hull));
  }

  @Test
  public void expectedCostLineTouchesTheFirstOrLastPointBeyondTheHullsSlopes() {
    CostParameters params = new CostParameters(0, 1, 10, 0, 0.001);
    ExpectedCostXYSeries line = new ExpectedCostXYSeries("Expected Cost",
        new ConvexHullXYSeries("Optimal ROC", base, 0), params, 2);
    JTextField value = new JTextField();
    line.setTextField(value);
    add(0, 0, 0.05, 0.4, 0.1, 0.6, 0.5, 0.9, 1, 1);
    // slope 0.999 / 0.01 is steeper than the first segment's 8
    assertEquals(Arrays.asList("0.0 0.0", "1.0 99.9"), items(line));
    // The line touches ( 0, 0 ), where the cost is 0.001 * 1 * 10 = 0.010.
    assertEquals("0.010", value.getText());
    // slope 0.1 / 9 is flatter than the last segment's 0.2
    params.update(0, 1, 10, 0, 0.9);
    assertEquals(Arrays.asList("0.0 0.9889", "1.0 1.0"), items(line));
    // The line now touches ( 1, 1 ), where the cost is 0.1 * 1 = 0.100.
    assertEquals("0.100", value.getText());
  }

  @Test
  public void brocCurveMapsEachPointAndTheOriginWithItsEndOfTheRange() {
    ProbParameters range = new ProbParameters();
    IdocXYSeries min = new IdocXYSeries("Min B-ROC", base, range, IdocXYSeries.POSITION_MIN, 0);
    add(0, 0, 0.2, 0.6, 1, 1);
    min.update();
    List<String> curve = items(min);
    // the origin goes by the slope to the first point, 3
    assertTrue(curve.contains(InterfaceDriver.round(0.99 / (0.01 * (3 - 1) + 1)) + " 0.0"));
    // ( 0.2, 0.6 ) at P = 0.01 maps to x * (1 - P) / (P * (y - x) + x).
    assertTrue(curve.contains(InterfaceDriver.round(0.2 * 0.99 / (0.01 * 0.4 + 0.2)) + " 0.6"));
    range.update(0.02, 0.1);
    // Changing the range redraws the curve with P = 0.02 without an update call.
    assertTrue(items(min).contains(InterfaceDriver.round(0.2 * 0.98 / (0.02 * 0.4 + 0.2)) + " 0.6"));
    min.setOneMinus(true);
    // setOneMinus reports each mapped x as 1 - x.
    assertTrue(items(min).contains(InterfaceDriver.round(1 - 0.2 * 0.98 / (0.02 * 0.4 + 0.2)) + " 0.6"));
  }

  @Test
  public void robustRocScalesThePointsByAlphaAndBeta() {
    RobustCostParameters params = new RobustCostParameters();
    RobustRocSeries robust = new RobustRocSeries("Empirical Robust ROC", base, params, 1);
    add(0.2, 0.6, 0.5, 0.8);
    // Default parameters leave the points where they are.
    assertEquals(Arrays.asList("0.2 0.6", "0.5 0.8"), items(robust));
    params.update(0, 1, 10, 0, 0.01, 0.5, 0.5, 0, 0);
    // Each point moves to x + alpha * (1 - x) and y * (1 - beta): 0.2 + 0.5 * 0.8 = 0.6 and 0.6 *
    // 0.5 = 0.3.
    assertEquals(Arrays.asList("0.6 0.3", "0.75 0.4"), items(robust));
    // alpha 1 sends every point to x = 1: the last one's y stays
    params.update(0, 1, 10, 0, 0.01, 1, 0, 0, 0);
    assertEquals(Arrays.asList("1.0 0.8"), items(robust));
  }
}
