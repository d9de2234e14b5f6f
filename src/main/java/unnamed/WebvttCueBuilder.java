/*
 * Collects cue settings and turns them into a WebvttCue. Unset position, anchor and line are
 * filled in from the text alignment and line type, and the size is derived from the room left
 * beside the position. Float fields use -3.4028235E38F and int fields use Integer.MIN_VALUE as
 * their unset marker.
 */
package unnamed;

import android.text.Layout;

public final class WebvttCueBuilder {
    public long startTime = 0L;
    public long endTime = 0L;
    public CharSequence text;
    public byte textAlignment = 2;
    public float line = -3.4028235E38F;
    public boolean lineType = true;
    public int lineAnchor = 0;
    public float position = -3.4028235E38F;
    public int positionAnchor = Integer.MIN_VALUE;
    public float width = 1.0F;
    public int textSizeType = Integer.MIN_VALUE;

    public WebvttCue build() {
        float position = this.position;
        float line = -3.4028235E38F;
        // An unset position follows the alignment: 0 for 4, 1.0 for 5, and 0.5 for anything else,
        // such as the default 2.
        if (position == -3.4028235E38F) {
            byte textAlignment = this.textAlignment;
            if (textAlignment != 4) {
                if (textAlignment != 5) {
                    position = 0.5F;
                } else {
                    position = 1.0F;
                }
            } else {
                position = 0.0F;
            }
        }

        int positionAnchor = this.positionAnchor;
        // An unset anchor becomes 0 for alignments 1 and 4, 2 for 3 and 5, and 1 otherwise.
        if (positionAnchor == Integer.MIN_VALUE) {
            byte textAlignment = this.textAlignment;
            if (textAlignment != 1) {
                if (textAlignment != 3) {
                    if (textAlignment == 4) {
                        positionAnchor = 0;
                    } else if (textAlignment != 5) {
                        positionAnchor = 1;
                    } else {
                        positionAnchor = 2;
                    }
                } else {
                    positionAnchor = 2;
                }
            } else {
                positionAnchor = 0;
            }
        }

        WebvttCue cue = new WebvttCue();
        byte textAlignment = this.textAlignment;
        Layout.Alignment alignment;
        // Alignments 1 and 4 map to ALIGN_NORMAL, 2 to ALIGN_CENTER, and 3 and 5 to
        // ALIGN_OPPOSITE. Any other value logs a warning and leaves the alignment null.
        if (textAlignment != 1) {
            if (textAlignment != 2) {
                if (textAlignment != 3) {
                    if (textAlignment == 4) {
                        alignment = Layout.Alignment.ALIGN_NORMAL;
                    } else if (textAlignment != 5) {
                        Logs.warn(textAlignment, "Unknown textAlignment: ", "WebvttCueParser");
                        alignment = null;
                    } else {
                        alignment = Layout.Alignment.ALIGN_OPPOSITE;
                    }
                } else {
                    alignment = Layout.Alignment.ALIGN_OPPOSITE;
                }
            } else {
                alignment = Layout.Alignment.ALIGN_CENTER;
            }
        } else {
            alignment = Layout.Alignment.ALIGN_NORMAL;
        }
        cue.textAlignment = alignment;

        float lineValue = this.line;
        int lineTypeValue = this.lineType ? 1 : 0;
        // The line is forced to 1.0 only when lineType is false and line is set outside [0, 1];
        // for example, 1.5 becomes 1.0, while with lineType true a line of -2 is kept. An unset
        // line becomes 1.0 when lineType is false and stays unset otherwise.
        if (lineValue == -3.4028235E38F || lineTypeValue != 0 || !(lineValue < 0.0F) && !(lineValue > 1.0F)) {
            if (lineValue != -3.4028235E38F) {
                line = lineValue;
            } else if (lineTypeValue == 0) {
                line = 1.0F;
            }
        } else {
            line = 1.0F;
        }
        cue.line = line;
        cue.lineType = lineTypeValue;
        cue.lineAnchor = this.lineAnchor;
        cue.position = position;
        cue.positionAnchor = positionAnchor;

        // the size is limited by the room left on the anchored side of the position
        float width = this.width;
        // Anchor 0 uses 1 - position as the room left, anchor 1 twice the distance to the nearer
        // edge, and anchor 2 the position itself. With position 0.3 and anchor 1, the size is
        // min(width, 0.6). Any other anchor goes to Failures.illegalState.
        if (positionAnchor != 0) {
            if (positionAnchor != 1) {
                if (positionAnchor != 2) {
                    Failures.illegalState(String.valueOf(positionAnchor));
                    return null;
                }
            } else if (position <= 0.5F) {
                position *= 2.0F;
            } else {
                position = (1.0F - position) * 2.0F;
            }
        } else {
            position = 1.0F - position;
        }
        cue.size = Math.min(width, position);
        cue.verticalType = this.textSizeType;
        CharSequence text = this.text;
        // A null text leaves the cue's text and bitmap as WebvttCue sets them.
        if (text != null) {
            cue.text = text;
            cue.bitmap = null;
        }
        return cue;
    }
}
