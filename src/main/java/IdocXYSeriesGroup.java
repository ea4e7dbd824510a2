/*
 * Groups three IdocXYSeries over one base series and RangeP, one each for the minimum, middle and
 * maximum p, named from the given key, and switches the mirror setting for all three at once.
 */
import org.jfree.data.xy.XYSeries;

public class IdocXYSeriesGroup extends XYSeriesGroup {
	public IdocXYSeriesGroup(XYSeries dataSeries, RangeP costParams, String key, int plotIndex) {
		super(plotIndex);
		add(new IdocXYSeries(key + " Min B-ROC", dataSeries, costParams, IdocXYSeries.POSITION_MIN, plotIndex));
		add(new IdocXYSeries(key + " Middle B-ROC", dataSeries, costParams, IdocXYSeries.POSITION_MID, plotIndex));
		add(new IdocXYSeries(key + " Max B-ROC", dataSeries, costParams, IdocXYSeries.POSITION_MAX, plotIndex));
	}

	public void setOneMinus(boolean val) {
		for (int i = 0; i < items.size(); ++i)
			((IdocXYSeries) items.get(i)).setOneMinus(val);
	}
}
