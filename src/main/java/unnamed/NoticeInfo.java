package unnamed;

/**
 * What the notice dialog shows: its title, then header, body and link, then footer, note and the
 * text of the license file (a name under notices/licenses/ in the assets). Only body and
 * dialogTitle are always there.
 */
public final class NoticeInfo {
    public final String dialogTitle;
    public final String header;
    public final String body;
    public final String link;
    public final String footer;
    public final String note;
    public final String licenseFile;

    public NoticeInfo(String dialogTitle, String header, String body, String link, String footer, String note, String licenseFile) {
        this.dialogTitle = dialogTitle;
        this.header = header;
        this.body = body;
        this.link = link;
        this.footer = footer;
        this.note = note;
        this.licenseFile = licenseFile;
    }
}
