/*
 * Checks BasicXYDataReader.canRead on a temporary file holding one line. Accepted lines are two
 * decimals from 0 to 1 joined by exactly one space. An empty line, a single value, an out-of-range
 * value, a leading dot, a comma, a tab, a doubled or trailing space are all refused.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Which lines a data file may hold: "x y", each from 0 to 1. */
public class BasicXYDataReaderTest {
  private static boolean readable(String firstLine) throws Exception {
    return new BasicXYDataReader().canRead(InterfaceDriver.dataFile(firstLine));
  }

  @Test
  public void acceptsOnlyTwoNumbersFromZeroToOneSeparatedByOneSpace() throws Exception {
    for (String line : new String[] { "0 0", "1 1", "1.000 0.25", "0.0000001 0.9999999" })
      assertEquals(line, true, readable(line));
    for (String line : new String[] { "", "0.5", "1.5 0.2", "0.2 2", "-0.1 0.2", ".5 0.5", "0.5  0.5",
        "0.5\t0.5", "0.5 0.5 ", "0,5 0,5", "1.01 0.5" })
      assertEquals(line, false, readable(line));
  }
}
