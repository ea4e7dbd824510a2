/*
 * Traces a hull-like curve from (0,0) to (1,1) over a base series: a point is kept when it lies
 * above the line from the last kept point to (1,1), and earlier kept points under a newer chord
 * are removed. update rebuilds it from scratch with notification held off.
 */
import java.awt.geom.Line2D;

import org.jfree.data.general.SeriesException;
import org.jfree.data.xy.XYDataItem;
import org.jfree.data.xy.XYSeries;

public class ConvexHullXYSeries extends AbstractProcessedXYLineSeries {
	protected XYSeries baseDataSeries;

	/**
	 * Sorted by x with no repeated x, so adding an existing x throws SeriesException.
	 */
	public ConvexHullXYSeries(Comparable key, XYSeries dataSeries, int plotIndex) {
		super(key, true, false);

		setDisplayParameters(plotIndex);
		dataSeries.addChangeListener(this);
		baseDataSeries = dataSeries;

		update();
	}

	public boolean canUpdateQuickly() {
		return false;
	}

	public void update() {
		int start;
		int n = baseDataSeries.getItemCount();
		int cnt = 0;
		double smallest_x;
		double smallest_y;
		double largest_x;
		double largest_y;

		if (!dirty)
			return;
		else
			dirty = false;

		if (baseDataSeries instanceof Updatable)
			((Updatable) baseDataSeries).update();

		boolean wasNotifying = getNotify();
		setNotify(false);
		clear();

		add(0, 0);
		add(1, 1);

		smallest_x = 0;
		smallest_y = 0;
		largest_x = 1;
		largest_y = 1;

		if (n < 1) {
			setNotify(wasNotifying);
			return;
		}

		// Base points equal to the corners added above are left out of the scan.
		if (baseDataSeries.getDataItem(0).getX().doubleValue() == 0 && baseDataSeries.getDataItem(0).getY().doubleValue() == 0)
			start = 1;
		else
			start = 0;

		if (baseDataSeries.getDataItem(n - 1).getX().doubleValue() == 1 && baseDataSeries.getDataItem(n - 1).getY().doubleValue() == 1)
			n--;

		for (int i = start; i < n; ++i) {
			// relativeCCW returns -1 for a point above the line; from (0,0) to (1,1), the point
			// (0.2, 0.8) gives 0.2*1 - 0.8*1 = -0.6.
			if (Line2D.relativeCCW(smallest_x, smallest_y, largest_x, largest_y, baseDataSeries.getDataItem(i).getX().doubleValue(), baseDataSeries.getDataItem(i).getY().doubleValue()) == -1) {
				try {
					add(baseDataSeries.getDataItem(i));
					++cnt;
				} catch (SeriesException e) {
					update(baseDataSeries.getDataItem(i).getX(), baseDataSeries.getDataItem(i).getY());
				}

				// set the smallest:
				smallest_x = baseDataSeries.getDataItem(i).getX().doubleValue();
				smallest_y = baseDataSeries.getDataItem(i).getY().doubleValue();

				// eliminate extraneous points:
				for (int j = 0; j < cnt - 1; ++j) {
					for (int k = j + 1; k < cnt; ++k) {
						if (Line2D.relativeCCW(getDataItem(j).getX().doubleValue(), getDataItem(j).getY().doubleValue(), smallest_x, smallest_y, getDataItem(k).getX().doubleValue(), getDataItem(k).getY().doubleValue()) == 1) {
							remove(k);
							-- k;
							--cnt;
						}
					}
				}
			}
		}
		setNotify(wasNotifying);
	}

}
