import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYStepRenderer;
import org.jfree.data.xy.XYDataItem;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Main container class for data.
 * Implements ListModel interface so as to offer JTable
 * data in a form it understands.
 */
public class XYSeriesListModel extends XYSeries implements ListModel, ShowHide
{
    List listDataListeners;
    EmptyXYDataItem newItem;
    /**
     * While this is true, row 0 of the list is the placeholder newItem and data item i is row i +
     * 1.
     */
    boolean showNewItem;
    XYItemRenderer renderer;
    XYDataset dataset, emptyDataset;
    int plotIndex;

    /**
     * Constructor that uses the default value for 'allowDuplicateXValues'
     * flag (true).
     * See XYSeries.java for further information.
     *
     * @param key the series key (null not permitted).
     * @param plotIndex  the index of the JFreeChart plot that will be used to
     *                    display the series.
     */
    public XYSeriesListModel( Comparable key, int plotIndex )
    {
        super( key );
        listDataListeners = new ArrayList();
        construct( plotIndex );
    }

    /**
     * Constructor that uses the default value for 'allowDuplicateXValues'
     * flag (true).
     * See XYSeries.java for further information.
     *
     * @param key the series key (null not permitted).
     * @param autoSort a flag that controls whether or not the items in the
     *                  series are automatically sorted.
     * @param plotIndex  the index of the JFreeChart plot that will be used to
     *                    display the series.
     */
    public XYSeriesListModel( Comparable key, boolean autoSort, int plotIndex )
    {
        super( key, autoSort );
        construct( plotIndex );
    }

    /**
     * See XYSeries.java for further information.
     *
     * @param key the series key (null not permitted).
     * @param autoSort a flag that controls whether or not the items in the
     *                  series are automatically sorted.
     * @param allowDuplicateXValues a flag that controls whether duplicate
     *                               x-values are allowed.
     * @param plotIndex  the index of the JFreeChart plot that will be used to
     *                    display the series.
     */
    public XYSeriesListModel( Comparable key,
                              boolean autoSort,
                              boolean allowDuplicateXValues,
                              int plotIndex )
    {
        super( key, autoSort, allowDuplicateXValues );
        construct( plotIndex );
    }

    private void construct( int plotIndex )
    {
        listDataListeners = new ArrayList();

        // For JFreeChart.
        renderer = new XYStepRenderer();
        renderer.setToolTipGenerator( new StandardXYToolTipGenerator() );
        // dataset wraps this series; emptyDataset holds a separate empty series with the same key.
        dataset = new XYSeriesCollection( this );
        emptyDataset = new XYSeriesCollection( new XYSeries( getKey() ) );
        this.plotIndex = plotIndex;

        newItem = new EmptyXYDataItem();
        showNewItem = false;
    }

    // Implementation of methods required by ListModel interface.
    public void addListDataListener( ListDataListener l )
    {
        listDataListeners.add( l );
    }

    public Object getElementAt( int i )
    {
        // Example: with the placeholder shown, row 2 returns data item 1.
        if ( showNewItem ) {
            if ( i == 0 ) {
                return newItem;
            } else {
                i--;
            }
        }
        return getDataItem( i );
    }

    public int getSize()
    {
        int size = getItemCount();

        // With the placeholder shown there is one more row than data items, so 3 items give a size
        // of 4.
        if ( showNewItem ) {
            size++;
        }

        return size;
    }

    public void removeListDataListener( ListDataListener l )
    {
        try {
            // indexOf gives -1 for an unknown listener and remove(-1) throws, which the catch
            // absorbs, so removing an absent listener does nothing.
            listDataListeners.remove( listDataListeners.indexOf( l ) );
        } catch ( Exception e ) {
            // listener not present
        }
    }

    /**
     * Adds a data item to the series and sends a SeriesChangeEvent to
     * all registered listeners.
     *
     * Simple passthro, except for firing off a notice to any listeners.
     *
     * @param x the x-value (null not permitted).
     * @param y the y-value (<code>null</code> permitted).
     */
    public void add( Number x, Number y )
    {
        super.add( x, y );
    }

