/*
 * Applies typefaces loaded from the app's fonts asset folder to views and keeps each loaded
 * Typeface in a shared static cache keyed by file name. setCustomFont fetches the font through
 * getFontFromCache and sets it only on TextView instances. The fixed-name helpers and the
 * recursive walker all call setCustomFont, so every load goes through the same cache and its lock.
 */
package ch.evtevex.bring.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ch.evtevex.bring.utils.extensions.BringIntExtensionsKt;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class FontUtil {
	/* Previously loaded fonts are cached so they are not loaded from the assets again */
	private static final Map<String, SoftReference<Typeface>> FONT_CACHE = new HashMap<String, SoftReference<Typeface>>();

	@Deprecated
	public static boolean setCustomFont(View v, Context context, String filename) {
		boolean success = false;
		// Null or empty names return false without touching the view. Otherwise the result is true
		// once the font loads, even when v is not a TextView and nothing changes.
		if (TextUtils.isEmpty(filename)) {
			return success;
		}
		try {
			Typeface myFont = FontUtil.getFontFromCache(context, filename);
			// The subpixel flag is OR-ed into the current paint flags, so flags already set stay
			// in place.
			if (v instanceof TextView) {
				((TextView) v).setTypeface(myFont);
				((TextView) v).setPaintFlags(((TextView) v).getPaintFlags()
						| Paint.SUBPIXEL_TEXT_FLAG);

			}
			success = true;
		} catch (Exception e) {
			// Any load failure, such as a missing asset, is logged here and leaves success false.
			Timber.e(e, "Could not get typeface: %s",filename);
		}
		return success;
	}

	@Deprecated
	public static Typeface getFontFromCache(Context context, String fontValue) {
		// Lookup, load and insert share one lock, so two callers cannot load the same file at the
		// same time. A soft reference cleared by the garbage collector falls through to a fresh
		// load, and that load replaces the stale entry.
		synchronized (FONT_CACHE) {
			if (FONT_CACHE.get(fontValue) != null) {
				SoftReference<Typeface> ref = FONT_CACHE.get(fontValue);
				if (ref.get() != null) {
					return ref.get();
				}
			}

			Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/"+fontValue);
			FONT_CACHE.put(fontValue, new SoftReference<Typeface>(typeface));

			return typeface;
		}
	}

	@Deprecated
	public static void setBringTypefaceSans(Context context, View childView) {
		try {
			setCustomFont(childView, context, "Museo_Sans_300.otf");
		} catch (Throwable e) {
			Timber.e(e, "could not set typeface");
		}
	}

	@Deprecated
	public static void setBringTypefaceSans500(Context context, View childView) {
		try {
			setCustomFont(childView, context, "Museo_Sans_500.otf");
		} catch (Throwable e) {
			Timber.e(e, "could not set typeface");
		}
	}

	@Deprecated
	public static void setBringTypefaceSans(View rootView, int... resourceIds) {
		for (int id : resourceIds) {
			try {
				setCustomFont(rootView.findViewById(id), rootView.getContext(),
						"Museo_Sans_300.otf");
			}catch (Throwable e){
				Timber.e(e,"for id %d",id);
			}
		}
	}


	@Deprecated
	public static void setFontRecursive500(Context context, View v, int textSize){
		// Only the children of a ViewGroup are changed, so a TextView passed in directly is left
		// alone. TextView children get the 500 weight and a size converted from sp, which is set
		// as COMPLEX_UNIT_PX so it is not scaled a second time. Other children are searched
		// recursively.
		if(!(v instanceof  ViewGroup)){
			return;
		}

		ViewGroup vg = (ViewGroup) v;
		for(int i = 0; i < vg.getChildCount(); ++i){
			View child = vg.getChildAt(i);
			if(child instanceof TextView){
				FontUtil.setBringTypefaceSans500(context, child);
				((TextView)child).setTextSize(TypedValue.COMPLEX_UNIT_PX, BringIntExtensionsKt.sp2px(textSize));
			}else {
				FontUtil.setFontRecursive500(context, child, textSize);
			}
		}
	}
}
