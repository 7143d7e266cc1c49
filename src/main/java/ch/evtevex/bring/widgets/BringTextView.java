/*
 * A TextView that applies the app's light font on creation.
 */
package ch.evtevex.bring.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import ch.evtevex.bring.util.FontUtils;

public class BringTextView extends TextView {

	public BringTextView(Context context) {
		super(context);
		setCustomFont(context);
	}

	public BringTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setCustomFont(context);
	}

	public BringTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setCustomFont(context);
	}

	private void setCustomFont(Context context) {
		// Skipped in the layout editor, where the font asset is not loaded.
		if(isInEditMode())
			return;
		
		FontUtils.applyFont(this, context, "Museo_Sans_300.otf");
	}
	
}
