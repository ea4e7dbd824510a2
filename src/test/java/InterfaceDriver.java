import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYDataset;

/**
 * Drives the real Interface the way a user does: through its menus, buttons,
 * fields and dialogs, always on the event thread.
 */
public class InterfaceDriver {
  public final JFrame frame;

  /** Starts the program as IDSanalyzer.main does. */
  public InterfaceDriver() throws Exception {
    // The window is built on the event thread; the title lookup that follows waits until it shows.
    edt(() -> new Interface().CreateAndShowGUI());
    frame = (JFrame) window("IDS analyzer");
  }

  /** Drives a window that is already up. */
  public InterfaceDriver(JFrame frame) {
    this.frame = frame;
  }

  public void close() throws Exception {
    for (Window w : Window.getWindows())
      w.dispose();
  }

  /**
   * invokeAndWait blocks until the task has run, so each step sees the effects of the one before;
   * it must not be called from the event thread itself.
   */
  public static void edt(Runnable r) throws Exception {
    SwingUtilities.invokeAndWait(r);
  }

  public static <T> T get(final Callable<T> c) throws Exception {
    final AtomicReference<T> result = new AtomicReference<T>();
    edt(() -> {
      // Checked exceptions cannot leave a Runnable, so they are wrapped; invokeAndWait rethrows
      // them inside an InvocationTargetException, which fails the test.
      try { result.set(c.call()); } catch (Exception e) { throw new RuntimeException(e); }
    });
    return result.get();
  }

  /** The showing window with this title, waited for. */
  public static Window window(String title) throws Exception {
    // Polls up to 200 times, 50 ms apart, so a window gets about ten seconds to show.
    for (int i = 0; i < 200; i++) {
      for (Window w : Window.getWindows()) {
        // Only frames and dialogs carry a title; any other window never matches.
        String t = w instanceof Frame ? ((Frame) w).getTitle()
            : w instanceof Dialog ? ((Dialog) w).getTitle() : null;
        if (w.isShowing() && title.equals(t))
          return w;
      }
      Thread.sleep(50);
    }
    throw new AssertionError("no window titled " + title);
  }

  @SuppressWarnings("unchecked")
  public static <T> List<T> findAll(Container root, Class<T> type, Predicate<T> test) {
    List<T> found = new ArrayList<T>();
    for (Component c : root.getComponents()) {
      // Descends into every container, but a child of a hidden container is not showing either, so
      // controls on an unselected tab are never found.
      if (type.isInstance(c) && c.isShowing() && test.test((T) c))
        found.add((T) c);
      if (c instanceof Container)
        found.addAll(findAll((Container) c, type, test));
    }
    return found;
  }

  public static <T> T find(Container root, Class<T> type, Predicate<T> test) {
    List<T> found = findAll(root, type, test);
    // Zero or several matches fail the test, so a lookup never quietly picks one of two alike
    // controls.
    if (found.size() != 1)
      throw new AssertionError(found.size() + " matching " + type.getSimpleName());
    return found.get(0);
  }

  /** The showing button (or radio button) that sends this action command. */
  public AbstractButton button(final String command) {
    return find(frame, AbstractButton.class, b -> command.equals(b.getActionCommand()));
  }

  public AbstractButton checkBox(final String text) {
    return find(frame, AbstractButton.class, b -> text.equals(b.getText()));
  }

  /** The showing field whose tool tip starts with this text. */
  public JFormattedTextField field(final String toolTip) {
    return find(frame, JFormattedTextField.class,
        f -> f.getToolTipText() != null && f.getToolTipText().startsWith(toolTip));
  }

  /** The "Expected Cost:" value on the ROC tab. */
  public String expectedCost() throws Exception {
    // Relies on the cost box being the only showing read-only text field.
    return get(() -> find(frame, JTextField.class, f -> !f.isEditable()).getText());
  }

  public JList list() {
    return find(frame, JList.class, l -> true);
  }

  public JTabbedPane tabs() {
    return find(frame, JTabbedPane.class, t -> true);
  }

  public JMenuItem menuItem(String text) {
    // Searches three levels only: menu, its popup, its items. Items of a submenu are not reached,
    // and the first item with the text wins.
    for (MenuElement menu : frame.getJMenuBar().getSubElements())
      for (MenuElement popup : menu.getSubElements())
        for (MenuElement item : popup.getSubElements())
          if (text.equals(((JMenuItem) item).getText()))
            return (JMenuItem) item;
    throw new AssertionError("no menu item " + text);
  }

