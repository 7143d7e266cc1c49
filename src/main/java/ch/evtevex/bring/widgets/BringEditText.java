/*
 * Provides a text field in the app's style with a clear icon at its right edge. The icon shows
 * while the field is focused and has text, and tapping it empties the field and calls the
 * ClearTextListener2. The view is its own touch and focus listener. The overridden setters keep
 * outside listeners, which run after this view's own handling.
 */
package ch.evtevex.bring.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import ch.evtevex.bring.R;
import ch.evtevex.bring.util.FontUtils;
import ch.evtevex.bring.util.BringUtils;

import org.apache.commons.lang3.StringUtils;

public class BringEditText extends EditText 
		implements View.OnFocusChangeListener, View.OnTouchListener {
	
	private Drawable clearIcon;

	private ClearTextListener2 listener;

	private OnTouchListener touchListener;
	
	private OnFocusChangeListener focusChangeListener;

	public BringEditText(Context context) {
		super(context);
		init(context);
	}

	public BringEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BringEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// Index 2 of the compound drawables is the right-hand drawable; a drawable set in XML is
		// used as the icon.
		clearIcon = getCompoundDrawables()[2]; // We set it on the widget as we can do that in xml ;)
		if (clearIcon == null) { // if we got nothing set it from resources...
			clearIcon = getResources().getDrawable(R.drawable.clear);
		}
		// setCompoundDrawables draws with existing bounds, so they are set here once.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
		setClearIconVisible(false);

		// apply listeners
		super.setOnTouchListener(this);
		// Goes through super, because the overrides below only store listeners.
		super.setOnFocusChangeListener(this);

		// apply textwatcher to decide on some state changes....
		addTextChangedListener(new ClearIconWatcher(this));
		setStyle(context);
	}

	private void setStyle(Context context) {
		FontUtils.applyFont(this, context, "Museo_Sans_500.otf");
		setHintTextColor(getResources().getColor(R.color.bring_gray_light));
		setTextColor(getResources().getColor(R.color.bring_white));
		setBackgroundResource(R.drawable.bring_textfield);
		setTextSize(TypedValue.COMPLEX_UNIT_PX, BringUtils.getDefaultTextSize(context));
		final int padding = BringUtils.getDefaultPadding(context);
		// Padding is applied after the background, which can carry padding of its own.
		setPadding(padding, padding, padding, padding);
	}

	public void onTextChanged(EditText edit, String text) {
		if(isFocused()) {
			setClearIconVisible(StringUtils.isNotEmpty(text));
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus) {
			// Losing focus leaves the icon as it is.
			setClearIconVisible(StringUtils.isNotEmpty(getText()));
		}
		if(this.focusChangeListener != null) {
			this.focusChangeListener.onFocusChange(v, hasFocus);
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		
		if (getCompoundDrawables()[2] != null) {

			// The hit zone is the strip right of width minus right padding minus icon width; for
			// example, 400 - 20 - 40 gives x above 340.
			boolean tappedX = motionEvent.getX() > (getWidth()
					- getPaddingRight() - clearIcon.getIntrinsicWidth());
			if (tappedX) {
				if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
					setText("");
					if(listener != null) {
						listener.onClearText();
					}
					requestFocus();
				}
				// Consumes every event in the zone, clearing only on ACTION_UP, so outside touch
				// listeners never see it.
				return true;
			}
		}
		if(touchListener != null) {
			return touchListener.onTouch(view, motionEvent);
		}
		return false;
	}

	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearIcon : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	public void setListener(ClearTextListener2 listener) {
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
