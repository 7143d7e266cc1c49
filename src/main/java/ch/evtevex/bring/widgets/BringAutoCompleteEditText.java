/*
 * Provides an auto-complete text field in the app's style with a clear icon at its right edge. The
 * icon shows while the field is focused and has text, and tapping it empties the field and
 * notifies the ClearTextListener. The view registers itself as its own touch and focus listener.
 * The overridden setters store outside listeners, which are called after this view's own handling.
 */
package ch.evtevex.bring.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import ch.evtevex.bring.R;
import ch.evtevex.bring.util.FontUtils;
import ch.evtevex.bring.util.BringUtils;

import org.apache.commons.lang3.StringUtils;

public class BringAutoCompleteEditText extends AutoCompleteTextView implements
		View.OnFocusChangeListener, View.OnTouchListener {

	private Drawable clearIcon;

	private ClearTextListener listener;

	private OnTouchListener touchListener;

	private OnFocusChangeListener focusChangeListener;

	public BringAutoCompleteEditText(Context context) {
		super(context);
		init(context);
	}

	public BringAutoCompleteEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BringAutoCompleteEditText(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// In the layout editor, no icon, listeners or style are set up.
		if(isInEditMode())
			return;
		
		// Index 2 of the compound drawables is the right-hand drawable.
		clearIcon = getCompoundDrawables()[2]; // We set it on the widget as we can do that in xml ;)
		if (clearIcon == null) { // if we got nothing set it from resources...
			clearIcon = getResources().getDrawable(R.drawable.clear);
		}
		// Bounds are needed because setCompoundDrawables, unlike its intrinsic-bounds variant,
		// draws with the drawable's existing bounds.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
		setClearIconVisible(false);

		// apply listeners
		super.setOnTouchListener(this);
		// Calls super, since the overridden setters here only store listeners.
		super.setOnFocusChangeListener(this);

		// apply textwatcher to decide on some state changes....
		addTextChangedListener(new AutoCompleteClearIconWatcher(this));
		setStyle(context);
	}

	private void setStyle(Context context) {
		FontUtils.applyFont(this, context, "Museo_Sans_500.otf");
		setHintTextColor(getResources().getColor(R.color.bring_gray_light));
		setTextColor(getResources().getColor(R.color.bring_white));
		setBackgroundResource(R.drawable.bring_textfield);
		setTextSize(TypedValue.COMPLEX_UNIT_PX, BringUtils.getDefaultTextSize(context));
		final int padding = BringUtils.getDefaultPadding(context);
		// Padding is set after the background, which can bring its own padding.
		setPadding(padding, padding, padding, padding);
	}

	public void onTextChanged(EditText edit, String text) {
		if (isFocused()) {
			setClearIconVisible(StringUtils.isNotEmpty(text));
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			setClearIconVisible(StringUtils.isNotEmpty(getText()));
		}
		if (this.focusChangeListener != null) {
			this.focusChangeListener.onFocusChange(v, hasFocus);
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		if (getCompoundDrawables()[2] != null) {

			// For example, with a width of 400, right padding 20 and an icon 40 wide, touches with
			// x above 340 hit the icon.
			boolean tappedX = motionEvent.getX() > (getWidth()
					- getPaddingRight() - clearIcon.getIntrinsicWidth());
			if (tappedX) {
				if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
					setText("");
					if (listener != null) {
						listener.onTextCleared();
					}
					requestFocus();
				}
				// All events in the icon zone are consumed, but clearing happens only on
				// ACTION_UP.
				return true;
			}
		}
		if (touchListener != null) {
			return touchListener.onTouch(view, motionEvent);
		}
		return false;
	}

	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearIcon : null;
		// Only the right drawable is swapped; the others are kept.
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	public void setListener(ClearTextListener listener) {
		this.listener = listener;
	}

	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener listener) {
		this.focusChangeListener = listener;
	}

	@Override
	public void setOnTouchListener(OnTouchListener touchListener) {
		this.touchListener = touchListener;
	}
}
