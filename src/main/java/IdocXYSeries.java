/*
 * Maps each point (x, y) of a base curve to (x(1-p) / (p(y-x)+x), y), with p read as the minimum,
 * middle or maximum of a RangeP and x optionally mirrored to 1 - x. It listens to the base series
 * and the RangeP; each update rebuilds the output from a sampled segment from the origin to the
 * first point with nonzero x, the interior base points, and a sampled segment on to x = 1,
 * stepping 0.02 in x.
 */
import org.jfree.data.general.SeriesException;
import org.jfree.data.xy.XYDataItem;
import org.jfree.data.xy.XYSeries;

public class IdocXYSeries extends AbstractProcessedXYLineSeries implements ParameterChangeListener {
	protected XYSeries baseDataSeries;
	protected RangeP params;
	protected double p = 0;
	protected int position;
	protected boolean oneMinus;
//создаем константы
	public static final int POSITION_MIN = 0;
	public static final int POSITION_MID = 1;
	public static final int POSITION_MAX = 2;

	public IdocXYSeries(Comparable key, XYSeries dataSeries, RangeP costParams, int position, int plotIndex) {
		super(key, true, true);

		setDisplayParameters(plotIndex);

		if (dataSeries instanceof Updatable)
			((Updatable) dataSeries).update();
		// следим за изменениями базовой серии
		dataSeries.addChangeListener(this);
		baseDataSeries = dataSeries;
		// и за изменениями параметров
		costParams.addListener(this);
		params = costParams;
		this.position = position;
		oneMinus = false;

		update();
	}

	public boolean canUpdateQuickly() {
		return false;
	}

	public void parameterChanged(ParameterChangeEvent event) {
dirty = true;
		update();
	}

	public void setOneMinus(boolean val) {
		oneMinus = val;
		dirty = true;
		update();
	}

	public void update() {
		int n;

		if (!dirty)
			return;
		else
			dirty = false;

		if (baseDataSeries instanceof Updatable)
			((Updatable) baseDataSeries).update();

		boolean wasNotifying = getNotify();
		setNotify(false);
		clear();
		p = getNewUsedParam();
		// An empty base yields (0,0) here; its slope 0/0 is NaN but the start segment then ends at
		// x 0, so nothing is sampled.
		XYDataItem point = safeGetItemAt(0);
		double cur_x = point.getX().doubleValue();
		double cur_y = point.getY().doubleValue();
		if (cur_x == 0 && baseDataSeries.getItemCount() > 1) {
			point = baseDataSeries.getDataItem(1);
			cur_x = point.getX().doubleValue();
			cur_y = point.getY().doubleValue();
		}

		extraCalcs(cur_y / cur_x, 0, 0, cur_x);

		for (int i = 0; i < baseDataSeries.getItemCount(); ++i) {
			point = baseDataSeries.getDataItem(i);
			double x = point.getX().doubleValue();
			double y = point.getY().doubleValue();
			// At (1,1) the closing segment starts from the item before it; points on either axis
			// are skipped.
			if (x == 1 && y == 1) {
				if (i > 0)
					point = baseDataSeries.getDataItem(i - 1);
			} else if (x == 0 || y == 0)
				continue;
			else {
				calc(x, y);
			}
		}

		double x = point.getX().doubleValue();
		double y = point.getY().doubleValue();
		// From (0.5, 0.8) the slope is 0.2/0.5 = 0.4 and samples run x = 0.52, 0.54, ... below 1
		// with y = 0.8 + 0.4*(x - 0.52).
		extraCalcs((1.0 - y) / (1.0 - x), x + 0.02, y, 1.0);

		setNotify(wasNotifying);
	}

	private XYDataItem safeGetItemAt(int i) {
		if (baseDataSeries.getItemCount() > i && i >= 0)
			return baseDataSeries.getDataItem(i);
		return new XYDataItem(0, 0);
	}

	private void extraCalcs(double m, double start_x, double start_y, double end_x) {

		for (double x = start_x; x < end_x; x += 0.02) {
			calc(x, m * (x - start_x) + start_y);
		}
	}

	private void calc(double x, double y) {
		double out_x;
		double out_y;
		// The origin uses the limit of the general formula along y = s*x as x goes to 0, where s
		// is the slope to the first base point with nonzero x.
		if (x == 0 && y == 0) {
			double next_x = 0;
			double next_y = 0;
// ищем первую точку базовой серии с ненулевым x
			for (int i = 0; next_x == 0 && i < baseDataSeries.getItemCount(); ++i) {
				XYDataItem point = baseDataSeries.getDataItem(i);
				next_x = point.getX().doubleValue();
				next_y = point.getY().doubleValue();
			}

			if (next_x != 0)
				out_x = (1.0 - p) / (p * (((next_y - y) / (next_x - x)) - 1.0) + 1.0);
			else
				out_x = 0;

			out_y = 0;
		} else {
			// p 0.5 and (0.2, 0.6) give 0.2*0.5 / (0.5*0.4 + 0.2) = 0.25.
			out_x = (x * (1.0 - p)) / (p * (y - x) + x);
			out_y = y;
		}

		if (oneMinus)
			out_x = 1.0 - out_x;
		try {
			add(new Double(out_x), new Double(out_y));
		} catch (SeriesException e)
		{
System.err.println(e.getMessage());
			update(new Double(out_x), new Double(out_y));
		}
	}

	private double getNewUsedParam() {
		switch (position) {
			case IdocXYSeries.POSITION_MIN:
				return params.getMinP();
			case IdocXYSeries.POSITION_MID:
				return params.getMidP();
			case IdocXYSeries.POSITION_MAX:
				return params.getMaxP();
		}
		// Any other position falls back to p = 0.01.
		return 0.01;
	}
}
