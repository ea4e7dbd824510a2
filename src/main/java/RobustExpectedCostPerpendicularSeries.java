/*
 * Plots the straight cost line as a two-point series spanning x = 0 to 1, taking its slope and
 * intercept from the four cost values. It rebuilds only when marked dirty, which happens at
 * construction and on cost-related parameter events.
 */
import java.awt.geom.Line2D;

public class RobustExpectedCostPerpendicularSeries
extends AbstractProcessedXYLineSeries implements ParameterChangeListener {

    protected CostParameters params;

    public RobustExpectedCostPerpendicularSeries( Comparable key,
                                                  CostParameters params,
                                                  int plotIndex )
    {
        super( key, true, false );
        this.params = params;
        params.addListener( this );
        setDisplayParameters( plotIndex );
        // Forces the first update to build the line.
        dirty = true;
        update();
    }

    public boolean canUpdateQuickly()
    {
        return false;
    }

    public void parameterChanged( ParameterChangeEvent e )
    {
        // The line depends only on the four costs, so attack-probability-only events are ignored.
        if( e.getType() == ParameterChangeEvent.COST_CHANGE ||
            e.getType() == ParameterChangeEvent.BOTH_CHANGE ) {
            dirty = true;
            update();
        }
    }

    public void update()
    {
        if ( !dirty ) {
            return;
        }
        dirty = false;

        // Notifications are held off while clearing and adding the two points, and the previous
        // setting is restored afterward.
        boolean oldNotify = getNotify();
        setNotify( false );
        clear();

        // Plot the line.
        double y0 = calcY( 0D );
        double y1 = calcY( 1D );

        // If the line does not cross the diagonal from (0, 0) to (1, 1),
        // draw it along the top edge (y = 1) instead.
        if ( !Line2D.linesIntersect( 0D, y0, 1D, y1, 0D, 0D, 1D, 1D ) ) {
            y0 = 1D;
            y1 = 1D;
        }

        add( 0D, y0 );
        add( 1D, y1 );

        setNotify( oldNotify );
    }

    private double calcY( double x )
    {
        double c00 = params.getC00();
        double c01 = params.getC01();
        double c10 = params.getC10();
        double c11 = params.getC11();

        // Intercept (c10 - c00)/(c10 - c11) and slope (c00 - c01)/(c10 - c11). With c00 = 0, c01 =
        // 1, c10 = 1, c11 = 0 this gives y = 1 - x, so y0 = 1 and y1 = 0, crossing the diagonal at
        // 0.5.
        return ( ( c10 - c00 ) / ( c10 - c11 ) ) + x *
        		( ( c00 - c01 ) / ( c10 - c11 ) );
    }
}
