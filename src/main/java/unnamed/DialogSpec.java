package unnamed;

/** A confirm dialog to show: its title, its message and the text of its positive button. */
public final class DialogSpec {
    public final String title;
    public final String message;
    public final String positiveText;

    public DialogSpec(String title, String message, String positiveText) {
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
    }
}
