/*
 * Describes a plottable item: its renderer, a dataset with data, an empty dataset with matching
 * keys, and its plot index.
 */
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;

public interface ShowHide {

    XYItemRenderer getRenderer();

    XYDataset getDataset();

    XYDataset getEmptyDataset();

    int getPlotIndex();
}
