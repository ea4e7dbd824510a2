/*
 * Combines several ShowHide items into one plottable unit for a plot index. Each added item's
 * series go into a shared data collection and a parallel empty-series collection, and a nested
 * group is flattened into its member series. Update and live-update calls are passed on to each
 * member that is Updatable, in the order the members were added.
 */
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class XYSeriesGroup implements ShowHide, Updatable {

    /**
     * Members as they were passed to add, nested groups included, in insertion order.
     */
    protected List items;
    /**
     * Kept parallel: each series in dataset has an empty series with the same key in emptyDataset.
     */
    protected XYSeriesCollection dataset, emptyDataset;
    /**
     * Taken from the first added item whose renderer is not null.
     */
    protected XYItemRenderer renderer = null;
    protected int plotIndex;
    /**
     * Remembered so that items added later receive the current setting.
     */
    boolean liveUpdateEnabled = false;

    public XYSeriesGroup( int plotIndex )
    {
        this.plotIndex = plotIndex;
        items = new ArrayList();
        dataset = new XYSeriesCollection();
        emptyDataset = new XYSeriesCollection();
    }

    public void add( ShowHide item )
    {
        // A plain series is added itself, and a new empty series is created under its key.
        if ( item instanceof XYSeries ) {
            dataset.addSeries( (XYSeries) item );
            emptyDataset.addSeries( new XYSeries( ( (XYSeries) item ).getKey() ) );
        } else if ( item instanceof XYSeriesGroup ) {
            XYSeriesGroup xysg = (XYSeriesGroup) item;
            XYSeries xys;
            ListIterator iter = xysg.getSeries().listIterator();
            while ( iter.hasNext() ) {
                xys = (XYSeries) iter.next();
                dataset.addSeries( xys );
            }
            iter = xysg.getEmptySeries().listIterator();
            while( iter.hasNext() ) {
                emptyDataset.addSeries( (XYSeries) iter.next() );
            }
        } else {
            // Rejected before any collection is touched, so a failed add changes nothing.
            throw new IllegalArgumentException();
        }

        if ( renderer == null ) {
            renderer = item.getRenderer();
        }

        setLiveUpdateEnabledOnObject( item, liveUpdateEnabled );
        items.add( item );
    }

    public void remove( ShowHide item )
    {
        if ( item instanceof XYSeries ) {
            dataset.removeSeries( (XYSeries) item );
            // The empty partner is found by key, so duplicate keys would remove the first match.
            emptyDataset.removeSeries( emptyDataset.getSeries( ( (XYSeries) item ).getKey() ) );
        } else if ( item instanceof XYSeriesGroup ) {
            XYSeriesGroup xysg = (XYSeriesGroup) item;
            XYSeries xys;
            ListIterator iter = xysg.getSeries().listIterator();
            while ( iter.hasNext() ) {
                xys = (XYSeries) iter.next();
                dataset.removeSeries( xys );
            }
            iter = xysg.getEmptySeries().listIterator();
            while( iter.hasNext() ) {
                emptyDataset.removeSeries( (XYSeries) iter.next() );
            }
        } else {
            throw new IllegalArgumentException();
        }

        // Removes the first member that is equal to the item.
        items.remove( item );
    }

    public void setLiveUpdateEnabled( boolean enabled )
    {
        liveUpdateEnabled = enabled;
        for ( int i = 0; i < items.size(); i++ ) {
            // Pushes the new setting to each existing member; nested groups then pass it on to
            // their own members.
            setLiveUpdateEnabledOnObject( items.get( i ), enabled );
        }
    }

    protected void setLiveUpdateEnabledOnObject( Object o, boolean enabled )
    {
        if ( o instanceof Updatable ) {
            ( (Updatable) o ).setLiveUpdateEnabled( enabled );
        }
    }

    public boolean getLiveUpdateEnabled()
    {
        return liveUpdateEnabled;
    }

    public void update()
    {
        for ( int i = 0; i < items.size(); i++ ) {
            // Delegates to each member in insertion order; members that are not Updatable are
            // skipped.
            updateObject( items.get( i ) );
        }
    }

    protected void updateObject( Object o )
    {
        if ( o instanceof Updatable ) {
            ( (Updatable) o ).update();
        }
    }

    public boolean canUpdateQuickly()
    {
        // Fixed at false, whatever the members report.
        return false;
    }

    public XYItemRenderer getRenderer()
    {
        return renderer;
    }

    public XYDataset getDataset()
    {
        return dataset;
    }

    public XYDataset getEmptyDataset()
    {
        return emptyDataset;
    }

    public int getPlotIndex()
    {
        return plotIndex;
    }

    public List getSeries()
    {
        // The flattened series list; add and remove read it when another group is nested into this
        // one.
        return dataset.getSeries();
    }

    public List getEmptySeries()
    {
        return emptyDataset.getSeries();
    }
}