    /**
     * Adds a data item to the series and, if requested, sends a
     * SeriesChangeEvent to all registered listeners.
     *
     * @param x the x-value (null not permitted).
     * @param y the y-value (<code>null</code> permitted).
     * @param notify  a flag that controls whether or not a SeriesChangeEvent
     *                 is sent to all registered listeners.
     */
    public void add( Number x, Number y, boolean notify )
    {
        super.add( x, y, notify );
    }

    /**
     * Adds a new data item to the series.
     *
     * @param x  the x-value.
     * @param y  the y-value (<code>null</code> permitted).
     */
    public void add( double x, Number y )
    {
        super.add( x, y );
    }

    /**
     * Adds a new data item to the series.
     *
     * @param x  the x-value.
     * @param y  the y-value (<code>null</code> permitted).
     * @param notify  a flag that controls whether or not a SeriesChangeEvent
     *                 is sent to all registered listeners.
     */
    public void add( double x, Number y, boolean notify )
    {
        super.add( x, y, notify );
    }

    /**
     * Adds a new data item to the series.
     *
     * @param x  the x-value.
     * @param y  the y-value.
     */
    public void add( double x, double y )
    {
        super.add( x, y );
    }

    /**
     * Adds a new data item to the series.
     *
     * @param x  the x-value.
     * @param y  the y-value.
     * @param notify  a flag that controls whether or not a SeriesChangeEvent
     *                 is sent to all registered listeners.
     */
    public void add( double x, double y, boolean notify )
    {
        super.add( x, y, notify );
    }

    /**
     * Adds a data item to the series.
     *
     * @param item  the (x, y) item (<code>null</code> not permitted).
     */
    public void add( XYDataItem item )
    {
        super.add( item );
    }

    /**
     * Adds a data item to the series.
     *
     * @param item  the (x, y) item (<code>null</code> not permitted).
     * @param notify  a flag that controls whether or not a SeriesChangeEvent
     *                 is sent to all registered listeners.
     */
    public void add( XYDataItem item, boolean notify )
    {
        super.add( item, notify );
        // every other add ends here, so only this one tells the list
        if ( notify ) {
            // The row is looked up by x after the add. With repeated x values, indexOf may find
            // another item with that x. With notify false, no list event is sent.
            notifyListDataListeners( ListDataEvent.INTERVAL_ADDED, item.getX() );
        }
    }

    /**
     * Adds or updates an item in the series and sends a SeriesChangeEvent to
     * all registered listeners.
     *
     * @param x  the x-value (null not permitted).
     * @param y  the y-value (null permitted).
     *
     * @return The overwritten value.
     */
    public XYDataItem addOrUpdate( Number x, Number y )
    {
        XYDataItem data = super.addOrUpdate( x, y );
        // A null result means a new item was inserted rather than an existing one overwritten.
        if ( data == null ) {
            notifyListDataListeners( ListDataEvent.INTERVAL_ADDED, x );
        } else {
            notifyListDataListeners( ListDataEvent.CONTENTS_CHANGED, x );
        }
        return data;
    }

    /**
     * Clears all the data items from the series and sends a SeriesChangeEvent
     * to all registered listeners.
     */
    public void clear()
    {
        // The count is taken before super.clear empties the series. An empty series still yields
        // an event for rows 0 to -1, or 1 to 0 with the placeholder.
        int lastIndex = getItemCount() - 1;
        super.clear();
        notifyListDataListeners( ListDataEvent.INTERVAL_REMOVED, 0, lastIndex );
    }

    /**
     * Deletes a range of items from the series and sends a
     * SeriesChangeEvent to all registered listeners.
     *
     * @param start  the start index (zero-based).
     * @param end  the end index (zero-based).
     */
    public void delete( int start, int end )
    {
        super.delete( start, end );
        // start and end are both inclusive, as in super.delete.
        notifyListDataListeners( ListDataEvent.INTERVAL_REMOVED, start, end );
    }

    /**
     * Removes the item with the given x-value and sends a
     * SeriesChangeEvent to all registered listeners.
     *
     * @param x  The X value of the element to be removed
     *
     * @return The removed item.
     */
    public XYDataItem remove( Number x )
    {
        // The index is found before removal, while x is still in the series.
        int index = indexOf( x );
        XYDataItem removed = super.remove( x );
        notifyListDataListeners( ListDataEvent.INTERVAL_REMOVED, index, index );
        return removed;
    }

