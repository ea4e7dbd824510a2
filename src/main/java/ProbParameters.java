/*
 * Holds a probability range for an intrusion, validated on update, and reports a geometric
 * midpoint. Listeners registered through the inherited methods hear of each accepted update as an
 * attack-probability change.
 */
import java.text.DecimalFormat;

public class ProbParameters extends AbstractParameters implements RangeP {

    public static final double DEFAULT_MIN_P = 0.01D;
    public static final double DEFAULT_MAX_P = 0.1D;

    public static final DecimalFormat P_FORMAT = new DecimalFormat( "0.0000000" );

    // Probability of an intruder
    private double minP = DEFAULT_MIN_P;
    private double maxP = DEFAULT_MAX_P;

    public ProbParameters()
    {}

    /**
     * Exact double comparison, so values that differ only by rounding count as different.
     */
    public boolean equals( double min, double max )
    {
        return minP == min && maxP == max;
    }

    public void update( double min, double max )
    {
        // Order matters: a reversed range such as 0.5 to 0.2 gets this message first. Either
        // failure leaves both bounds unchanged and sends no notice.
        if ( min > max ) {
            throw new IllegalArgumentException( "Invalid Input: The value for " +
            "minimum P( Intrusion ) must be less than or equal to the maximum value." );
        } else if ( min <= 0D || max > 1D ) {
            throw new IllegalArgumentException( "Invalid Input: The minimum and " +
            "maxium values for P( Intrusion ) must be greater than zero and less " +
            "than or equal to one." );
        } else {
            minP = min;
            maxP = max;
            // Sent only after both bounds are stored, so listeners read the new pair.
            notifyListeners( ParameterChangeEvent.ATTACK_PROBABILITY_CHANGE );
        }
    }

    public double getMinP()
    {
        return minP;
    }

    public double getMaxP()
    {
        return maxP;
    }

    public double getMidP()
    {
        // Geometric mean, exp(ln(min*max)/2) = sqrt(min*max); the defaults give sqrt(0.001) ≈
        // 0.0316.
        return Math.pow( Math.E, ( Math.log( minP * maxP ) ) / 2.0D );
    }
}
