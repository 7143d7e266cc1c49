/*
 * A fixed notification-style card set up only from XML attributes. An image, a title and a
 * description are read from the BringSendNotificationView styleable and bound into an inflated
 * layout. The context-only constructor skips init, which leaves the view empty. In the editor
 * preview, init returns before inflating.
 */
package ch.evtevex.bring.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.evtevex.bring.R;
import ch.evtevex.bring.base.views.BringProfilePictureView;

public class BringSendNotificationView extends LinearLayout
{

	public BringSendNotificationView(Context context)
	{
		super(context);
	}

	public BringSendNotificationView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs);
	}

	public BringSendNotificationView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs)
	{
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BringSendNotificationView);
		if (isInEditMode())
		{
			// The array is recycled on the early return as well, so every path releases it.
			typedArray.recycle();
			return;
		}

		// These are raw indexes into the styleable array: 0 is the image, 2 is the title and 1 is
		// the description. Changing that attribute order changes which value each read gets.
		Drawable drawable = typedArray.getDrawable(0);
		String txtTitle = typedArray.getString(2);
		String txtDescription = typedArray.getString(1);

		// Recycled once all three values have been read and before inflation.
		typedArray.recycle();

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_bring_send_notification, this, true);

		TextView title = findViewById(R.id.notification_txtTitle);
		TextView descrption = findViewById(R.id.notification_txtDescription);
		title.setText(txtTitle);
		descrption.setText(txtDescription);

		BringProfilePictureView senderImage = findViewById(R.id.notification_sender_image);

		Bitmap senderImageBitmap = null;

		// Without the attribute, the sender image gets a null bitmap. With the attribute, the
		// drawable must be a BitmapDrawable for the cast.
		if (drawable != null)
		{
			senderImageBitmap = ((BitmapDrawable) drawable).getBitmap();
		}

		senderImage.setImageBitmap(senderImageBitmap);
	}
}
