/**
 * Reports the wrapped parameters' maximum P as this object's P.
 */
public class MaxCostParameters extends AbstractRobustCostParametersWrapper {

    public MaxCostParameters(RobustCostParameters params) {
        super(params);
    }

    public double getP() {

        return params.getMaxP();
    }
}
