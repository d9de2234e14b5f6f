/*
 * Parses a Format: header into the column positions of the layer, start, end, style and text
 * fields, plus the column count. Matching ignores surrounding spaces and goes through
 * toLowerAscii, and a repeated name keeps its last position.
 */
package unnamed;

import android.text.TextUtils;

public final class SubtitleFormat {
    public final int endIndex;
    public final int formatSize;
    public final int layerIndex;
    public final int startIndex;
    public final int styleIndex;
    public final int textIndex;

    public SubtitleFormat(int layerIndex, int startIndex, int endIndex, int styleIndex, int textIndex, int formatSize) {
        this.layerIndex = layerIndex;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.styleIndex = styleIndex;
        this.textIndex = textIndex;
        this.formatSize = formatSize;
    }

    public static SubtitleFormat parse(String formatLine) {
        CheckUtil.requireTrue(formatLine.startsWith("Format:"));
        // 7 is the length of Format:. Example: Format: Layer, Start, End, Style, Name, Text gives
        // layer 0, start 1, end 2, style 3, text 5 and formatSize 6.
        String[] parts = TextUtils.split(formatLine.substring(7), ",");
        int layerIdx = -1;
        int startIdx = -1;
        int endIdx = -1;
        int styleIdx = -1;
        int textIdx = -1;
        for (int i = 0; i < parts.length; i++) {
            String key = MiscUtils.toLowerAscii(parts[i].trim());
            switch (key) {
                case "end":
                    endIdx = i;
                    break;
                case "text":
                    textIdx = i;
                    break;
                case "layer":
                    layerIdx = i;
                    break;
                case "start":
                    startIdx = i;
                    break;
                case "style":
                    styleIdx = i;
                    break;
                default:
                    break;
            }
        }
        // Layer and style may be absent and stay -1; without start, end or text there is no usable
        // format and null is returned.
        if (startIdx == -1 || endIdx == -1 || textIdx == -1) {
            return null;
        }
        return new SubtitleFormat(layerIdx, startIdx, endIdx, styleIdx, textIdx, parts.length);
    }
}
