package unnamed;

/**
 * Replacement for a pattern match; kind 1 decodes an HTML character reference (the match of BookmarkHtml's
 * ENTITY_PATTERN): "&#65;" and "&#x41;" give "A", named ones come from BookmarkHtml.ENTITIES; a reference that
 * cannot be decoded is kept as it is.
 */
public final class MatchTransform implements ReplaceFunction {
    public final byte kind;

    public MatchTransform(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p) {
        MatchResult match = (MatchResult) p;
        String reference = (String) match.groupValues().get(1);
        String decoded;
        if (reference.startsWith("#x") || reference.startsWith("#X")) {
            decoded = BookmarkHtml.codePointToString(Integer.valueOf(Integer.parseInt(reference.substring(2), 16)));
        } else if (reference.startsWith("#")) {
            decoded = BookmarkHtml.codePointToString(Integer.valueOf(Integer.parseInt(reference.substring(1))));
        } else {
            decoded = (String) BookmarkHtml.ENTITIES.get(reference);
        }
        return decoded != null ? decoded : match.getValue();
    }
}
