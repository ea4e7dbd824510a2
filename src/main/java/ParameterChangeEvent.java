/*
 * Carries a parameter-change notice whose type code must be one of the four constants; the
 * constructor rejects any other code with IllegalArgumentException, so listeners can compare
 * getType() against the constants directly. BOTH_CHANGE is 11, the sum of the cost and
 * attack-probability codes, but only exact membership is checked.
 */
import java.util.EventObject;

public class ParameterChangeEvent extends EventObject {

    public static final int NO_CHANGE = 0;
    public static final int COST_CHANGE = 1;
    public static final int ATTACK_PROBABILITY_CHANGE = 10;
    public static final int BOTH_CHANGE = 11;

    private int type;

    public ParameterChangeEvent( Object source, int type )
    throws IllegalArgumentException {
        super( source );
        if ( type == COST_CHANGE ||
             type == ATTACK_PROBABILITY_CHANGE ||
             type == BOTH_CHANGE ||
             type == NO_CHANGE ) {
            this.type = type;
        } else {
            throw new IllegalArgumentException( "Invalid type" );
        }
    }

    public int getType()
    {
        return type;
    }
}
