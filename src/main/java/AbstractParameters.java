/*
 * Keeps the parameter-change listeners for subclasses and lets them broadcast one event, carrying
 * the source object and a type code, to each listener in the order it was added.
 */
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public abstract class AbstractParameters {
	protected List parameterChangeListeners = new ArrayList();

	public void addListener(ParameterChangeListener listener) {
		parameterChangeListeners.add(listener);
	}

	public void removeListener(ParameterChangeListener listener) {
		parameterChangeListeners.remove(listener);
	}

	protected void notifyListeners(int eventType) {
		ParameterChangeEvent event = new ParameterChangeEvent(this, eventType);
		ListIterator listeners = parameterChangeListeners.listIterator();
		while (listeners.hasNext())
			((ParameterChangeListener) listeners.next())
					.parameterChanged(event);
	}
}
