/**
 * Presents a RobustCostParameters as a CostParameters: listener registration and the four costs go
 * to the wrapped object, each subclass supplies its own p, and the inherited slope formula is
 * applied to those values.
 */
public abstract class AbstractRobustCostParametersWrapper extends CostParameters {
	protected RobustCostParameters params;

	public AbstractRobustCostParametersWrapper(RobustCostParameters costParameters) {
		this.params = costParameters;
	}

	public void addListener(ParameterChangeListener listener) {
		this.params.addListener(listener);
	}

	public void removeListener(ParameterChangeListener listener) {
		this.params.removeListener(listener);
	}

	public double getC00() {
		return params.getC00();
	}

	public double getC01() {
		return params.getC01();
	}

	public double getC10() {
		return params.getC10();
	}

	public double getC11() {
		return params.getC11();
	}

	public abstract double getP();

	public double calculateSlope() {
		return calculateSlope(getC00(), getC01(), getC10(), getC11(), getP());
	}
}
