/*
 * Line-style base for derived series: setDisplayParameters sets up a line-only renderer with
 * tooltips, a dataset holding just this series, an empty dataset holding a blank series under the
 * same key, and the plot index.
 */
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public abstract class AbstractProcessedXYLineSeries extends AbstractProcessedXYSeries {
	protected AbstractProcessedXYLineSeries(Comparable key) {
		super(key);
	}

	protected AbstractProcessedXYLineSeries(Comparable key, boolean autoSort) {
		super(key, autoSort);
	}

	protected AbstractProcessedXYLineSeries(Comparable key, boolean autoSort, boolean allowDuplicateXValues) {
		super(key, autoSort, allowDuplicateXValues);
	}

	/**
	 * Renderer, dataset and empty dataset stay null until this runs, so it must run before their
	 * getters are used.
	 */
	protected void setDisplayParameters(int plotIndex) {
		//Initialize renderer to show lines but not points and enable tooltips
		renderer = new StandardXYItemRenderer(StandardXYItemRenderer.LINES);
		renderer.setToolTipGenerator(new StandardXYToolTipGenerator());

		dataset = new XYSeriesCollection(this);
		emptyDataset = new XYSeriesCollection(new XYSeries(getKey()));
		this.plotIndex = plotIndex;
	}

}
