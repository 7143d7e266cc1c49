/*
 * A text view with the museo_sans_300 font, optional compat compound drawables from XML, and
 * emoji2 support. Each constructor reads the attributes and sets the font, then installs the emoji
 * transformation method. The emoji helper is created lazily because the TextView super constructor
 * can call the overridden setFilters and setAllCaps before this class's own constructor body runs.
 */
package ch.evtevex.bring.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

import ch.evtevex.bring.ui.R;

public class BringTextView extends AppCompatTextView
{
	/**
	 * Has no initializer. An explicit "= null" would run after the super constructor and wipe out
	 * a helper that setFilters or setAllCaps had already created.
	 */
	private EmojiTextViewHelper emojiTextViewHelper;

	public BringTextView(Context context)
	{
		super(context);
		setCustomFont(context);
		getEmojiTextViewHelper().updateTransformationMethod();
	}

	public BringTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initAttrs(context, attrs);
		setCustomFont(context);
		getEmojiTextViewHelper().updateTransformationMethod();
	}

	public BringTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initAttrs(context, attrs);
		setCustomFont(context);
		getEmojiTextViewHelper().updateTransformationMethod();
	}

	@Override
	public void setFilters(InputFilter[] filters)
	{
		// Wraps the caller's filters so the emoji filter stays in the chain. Without this, setting
		// new filters would drop emoji processing.
		super.setFilters(getEmojiTextViewHelper().getFilters(filters));
	}

	@Override
	public void setAllCaps(boolean allCaps)
	{
		super.setAllCaps(allCaps);
		// Passes the same flag to the helper so the emoji transformation matches the all-caps
		// state that super just applied.
		getEmojiTextViewHelper().setAllCaps(allCaps);
	}

	private EmojiTextViewHelper getEmojiTextViewHelper()
	{
		if (emojiTextViewHelper == null)
		{
			emojiTextViewHelper = new EmojiTextViewHelper(this);
		}
		return emojiTextViewHelper;
	}

	private void initAttrs(Context context, AttributeSet attrs)
	{
		// A view created in code has no attributes, so no compound drawables are set.
		if (attrs == null)
		{
			return;
		}

		final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BringTextView);

		Drawable leftDrawable;
		Drawable rightDrawable;
		Drawable bottomDrawable;
		Drawable topDrawable = null;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			leftDrawable = typedArray.getDrawable(R.styleable.BringTextView_drawableLeftCompat);
			rightDrawable = typedArray.getDrawable(R.styleable.BringTextView_drawableRightCompat);
			bottomDrawable = typedArray.getDrawable(R.styleable.BringTextView_drawableBottomCompat);
			topDrawable = typedArray.getDrawable(R.styleable.BringTextView_drawableTopCompat);

		}
		else
		{
			// -1 marks a missing attribute, and that side ends up null below.
			int leftDrawableId = typedArray.getResourceId(R.styleable.BringTextView_drawableLeftCompat, -1);
			int rightDrawableId = typedArray.getResourceId(R.styleable.BringTextView_drawableRightCompat, -1);
			int bottomDrawableId = typedArray.getResourceId(R.styleable.BringTextView_drawableBottomCompat, -1);
			int topDrawableId = typedArray.getResourceId(R.styleable.BringTextView_drawableTopCompat, -1);

			leftDrawable = leftDrawableId != -1 ? AppCompatResources.getDrawable(context, leftDrawableId) : null;
			rightDrawable = rightDrawableId != -1 ? AppCompatResources.getDrawable(context, rightDrawableId) : null;
			bottomDrawable = bottomDrawableId != -1 ? AppCompatResources.getDrawable(context, bottomDrawableId) : null;
			topDrawable = topDrawableId != -1 ? AppCompatResources.getDrawable(context, topDrawableId) : null;
		}

		// The sides are passed as left, top, right, bottom. Null leaves a side empty.
		this.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);

		typedArray.recycle();
	}

	private void setCustomFont(Context context)
	{
		// Unlike the button, this loads the font in edit mode as well. Subclasses overwrite this
		// typeface after their super constructor returns.
		setTypeface(ResourcesCompat.getFont(context, R.font.museo_sans_300));
	}
}
