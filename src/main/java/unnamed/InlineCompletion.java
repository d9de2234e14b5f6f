/*
 * Immutable pair of completion text and URL with value equality over both fields.
 */
package unnamed;

public final class InlineCompletion {

    public final String text;
    public final String url;

    public InlineCompletion(String str, String str2) {
        this.text = str;
        this.url = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InlineCompletion)) {
            return false;
        }
        InlineCompletion inlineCompletion = (InlineCompletion) obj;
        // Both fields are dereferenced, so a null text or url makes equals and hashCode throw
        // NullPointerException.
        return this.text.equals(inlineCompletion.text) && this.url.equals(inlineCompletion.url);
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the text hash plus the url hash, using the same two fields that equals
        // compares.
        return this.url.hashCode() + (this.text.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "InlineCompletion(text=" + this.text + ", url=" + this.url + ")";
    }
}
