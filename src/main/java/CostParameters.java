/*
 * Holds four costs and a probability p and derives the slope (1-p)(C01-C00) / (p(C10-C11)) from
 * them. update checks a new set, works out which part changed and notifies listeners with that
 * code; the defaults give 0.99*1 / (0.01*10) = 9.9.
 */
import java.text.DecimalFormat;

public class CostParameters extends AbstractParameters {
	public static final double DEFAULT_C00 = 0.0;
	public static final double DEFAULT_C01 = 1.0;
	public static final double DEFAULT_C10 = 10.0;
	public static final double DEFAULT_C11 = 0.0;
	public static final double DEFAULT_P = 0.01;

	/**
	 * Costs are shown with three decimals and p with seven.
	 */
	public static final DecimalFormat COST_FORMAT = new DecimalFormat("0.000");
	public static final DecimalFormat P_FORMAT = new DecimalFormat("0.0000000");
//инициализируем переменные дефолтными значениями
	protected double c00 = DEFAULT_C00;
	protected double c01 = DEFAULT_C01;
	protected double c10 = DEFAULT_C10;
	protected double c11 = DEFAULT_C11;
	protected double p = DEFAULT_P;
//конструктор переинициализирубщий переменные
	public CostParameters(double c00, double c01, double c10, double c11, double p) throws IllegalArgumentException {
		update(c00, c01, c10, c11, p);
	}

	public CostParameters() {
	}
//сравнение полей с переданными значениями, возвращает истину или ложь
	public boolean equals(double c00, double c01, double c10, double c11, double p) {
		return this.c00 == c00 && this.c01 == c01 && this.c10 == c10 && this.c11 == c11 && this.p == p;
	}
//проверка данных, бросает ошибки если находит неправильные
	public boolean checkValidity(double c00, double c01, double c10, double c11, double p) throws IllegalArgumentException {
		// Checks run in this order, so a zero C10-C11 is caught before calculateSlope divides by
		// it; p = 0 would also zero the denominator and is rejected. The method returns true or
		// throws.
		if (c10 - c11 == 0)
			throw new IllegalArgumentException("Invalid Input: The values provided for C(1,0) and C(1,1) would result in a division by zero.");
		else if (p > 1 || p <= 0)
			throw new IllegalArgumentException("Invalid Input: The value of p must be greater than 0 and less than or equal to 1.");
		else if (calculateSlope(c00, c01, c10, c11, p) < 0)
			throw new IllegalArgumentException("Invalid Input: The values provided produce a negative expected cost slope.");
		return true;
	}
//обновляет текущее значение, проверяет на валидность, определяет тип изменения и вызывает метод notifyListeners
	public void update(double c00, double c01, double c10, double c11, double p) throws IllegalArgumentException {
		// Validation comes first, so an invalid set throws before any field changes and nobody is
		// notified.
		checkValidity(c00, c01, c10, c11, p);
// код типа события: 1 - изменились стоимости, 10 - изменилось p, 11 - изменилось всё
		int eventType = ParameterChangeEvent.BOTH_CHANGE;

		// Unchanged costs step the code down by one and an unchanged p subtracts the p-change
		// code; listeners are called even when nothing changed.
		if (this.c00 == c00 && this.c01 == c01 && this.c10 == c10 && this.c11 == c11)
			eventType--;

		if (this.p == p)
			eventType -= ParameterChangeEvent.ATTACK_PROBABILITY_CHANGE;

		this.c00 = c00;
		this.c01 = c01;
		this.c10 = c10;
		this.c11 = c11;
		this.p = p;

		notifyListeners(eventType);
	}

	public double calculateSlope() {
		return calculateSlope(c00, c01, c10, c11, p);
	}

	/**
	 * Takes its inputs as arguments so a candidate set can be tested before it is stored; e.g. p
	 * 0.5, C01-C00 2, C10-C11 4 gives 0.5*2 / (0.5*4) = 0.5.
	 */
	protected double calculateSlope(double c00, double c01, double c10, double c11, double p) {
		return (1.0 - p) * (c01 - c00) / (p * (c10 - c11));
	}


	public double getC00() {
		return c00;
	}

	public double getC01() {
		return c01;
	}

	public double getC10() {
		return c10;
	}

	public double getC11() {
		return c11;
	}

	public double getP() {
		return p;
	}
}
