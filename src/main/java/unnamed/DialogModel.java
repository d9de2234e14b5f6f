package unnamed;

/** What a settings item's dialog (SettingsDialog) shows: a title and a message. */
public final class DialogModel {
    public final String title;
    public final String message;

    public DialogModel(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
