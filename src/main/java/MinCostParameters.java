/**
 * Reports the wrapped parameters' minimum P as this object's P.
 */
public class MinCostParameters extends AbstractRobustCostParametersWrapper {

    public MinCostParameters(RobustCostParameters params) {
        super(params);
    }

    public double getP() {
        return params.getMinP();
    }
}
