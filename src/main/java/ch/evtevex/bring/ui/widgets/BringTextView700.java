/*
 * A BringTextView whose constructors first let the parent do its full setup, including the
 * museo_sans_300 font, and then replace the typeface with museo_sans_700.
 */
package ch.evtevex.bring.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import ch.evtevex.bring.ui.R;

public class BringTextView700 extends BringTextView
{
	public BringTextView700(Context context)
	{
		super(context);
		setCustomFont(context);
	}

	public BringTextView700(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setCustomFont(context);
	}

	public BringTextView700(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setCustomFont(context);
	}

	/**
	 * Private, so it does not override the parent's setCustomFont. The parent's font is applied
	 * first and then overwritten here.
	 */
	private void setCustomFont(Context context)
	{
		setTypeface(ResourcesCompat.getFont(context, R.font.museo_sans_700));
	}
}
