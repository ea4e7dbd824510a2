/**
 * Extends the cost parameters with interval values alpha, beta, u and l, and exposes the
 * probability range p - l to p + u with midpoint p. An update checks alpha and beta against [0,
 * 1], u against [0, 1 - p] and l against [0, p] using the incoming p, then runs checkValidity on
 * the base values, all before any field is written. The four interval fields are stored before
 * super.update, so whatever that call does already sees them. Because of those bounds the range
 * stays inside [0, 1]: p = 0.3, l = 0.1, u = 0.2 gives [0.2, 0.5]. equals compares all nine values
 * exactly.
 */
public class RobustCostParameters extends CostParameters implements RangeP {

    public static final double DEFAULT_ALPHA    = 0D,
                               DEFAULT_BETA     = 0D,
                               DEFAULT_U        = 0D,
                               DEFAULT_L        = 0D;

    // Interval cost parameters.
    protected double alpha  = DEFAULT_ALPHA,
                     beta   = DEFAULT_BETA,
                     u      = DEFAULT_U,
                     l      = DEFAULT_L;

    public RobustCostParameters()
    {}

    public boolean equals( double c00, double c01, double c10, double c11,
                           double p, double alpha, double beta, double u,
                           double l )
    {
        return super.equals( c00, c01, c10, c11, p ) &&
                          this.alpha == alpha && this.beta == beta &&
                             this.u == u && this.l == l;
    }

    public void update( double c00, double c01, double c10, double c11,
                         double p, double alpha, double beta, double u,
                         double l ) throws IllegalArgumentException
    {
        if ( alpha < 0D || alpha > 1D ) {
            throw new IllegalArgumentException(
                              "Alpha must be between 0 and 1, inclusive." );
        } else if ( beta < 0D || beta > 1D ) {
            throw new IllegalArgumentException(
                               "Beta must be between 0 and 1, inclusive." );
        } else if ( u < 0D || u > 1D - p ) {
            throw new IllegalArgumentException(
                     "u must be between 0 and 1 - p, inclusive" );
        } else if ( l < 0D || l > p ) {
            throw new IllegalArgumentException(
                       "l must be between 0 and p, inclusive" );
        } else {
            checkValidity( c00, c01, c10, c11, p );
            this.alpha = alpha;
            this.beta = beta;
            this.u = u;
            this.l = l;

            super.update( c00, c01, c10, c11, p );
        }
    }

    public double getAlpha()
    {
        return alpha;
    }

    public double getBeta()
    {
        return beta;
    }

    public double getU()
    {
        return u;
    }

    public double getL()
    {
        return l;
    }

    public double getMinP()
    {
        return p - l;
    }

    public double getMaxP()
    {
        return p + u;
    }
    
    public double getMidP()
    {
        return p;
    }
}
