/*
 * Exercises the parameter classes directly. A refused update throws IllegalArgumentException with
 * a message naming the broken rule, and leaves the values unchanged and the listener unnotified.
 * An accepted update stores the values and sends one event whose type tells what changed. The
 * events list collects each event's type through the shared listener, so the tests check the exact
 * sequence.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The rules that the Update buttons of every tab rest on. */
public class ParametersTest {
  private final List<Integer> events = new ArrayList<Integer>();
  private final ParameterChangeListener listener = e -> events.add(e.getType());

  /**
   * Fails if the update returns normally; an exception of any other type propagates and fails the
   * test as well.
   */
  private static void assertRefused(Runnable update, String why) {
    try {
      update.run();
      fail("accepted, though " + why);
    } catch (IllegalArgumentException e) {
      assertTrue(e.getMessage(), e.getMessage().contains(why));
    }
  }

  @Test
  public void costParametersRefuseZeroDivisorProbabilityOutsideRangeAndNegativeSlope() {
    CostParameters params = new CostParameters();
    params.addListener(listener);
    // Equal third and fourth costs leave a zero divisor; P must lie in (0, 1]; a first cost above
    // the second gives a negative slope.
    assertRefused(() -> params.update(0, 1, 2, 2, 0.1), "division by zero");
    assertRefused(() -> params.update(0, 1, 10, 0, 0), "greater than 0 and less than or equal to 1");
    assertRefused(() -> params.update(0, 1, 10, 0, 1.01), "greater than 0 and less than or equal to 1");
    assertRefused(() -> params.update(1, 0, 10, 0, 0.1), "negative expected cost slope");
    assertTrue(params.equals(0, 1, 10, 0, 0.01));
    assertEquals(0, events.size());
    params.update(0, 1, 10, 0, 1);
    // P = 1 is accepted, and the slope (1 - P) * 1 / (P * 10) is then 0.
    assertEquals(0, params.calculateSlope(), 0);
  }

  @Test
  public void costParametersTellWhetherCostsProbabilityBothOrNothingChanged() {
    CostParameters params = new CostParameters();
    params.addListener(listener);
    // The first call changes only a cost, the second only P, the third both, and the fourth
    // repeats the third and still sends NO_CHANGE.
    params.update(0, 2, 10, 0, 0.01);
    params.update(0, 2, 10, 0, 0.05);
    params.update(0, 1, 5, 0, 0.1);
    params.update(0, 1, 5, 0, 0.1);
    assertEquals(Arrays.asList(ParameterChangeEvent.COST_CHANGE, ParameterChangeEvent.ATTACK_PROBABILITY_CHANGE,
        ParameterChangeEvent.BOTH_CHANGE, ParameterChangeEvent.NO_CHANGE), events);
    assertEquals(0.9 * 1 / (0.1 * 5), params.calculateSlope(), 1e-12);
    try {
      // Type 2 is none of the known change types.
      new ParameterChangeEvent(params, 2);
      fail("an unknown event type was accepted");
    } catch (IllegalArgumentException e) {
      assertEquals("Invalid type", e.getMessage());
    }
  }

  @Test
  public void probParametersKeepAnOrderedRangeInsideZeroToOne() {
    ProbParameters params = new ProbParameters();
    params.addListener(listener);
    assertRefused(() -> params.update(0.2, 0.1), "less than or equal to the maximum");
    assertRefused(() -> params.update(0, 0.1), "greater than zero");
    assertRefused(() -> params.update(0.1, 1.5), "greater than zero");
    assertTrue(params.equals(ProbParameters.DEFAULT_MIN_P, ProbParameters.DEFAULT_MAX_P));
    params.update(0.04, 0.25);
    assertEquals(Arrays.asList(ParameterChangeEvent.ATTACK_PROBABILITY_CHANGE), events);
    // The middle P is the geometric mean: sqrt(0.04 * 0.25) = 0.1.
    assertEquals(0.1, params.getMidP(), 1e-12);
  }

  @Test
  public void robustParametersBoundAlphaBetaAndTheDeltasThenWidenP() {
    RobustCostParameters params = new RobustCostParameters();
    params.addListener(listener);
    // Arguments are the four costs, P, alpha, beta, u and l; with P = 0.1, u = 0.95 exceeds 1 - P
    // and l = 0.2 exceeds P.
    assertRefused(() -> params.update(0, 1, 10, 0, 0.1, 1.1, 0, 0, 0), "Alpha");
    assertRefused(() -> params.update(0, 1, 10, 0, 0.1, 0, -0.1, 0, 0), "Beta");
    assertRefused(() -> params.update(0, 1, 10, 0, 0.1, 0, 0, 0.95, 0), "u must be between 0 and 1 - p");
    assertRefused(() -> params.update(0, 1, 10, 0, 0.1, 0, 0, 0, 0.2), "l must be between 0 and p");
    assertRefused(() -> params.update(0, 1, 0, 0, 0.1, 0, 0, 0, 0), "division by zero");
    assertEquals(0, events.size());

    params.update(0, 1, 10, 0, 0.1, 0.2, 0.3, 0.1, 0.05);
    params.update(0, 1, 10, 0, 0.1, 0.2, 0.3, 0.2, 0.05);
    assertEquals(Arrays.asList(ParameterChangeEvent.ATTACK_PROBABILITY_CHANGE, ParameterChangeEvent.NO_CHANGE), events);
    // The P range is P - l = 0.05 to P + u = 0.1 + 0.2 = 0.3.
    assertEquals(0.05, params.getMinP(), 1e-12);
    assertEquals(0.3, params.getMaxP(), 1e-12);
    // The min and max slopes use the range ends: 0.95 / (0.05 * 10) and 0.7 / (0.3 * 10).
    assertEquals(0.95 / (0.05 * 10), new MinCostParameters(params).calculateSlope(), 1e-12);
    assertEquals(0.7 / (0.3 * 10), new MaxCostParameters(params).calculateSlope(), 1e-12);
  }
}
