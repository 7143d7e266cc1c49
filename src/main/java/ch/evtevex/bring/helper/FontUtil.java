package ch.evtevex.bring.helper;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Utilities class for font handling
 */
public class FontUtil {

    /**
     * Logger tag
     */
    private static final String TAG = FontUtil.class.getSimpleName();

    /**
     * Assets folder where fonts reside
     */
    private static final String FONTS_ASSET_FOLDER = "fonts/";
    /**
     * These are asset file names under fonts/ and are passed as fontName.
     */
    public static final String MUSEO_SANS_300 = "Museo_Sans_300.otf";
    public static final String MUSEO_SANS_500 = "Museo_Sans_500.otf";

    /**
     * Font cache
     */
    private static final Map<String, SoftReference<Typeface>> FONT_CACHE = new HashMap<String, SoftReference<Typeface>>();

    private FontUtil() {

        // util class

    }

    /**
     * Set a custom font on a TextView or Button
     *
     * @param textView textView in which font should be set
     * @param ctx      context to be used
     * @param fontName name of the font asset
     * @return true if successful else false
     */
    public static boolean setCustomFont(final View textView, final Context ctx, final String fontName) {
        // A null or empty font name leaves the view untouched and returns false.
        boolean result = false;
        if (!TextUtils.isEmpty(fontName)) {
            try {
                final Typeface tf = getFontFromCache(ctx, fontName);
                if (textView instanceof TextView) {
                    final TextView tv = (TextView) textView;
                    tv.setTypeface(tf);
                    // The subpixel flag is added to the existing paint flags and does not replace
                    // them.
                    tv.setPaintFlags(tv.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
                } else {
                    // Button extends TextView, so only other views reach this cast. Those throw
                    // ClassCastException, which is caught below, and the method returns false.
                    final Button tv = (Button) textView;
                    tv.setTypeface(tf);
                    tv.setPaintFlags(tv.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
                }
                result = true;
            } catch (final Exception e) {
                Log.e(TAG, "Could not get typeface: " + fontName, e);
            }
        }
        return result;
    }

    /**
     * Retrieve custom typeface from cache
     *
     * @param ctx      context to be used
     * @param fontName Name of font
     * @return the cached typeface, or a newly loaded one
     */
    public static Typeface getFontFromCache(final Context ctx, final String fontName) {
        Typeface typeface;

        // Lookup and load run under one lock, so concurrent callers never load the same font twice
        // at once. Soft references let the collector drop fonts under memory pressure, and the
        // next call then reloads the font from assets.
        synchronized (FONT_CACHE) {
            if (FONT_CACHE.get(fontName) != null) {
                final SoftReference<Typeface> ref = FONT_CACHE.get(fontName);
                if (ref.get() != null) {
                    typeface = ref.get();
                    return typeface;
                }
            }

            // Not cached yet or reference was gc'ed
            typeface = Typeface.createFromAsset(ctx.getAssets(), FONTS_ASSET_FOLDER + fontName);
            FONT_CACHE.put(fontName, new SoftReference<Typeface>(typeface));
        }

        return typeface;
    }

}
