/*
 * XYPlot whose no-index getRenderer and getDataset scan indices upward and return the first
 * non-null entry, or null if none is set.
 */
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;

public class FixedXYPlot extends XYPlot {
	public FixedXYPlot() {
		super();
	}

	public FixedXYPlot(XYDataset dataset, ValueAxis domainAxis, ValueAxis rangeAxis, XYItemRenderer renderer) {
		super(dataset, domainAxis, rangeAxis, renderer);
	}

	public XYItemRenderer getRenderer() {
		XYItemRenderer toRet = null;
		int i = 0;

		// With slot 0 empty and slot 1 filled, slot 1's renderer is returned.
		while (i < getRendererCount() && (toRet = getRenderer(i)) == null)
			++i;

		return toRet;
	}

	public XYDataset getDataset() {
		XYDataset toRet = null;
		int i = 0;

		while (i < getDatasetCount() && (toRet = getDataset(i)) == null)
			++i;

		return toRet;
	}
}
