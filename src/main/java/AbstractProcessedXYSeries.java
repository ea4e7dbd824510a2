/*
 * Base for chart series computed from another series: a change in the source marks the result
 * dirty, then either recomputes it at once when live update is on or just relays a change event so
 * listeners can call update later. Subclasses fill the renderer, datasets and plot index and
 * implement update; dirty starts true so the first update does the work.
 */
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.general.SeriesChangeEvent;
import org.jfree.data.general.SeriesChangeListener;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;

public abstract class AbstractProcessedXYSeries extends XYSeries implements SeriesChangeListener, ShowHide, Updatable {
	/**
	 * Should updates to this XYSeries (after the data it is based on changes) be quick enough to do in realtime as the data
	 * is updated for those changes?
	 */
	protected boolean liveUpdateEnabled = false;
	protected boolean dirty = true;
	protected XYItemRenderer renderer;
	protected XYDataset dataset;
	protected XYDataset emptyDataset;
	protected int plotIndex;

	protected AbstractProcessedXYSeries(Comparable key) {
		super(key);
	}

	protected AbstractProcessedXYSeries(Comparable key, boolean autoSort) {
		super(key, autoSort);
	}

	protected AbstractProcessedXYSeries(Comparable key, boolean autoSort, boolean allowDuplicateXValues) {
		super(key, autoSort, allowDuplicateXValues);
	}

	public void setLiveUpdateEnabled(boolean enabled) {
		liveUpdateEnabled = enabled;
	}

	public boolean getLiveUpdateEnabled() {
		return liveUpdateEnabled;
	}

	/**
	 * With live update off the stale points stay in place until update runs and finds dirty set.
	 */
	public void seriesChanged(SeriesChangeEvent event) {
		dirty = true;
		if (liveUpdateEnabled)
			update();
		else
			notifyListeners(new SeriesChangeEvent(this));
	}

	public XYItemRenderer getRenderer() {
		return renderer;
	}

	public XYDataset getDataset() {
		return dataset;
	}

	public XYDataset getEmptyDataset() {
		return emptyDataset;
	}

	public int getPlotIndex() {
		return plotIndex;
	}

	public abstract void update();

	public abstract boolean canUpdateQuickly();
}
