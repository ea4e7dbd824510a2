import org.jfree.data.xy.XYDataItem;

/**
 * Empty point object used to mark places which are ready to receive input from the user.
 */
public class EmptyXYDataItem extends XYDataItem {
	public EmptyXYDataItem() {
		// Zero coordinates are placeholders only.
		super(0, 0);
	}

	/**
	 * Gives this label instead of the coordinates.
	 */
	public String toString() {
		return "New Coordinate";
	}
}