  public void tab(final String title) throws Exception {
    edt(() -> tabs().setSelectedIndex(tabs().indexOfTab(title)));
  }

  public void click(final AbstractButton b) throws Exception {
    edt(() -> b.doClick());
  }

  /** Clicks a button that opens a modal dialog: returns at once. */
  public void clickLater(final AbstractButton b) {
    // invokeLater is needed because doClick on a button that opens a modal dialog does not return
    // until the dialog closes, and the test thread must stay free to answer it.
    SwingUtilities.invokeLater(() -> b.doClick());
  }

  public void type(final JFormattedTextField f, final String text) throws Exception {
    edt(() -> f.setText(text));
  }

  public void select(final int... rows) throws Exception {
    // Indices count the rows as shown; while the New Coordinate row shows, it is row 0.
    edt(() -> list().setSelectedIndices(rows));
  }

  /** The list rows as they read. */
  public List<String> rows() throws Exception {
    return get(() -> {
      List<String> rows = new ArrayList<String>();
      for (int i = 0; i < list().getModel().getSize(); i++)
        rows.add(list().getModel().getElementAt(i).toString());
      return rows;
    });
  }

  /** The showing tab's chart. */
  public MouseMoveChartPanel chartPanel() {
    return find(frame, MouseMoveChartPanel.class, p -> true);
  }

  public XYPlot plot() {
    return chartPanel().getChart().getXYPlot();
  }

  /** The points that the showing chart draws for the series with this key. */
  public List<String> points(final String key) throws Exception {
    return get(() -> {
      List<String> points = new ArrayList<String>();
      XYPlot plot = plot();
      for (int d = 0; d < plot.getDatasetCount(); d++) {
        XYDataset set = plot.getDataset(d);
        // A plot may have empty dataset slots, hence the null check. Every dataset is searched, so
        // a key used in two datasets yields both series' points.
        for (int s = 0; set != null && s < set.getSeriesCount(); s++)
          if (key.equals(set.getSeriesKey(s)))
            for (int i = 0; i < set.getItemCount(s); i++)
              points.add(round(set.getXValue(s, i)) + " " + round(set.getYValue(s, i)));
      }
      return points;
    });
  }

  public static String round(double v) {
    // Four decimals, e.g. 0.157894 gives 0.1579; whole numbers keep their ".0", as in "1.0", which
    // the tests compare as strings.
    return String.valueOf(Math.round(v * 10000) / 10000.0);
  }

  /** Opens a file through File > Open Data File..., answering the merge question if asked. */
  public void open(final File file, String answer) throws Exception {
    // The chooser is modal, so the menu item is clicked later and the dialog is found by its
    // title.
    clickLater(menuItem("Open Data File..."));
    chooseFile("Open", file);
    if (answer != null)
      answer("Data Already Loaded", answer);
    // An empty task queued after the open returns only once the event thread has handled what was
    // queued before it.
    edt(() -> { });
  }

  /** Picks the file in the file chooser dialog with this title, once it shows. */
  public static void chooseFile(String title, final File file) throws Exception {
    final JFileChooser chooser = find(window(title), JFileChooser.class, c -> true);
    edt(() -> {
      chooser.setSelectedFile(file);
      chooser.approveSelection();
    });
  }

  /** Waits for the message dialog with this title and presses one of its buttons; returns its message. */
  public static String answer(String title, final String buttonText) throws Exception {
    Window dialog = window(title);
    // The message is read before the click, since the dialog is gone afterwards.
    String message = find(dialog, JOptionPane.class, p -> true).getMessage().toString();
    final AbstractButton button = find(dialog, AbstractButton.class, b -> buttonText.equals(b.getText()));
    edt(() -> button.doClick());
    return message;
  }

  public static File dataFile(String... lines) throws IOException {
    // Each call writes a new temporary file, removed when the JVM exits; every line ends in "\n".
    File file = File.createTempFile("roc", ".txt");
    file.deleteOnExit();
    FileWriter out = new FileWriter(file);
    for (String line : lines)
      out.write(line + "\n");
    out.close();
    return file;
  }

  /** Seven points of an ROC curve, from (0, 0) to (1, 1). */
  public static final String[] SAMPLE = {
    "0 0", "0.05 0.4", "0.1 0.6", "0.2 0.75", "0.3 0.8", "0.5 0.9", "1 1"
  };
}
