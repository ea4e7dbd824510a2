import java.text.DecimalFormat;

import org.jfree.data.xy.XYDataItem;

/**
 * Class to format XYDataItems to a specific number of digits.
 */
public class FormattedXYDataItem extends XYDataItem {
	public static final DecimalFormat FORMAT = new DecimalFormat("0.0000000");
	public FormattedXYDataItem(Number x, Number y) {
		super(x, y);
	}

	public FormattedXYDataItem(double x, double y) {
		super(x, y);
	}

	/**
	 * Seven decimals: (0.5, 1) prints as "( 0.5000000, 1.0000000 )".
	 */
	public String toString() {
		return "( " + FORMAT.format(getX()) + ", " + FORMAT.format(getY()) + " )";
	}
}
