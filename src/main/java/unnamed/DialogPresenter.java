package unnamed;

/** Shows a dialog described by dialog; its answers go to actions. */
public interface DialogPresenter {
    void presentDialog(DialogSpec dialog, DialogActions actions);
}
