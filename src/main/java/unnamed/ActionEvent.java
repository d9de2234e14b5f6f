package unnamed;

/** A control event for the listeners of a tab's TabController (TaskRunnable2 kind 10 emits it on the main thread). */
public interface ActionEvent {
}
