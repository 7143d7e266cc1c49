/*
 * A button that, when inflated from XML, reads four custom compat drawable attributes, places them
 * as compound drawables on its sides, and then applies the museo_sans_300 font. Every constructor
 * sets the font, but only the two that receive an AttributeSet read drawables. On Lollipop and
 * later the drawables come straight from the TypedArray; on older versions the resource ids are
 * resolved through AppCompatResources instead.
 */
package ch.evtevex.bring.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.res.ResourcesCompat;

import ch.evtevex.bring.ui.R;

public class BringButtonWithDrawables extends AppCompatButton
{

	public BringButtonWithDrawables(Context context)
	{
		super(context);
		setCustomFont(context);
	}


	public BringButtonWithDrawables(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initAttrs(context, attrs);
		setCustomFont(context);
	}

	public BringButtonWithDrawables(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initAttrs(context, attrs);
		setCustomFont(context);
	}

	private void initAttrs(Context context, AttributeSet attrs)
	{
		// A button created in code has no attributes to read, so its compound drawables are left
		// untouched.
		if (attrs == null)
		{
			return;
		}

		final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BringButtonWithDrawables);

		Drawable leftDrawable;
		Drawable rightDrawable;
		Drawable bottomDrawable;
		Drawable topDrawable = null;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			leftDrawable = typedArray.getDrawable(R.styleable.BringButtonWithDrawables_buttonDrawableLeftCompat);
			rightDrawable = typedArray.getDrawable(R.styleable.BringButtonWithDrawables_buttonDrawableRightCompat);
			bottomDrawable = typedArray.getDrawable(R.styleable.BringButtonWithDrawables_buttonDrawableBottomCompat);
			topDrawable = typedArray.getDrawable(R.styleable.BringButtonWithDrawables_buttonDrawableTopCompat);

		}
		else
		{
			// -1 is the fallback when an attribute is missing, and it becomes a null drawable
			// below. Example: with only the left attribute set, left resolves and the other three
			// sides are null.
			int leftDrawableId = typedArray.getResourceId(R.styleable.BringButtonWithDrawables_buttonDrawableLeftCompat, -1);
			int rightDrawableId = typedArray.getResourceId(R.styleable.BringButtonWithDrawables_buttonDrawableRightCompat, -1);
			int bottomDrawableId = typedArray.getResourceId(R.styleable.BringButtonWithDrawables_buttonDrawableBottomCompat, -1);
			int topDrawableId = typedArray.getResourceId(R.styleable.BringButtonWithDrawables_buttonDrawableTopCompat, -1);

			leftDrawable = leftDrawableId != -1 ? AppCompatResources.getDrawable(context, leftDrawableId) : null;
			rightDrawable = rightDrawableId != -1 ? AppCompatResources.getDrawable(context, rightDrawableId) : null;
			bottomDrawable = bottomDrawableId != -1 ? AppCompatResources.getDrawable(context, bottomDrawableId) : null;
			topDrawable = topDrawableId != -1 ? AppCompatResources.getDrawable(context, topDrawableId) : null;
		}

		// The argument order is left, top, right, bottom, not the order the locals were read in. A
		// null slot leaves that side empty, and intrinsic bounds size each drawable to its own
		// dimensions.
		this.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);

		// Recycled only after the last attribute read, because the TypedArray goes back to a
		// shared pool.
		typedArray.recycle();
	}

	private void setCustomFont(Context context)
	{
		// Skipped in the layout editor preview, which keeps the default typeface there.
		if (!isInEditMode())
		{
			setTypeface(ResourcesCompat.getFont(context, R.font.museo_sans_300));
		}
	}
}
