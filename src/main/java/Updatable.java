/**
 * Contract for objects that recompute on demand and toggle live updating.
 */
public interface Updatable {
    void update();
    boolean canUpdateQuickly();

    void setLiveUpdateEnabled( boolean enabled );
    boolean getLiveUpdateEnabled();
}