    /**
     * Removes the item at the specified index and sends a
     * SeriesChangeEvent to all registered listeners.
     *
     * @param index  the index.
     *
     * @return The removed item.
     */
    public XYDataItem remove( int index )
    {
        XYDataItem removed = super.remove( index );
        notifyListDataListeners( ListDataEvent.INTERVAL_REMOVED, index, index );
        return removed;
    }

    /**
     * Updates the item with the given x-value and sends a SeriesChangeEvent
     * to all registered listeners.
     *
     * @param x  the x-value (null not permitted).
     * @param y  the y-value (null permitted).
     */
    public void update( Number x, Number y )
    {
        super.update( x, y );
        // The row is found by x after the update.
        notifyListDataListeners( ListDataEvent.CONTENTS_CHANGED,  x );
    }

    /**
     * Updates the item at the given index; same as updateByIndex.
     *
     * @param index  the item index (zero-based).
     * @param y  the y-value (null permitted).
     */
    public void update( int index, Number y )
    {
        // This sends the same row event as updateByIndex.
        updateByIndex( index, y );
    }

    /**
     * Updates an item in the series.
     *
     * @param index  the item index (zero-based).
     * @param y  the y-value (null permitted).
     */
    public void updateByIndex( int index, Number y )
    {
        super.update( index, y );
        notifyListDataListeners( ListDataEvent.CONTENTS_CHANGED, index, index );
    }

    public boolean getShowNewItem()
    {
        return showNewItem;
    }

    public boolean addNew()
    {
        if ( !showNewItem ) {
            showNewItem = true;
            // This calls notifyRowListeners directly because row 0 is the placeholder itself and
            // must not be shifted. The flag is set first so getSize already counts it.
            notifyRowListeners( ListDataEvent.INTERVAL_ADDED, 0, 0 );
            return true;
        }
        return false;
    }

    public boolean removeNew()
    {
        if( showNewItem ) {
            showNewItem = false;
            // The row is unshifted for the same reason; the flag is cleared first so getSize no
            // longer counts the row.
            notifyRowListeners( ListDataEvent.INTERVAL_REMOVED, 0, 0 );
            return true;
        }
        return false;
    }

    public void removeElementAt( int i )
    {
        // i is a list row. With the placeholder shown, row 0 only hides it, and other rows drop by
        // one to become the data index.
        if ( showNewItem ) {
            if ( i == 0 ) {
                removeNew();
                return;
            }
            i--;
        }
        // remove(int) shifts the index back up to a row for its event.
        remove( i );
    }

    // Implementation of methods required by ShowHide interface.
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

    private void notifyListDataListeners( int type, Number x )
    {
        // indexOf is skipped when nobody listens. An x not in the series gives a negative row.
        if ( listDataListeners.size() > 0 ) {
            int index = indexOf( x );
            notifyListDataListeners( type, index, index );
        }
    }

    /**
     * start and finish arrive as inclusive data indices and leave as list rows.
     */
    private void notifyListDataListeners( int type, int start, int finish )
    {
        // points are shown one row lower while the New Coordinate row shows
        if ( showNewItem ) {
            start++;
            finish++;
        }
        notifyRowListeners( type, start, finish );
    }

    private void notifyRowListeners( int type, int start, int finish )
    {
        if ( listDataListeners.size() > 0 ) {
            // One event object is shared by all listeners.
            ListDataEvent evt = new ListDataEvent( this, type, start, finish );
            ListDataListener listener;
            for ( ListIterator iter = listDataListeners.listIterator();
                  iter.hasNext(); ) {
                listener = (ListDataListener) iter.next();
                if ( type == ListDataEvent.CONTENTS_CHANGED ) {
                    listener.contentsChanged( evt );
                } else if ( type == ListDataEvent.INTERVAL_ADDED ) {
                    listener.intervalAdded( evt );
                } else {
                    // Any type other than the two above is reported as a removal.
                    listener.intervalRemoved( evt );
                }
            }
        }
    }
}
