/**
 * Callback invoked with a ParameterChangeEvent when watched parameters change.
 */
public interface ParameterChangeListener {
    void parameterChanged( ParameterChangeEvent evt );
}
