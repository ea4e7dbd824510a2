/*
 * Draws a straight line across the unit square with the slope from the cost parameters, through
 * the base curve point where the curve's segment slopes pass that slope, and writes the expected
 * cost there into an optional text field. It listens to the base series and the parameters and
 * recomputes at once on either change.
 */
import javax.swing.text.JTextComponent;

import org.jfree.data.xy.XYDataItem;

public class ExpectedCostXYSeries extends AbstractProcessedXYLineSeries implements ParameterChangeListener {
	protected AbstractProcessedXYSeries baseDataSeries;
	protected CostParameters params;
//обновляемое текстовое поле иниц в Null
	protected JTextComponent expectedCostTextField = null;
	protected XYDataItem expectedCostPoint = null;

	/**
	 * The base is brought up to date before subscribing, and live update is forced on so base
	 * changes trigger update directly.
	 */
	public ExpectedCostXYSeries(Comparable key, AbstractProcessedXYSeries dataSeries, CostParameters params, int plotIndex) {
		super(key, true, false);

		setDisplayParameters(plotIndex);
		dataSeries.update();
		dataSeries.addChangeListener(this);
		baseDataSeries = dataSeries;

		params.addListener(this);
		this.params = params;

		liveUpdateEnabled = true;

		update();
	}

	public boolean canUpdateQuickly() {
		return false;
	}

	public void setLiveUpdateEnabled(boolean enabled) {
// живое обновление для этой серии всегда включено
	}

	public void parameterChanged(ParameterChangeEvent event) {
		dirty = true;
		update();
	}

	public void update() {
		double expectedCostSlope;
		int n;

		if (!dirty)
			return;
		else
			dirty = false;

		expectedCostSlope = params.calculateSlope();
		baseDataSeries.update();
//считаем данные
		n = baseDataSeries.getItemCount();
		boolean wasNotifying = getNotify();
		setNotify(false);
// чистим серию и сбрасываем точку ожидаемой стоимости
		clear();
		expectedCostPoint = null;

		if (n == 1)
			setLine(expectedCostSlope, baseDataSeries.getDataItem(0));
		else if (n >= 2) {
			// A slope above the first segment's touches at the first point, below the last
			// segment's at the last; base (0,0), (0.2,0.6), (1,1) has segment slopes 3 and 0.5, so
			// slope 4 picks (0,0) and 0.2 picks (1,1).
			if (expectedCostSlope > calcSlope(baseDataSeries.getDataItem(0), baseDataSeries.getDataItem(1))) {
				setLine(expectedCostSlope, baseDataSeries.getDataItem(0));
			} else if (expectedCostSlope < calcSlope(baseDataSeries.getDataItem(n - 2), baseDataSeries.getDataItem(n - 1))) {
				setLine(expectedCostSlope, baseDataSeries.getDataItem(n - 1));
			} else {
				double lastSlope = calcSlope(baseDataSeries.getDataItem(0), baseDataSeries.getDataItem(1));
				double curSlope;

				// Otherwise point i has incoming slope at least the cost slope and outgoing slope
				// below it, so slope 1 picks (0.2,0.6); if none fits, the series stays empty and
				// any text field is cleared.
				for (int i = 1; i < n - 1; ++i) {
					curSlope = lastSlope;
// наклон отрезка между точками i и i + 1
					lastSlope = calcSlope(baseDataSeries.getDataItem(i), baseDataSeries.getDataItem(i + 1));

					if (expectedCostSlope <= curSlope && expectedCostSlope > lastSlope) {
						setLine(expectedCostSlope, baseDataSeries.getDataItem(i));
					}
				}
			}
		}
		setNotify(wasNotifying);

		updateExpectedCost();
	}

	public void setTextField(JTextComponent field) {
		expectedCostTextField = field;
		updateExpectedCost();
	}

	protected double calcSlope(XYDataItem point1, XYDataItem point2) {
		return (point2.getY().doubleValue() - point1.getY().doubleValue()) / (point2.getX().doubleValue() - point1.getX().doubleValue());
	}

	protected void setLine(double slope, XYDataItem point1) {
		double x = point1.getX().doubleValue();
		double y = point1.getY().doubleValue();

		expectedCostPoint = point1;
		// Slope 1 through (0.2, 0.6) runs from (0, 0.4) to (1, 1.4).
		add(0, y - slope * x);
		add(1, y + slope * (1 - x));
	}

	protected void updateExpectedCost() {
		if (expectedCostTextField == null)
			return;

		if (expectedCostPoint == null)
			expectedCostTextField.setText(null);
		else {
			double x = expectedCostPoint.getX().doubleValue();
			double y = expectedCostPoint.getY().doubleValue();
			double p = params.getP();

			// Defaults at point (0.2, 0.6): (0*0.8 + 1*0.2)*0.99 + (10*0.4 + 0*0.6)*0.01 = 0.198 +
			// 0.04 = 0.238.
			double expectedCost = (params.getC00() * (1 - x) + params.getC01() * x) * (1 - p) + (params.getC10() * (1 - y) + params.getC11() * y) * p;
			expectedCostTextField.setText(CostParameters.COST_FORMAT.format(expectedCost));
		}
	}
}
