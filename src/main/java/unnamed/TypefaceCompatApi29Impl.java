package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** API 29+ typefaces built with the public Font and FontFamily builders. */
public class TypefaceCompatApi29Impl extends TypefaceCompatBaseImpl {
    @Override
    public Typeface createFromFontEntries(Context context, FontEntry[] fonts, int style) {
        ContentResolver resolver = context.getContentResolver();
        List<Font> platformFonts = new ArrayList<>();
        for (FontEntry font : fonts) {
            // A font that cannot be opened is skipped.
            try (ParcelFileDescriptor descriptor = resolver.openFileDescriptor(font.getUri(), "r", null)) {
                if (descriptor == null) {
                    continue;
                }
                Font platformFont = new Font.Builder(descriptor)
                        .setWeight(font.getWeight())
                        .setSlant(font.getItalic() ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                        .setTtcIndex(font.getTtcIndex())
                        .build();
                platformFonts.add(platformFont);
            } catch (IOException e) {
                // Skipped like an unopenable font.
            }
        }
        return typeface(platformFonts, style);
    }

    @Override
    public Typeface createFromFamilyEntry(Context context, FontFamilyEntry entry, Resources resources, int style) {
        List<Font> platformFonts = new ArrayList<>();
        for (FontFamilyEntry.FontFile file : entry.entries) {
            try {
                Font platformFont = new Font.Builder(resources, file.resourceId)
                        .setWeight(file.weight)
                        .setSlant(file.italic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                        .setTtcIndex(file.ttcIndex)
                        .setFontVariationSettings(file.variationSettings)
                        .build();
                platformFonts.add(platformFont);
            } catch (IOException e) {
                // A font file that cannot be read is left out of the family.
            }
        }
        return typeface(platformFonts, style);
    }

    @Override
    public Typeface createFromResourceFont(Context context, Resources resources, int id, String path, int style) {
        try {
            Font font = new Font.Builder(resources, id).build();
            FontFamily family = new FontFamily.Builder(font).build();
            return new Typeface.CustomFallbackBuilder(family).setStyle(font.getStyle()).build();
        } catch (IOException e) {
            return null;
        }
    }

    /** A typeface of fonts (null when there is none), styled as the one nearest to style. */
    private static Typeface typeface(List<Font> fonts, int style) {
        if (fonts.isEmpty()) {
            return null;
        }
        FontFamily.Builder familyBuilder = new FontFamily.Builder(fonts.get(0));
        for (int i = 1; i < fonts.size(); i++) {
            familyBuilder.addFont(fonts.get(i));
        }
        FontFamily family = familyBuilder.build();
        return new Typeface.CustomFallbackBuilder(family).setStyle(findBaseFont(family, style).getStyle()).build();
    }

    /** The font of the family nearest to the style: weight distance in hundreds, plus 2 for a slant mismatch. */
    private static Font findBaseFont(FontFamily family, int style) {
        FontStyle desired = new FontStyle(
                (style & Typeface.BOLD) != 0 ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL,
                (style & Typeface.ITALIC) != 0 ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT);
        Font best = family.getFont(0);
        int bestScore = matchScore(desired, best.getStyle());
        for (int i = 1; i < family.getSize(); i++) {
            Font candidate = family.getFont(i);
            int score = matchScore(desired, candidate.getStyle());
            if (score < bestScore) {
                best = candidate;
                bestScore = score;
            }
        }
        return best;
    }

    private static int matchScore(FontStyle desired, FontStyle style) {
        return Math.abs(style.getWeight() - desired.getWeight()) / 100 + (style.getSlant() == desired.getSlant() ? 0 : 2);
    }
}
