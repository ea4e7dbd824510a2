/**
 * Exposes a probability range (minimum, maximum, midpoint) plus listener registration.
 */
public interface RangeP {

    double getMinP();

    double getMaxP();

    double getMidP();

    void addListener( ParameterChangeListener l );

    void removeListener( ParameterChangeListener l );
}
