/**
 * Collects, under one plot index, the minimum and maximum expected-cost curves built from a single
 * base ROC series, together with the cost line, all driven by one RobustCostParameters.
 */
public class RobustExpectedCostSeriesGroup extends XYSeriesGroup {

	public RobustExpectedCostSeriesGroup( AbstractProcessedXYSeries baseROCSeries, 
			RobustCostParameters params, int plotIndex )
	{
		super( plotIndex );
		add( new ExpectedCostXYSeries( "Min Expected Cost", baseROCSeries, new MinCostParameters( params ), plotIndex ) );
		add( new ExpectedCostXYSeries( "Max Expected Cost", baseROCSeries, new MaxCostParameters( params ), plotIndex ) );
		add( new RobustExpectedCostPerpendicularSeries( "Cost Line", params, plotIndex ) );
	}
}
