/*
 * Tests a coordinate list model that can show an extra "New Coordinate" row at index 0, recording
 * every list event it fires. While that row shows, each point sits one row lower.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.jfree.data.xy.XYDataItem;
import org.junit.Test;

/** The coordinate list, with and without its "New Coordinate" row. */
public class XYSeriesListModelTest {
  private final XYSeriesListModel model = new XYSeriesListModel("Empirical ROC", true, false, 1);
  private final List<String> events = new ArrayList<String>();

  {
    // Each event is recorded as its kind plus first index, so the assertions check both.
    model.addListDataListener(new ListDataListener() {
      public void intervalAdded(ListDataEvent e) { events.add("added " + e.getIndex0()); }
      public void intervalRemoved(ListDataEvent e) { events.add("removed " + e.getIndex0()); }
      public void contentsChanged(ListDataEvent e) { events.add("changed " + e.getIndex0()); }
    });
  }

  @Test
  public void newCoordinateRowShowsOnceAtTheTopAndShiftsThePointsRows() {
    model.add(0.2, 0.6);
    model.add(0.5, 0.8);
    events.clear();
    assertTrue(model.addNew());
    // A second addNew returns false, so the row shows at most once.
    assertFalse(model.addNew());
    assertEquals(3, model.getSize());
    assertEquals("New Coordinate", model.getElementAt(0).toString());
    assertEquals(0.2, ((XYDataItem) model.getElementAt(1)).getXValue(), 0);

    model.removeElementAt(2);
    // Row 2 is the second point, and exactly one added and one removed event fire.
    assertEquals(Arrays.asList("added 0", "removed 2"), events);
    // Point index 0 is reported as row 1 because the new row sits above it.
    model.updateByIndex(0, 0.4);
    assertEquals("changed 1", events.get(events.size() - 1));
    assertEquals(0.4, ((XYDataItem) model.getElementAt(1)).getYValue(), 0);
    model.add(0.1, 0.3);
    assertEquals("added 1", events.get(events.size() - 1));

    events.clear();
    // Removing row 0 drops the new row itself, which leaves two points.
    model.removeElementAt(0);
    assertFalse(model.getShowNewItem());
    assertEquals(Arrays.asList("removed 0"), events);
    assertEquals(2, model.getSize());
    assertFalse(model.removeNew());
  }
}
