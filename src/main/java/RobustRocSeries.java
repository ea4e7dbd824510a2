/*
 * Builds an ROC curve by rescaling each point of a base series with alpha and beta. The series
 * rebuilds itself whenever the base series or the cost parameters report a change, and it draws
 * with its own step renderer and paired datasets.
 */
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.renderer.xy.XYStepRenderer;
import org.jfree.data.general.SeriesException;
import org.jfree.data.xy.XYDataItem;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class RobustRocSeries extends AbstractProcessedXYSeries
implements ParameterChangeListener {

    XYSeries baseDataSeries;
    RobustCostParameters params;

    public RobustRocSeries( Comparable key,
                            XYSeries baseDataSeries,
                            RobustCostParameters params,
                            int plotIndex )
    {
        super( key, true, false );
        this.plotIndex = plotIndex;
        this.params = params;

        this.baseDataSeries = baseDataSeries;

        renderer = new XYStepRenderer();
        renderer.setToolTipGenerator( new StandardXYToolTipGenerator() );

        dataset = new XYSeriesCollection( this );
        emptyDataset = new XYSeriesCollection( new XYSeries( getKey() ) );

        // Calls the superclass directly because the override below is empty, so live update stays
        // on and a group's setLiveUpdateEnabled cannot turn it off.
        super.setLiveUpdateEnabled( true );
        baseDataSeries.addChangeListener( this );
        params.addListener( this );

        update();
    }

    public void setLiveUpdateEnabled( boolean enabled )
    {}

    public boolean canUpdateQuickly()
    {
        return false;
    }

    public void parameterChanged( ParameterChangeEvent e )
    {
            // Every event type triggers a rebuild, because both the scaling and the base data can
            // shift.
            dirty = true;
            update();
   }

   public void update()
   {
      if ( !dirty ) {
         return;
      }
      dirty = false;
      // Refreshes the base series first, so the scaling reads its current points.
      if ( baseDataSeries instanceof Updatable ) {
         ( (Updatable) baseDataSeries ).update();
      }

      clear();

      double alpha = params.getAlpha();
      double beta = params.getBeta();
      XYDataItem dataItem;
      double x, y;

      for ( int i = 0; i < baseDataSeries.getItemCount(); i++ ) {
         dataItem = baseDataSeries.getDataItem( i );

         // Scale the point by alpha and beta.
         x = alpha + dataItem.getX().doubleValue() * ( 1D - alpha );
         y = dataItem.getY().doubleValue() * ( 1D - beta );

         // When add rejects a point with a SeriesException, the y at that x is overwritten
         // instead, so a later point with a repeated x wins.
         try {
            add( x, y );
         } catch ( SeriesException e ) {
            update( new Double( x ), new Double( y ) );
         }
      }
   }
}
