/*
 * Shows a profile picture as a rounded image at one of several fixed size presets. Both
 * constructors go through init, which sets a placeholder image, center-crop scaling and non-oval
 * corners, then picks a preset from XML attributes or falls back to SMALL. Applying a preset
 * converts its border width and corner radius from dip to pixels and requests a new layout, and
 * onMeasure then reports a square sized from the preset's width.
 */
package ch.evtevex.bring.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import ch.evtevex.bring.ad.R;
import ch.evtevex.bring.utils.extensions.BringFloatExtensionsKt;
import ch.evtevex.bring.views.ProfilePictureDimension;

import com.makeramen.roundedimageview.RoundedImageView;

public class BringProfilePictureView extends RoundedImageView {

	private ProfilePictureDimension profilePictureDimension;

	public BringProfilePictureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public BringProfilePictureView(Context context, ProfilePictureDimension pictureDimension) {
		super(context);
		// init(null) already applies SMALL and the creme border; the given preset then replaces
		// the size while the border color stays.
		init(null);
		setProfilePictureDimension(pictureDimension);
	}

	public void setProfilePictureDimension(ProfilePictureDimension profilePictureDimension) {
		this.profilePictureDimension = profilePictureDimension;

		this.setBorderWidth((float)BringFloatExtensionsKt.dip2px(profilePictureDimension.borderWidth));
		this.setCornerRadius(BringFloatExtensionsKt.dip2px(profilePictureDimension.radius));

		this.requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's measure specs are ignored, and width is used for both sides so the view is
		// always square; this relies on init having set a preset before the first measure.
		this.setMeasuredDimension(BringFloatExtensionsKt.dip2px(this.profilePictureDimension.width), BringFloatExtensionsKt.dip2px(this.profilePictureDimension.width));
	}

	private void init(AttributeSet attrs) {
		setOval(false);
		setScaleType(ImageView.ScaleType.CENTER_CROP);
		setImageDrawable(getResources().getDrawable(R.drawable.profilepicturedummy));

		if (attrs != null) {
			TypedArray array = getContext().getTheme().obtainStyledAttributes(attrs,
					ch.evtevex.bring.R.styleable.BringProfilePictureView, 0, 0);

			// Attribute index 1 holds the size variant: 0 to 4 map LARGE through MINI, and a
			// missing or unknown value falls back to SMALL.
			int borderVariant = array.getInt(1, -1);
			switch (borderVariant) {
				case 0:
					setProfilePictureDimension(ProfilePictureDimension.LARGE);
					break;
				case 1:
					setProfilePictureDimension(ProfilePictureDimension.MEDIUM);
					break;
				case 2:
					setProfilePictureDimension(ProfilePictureDimension.SMALL);
					break;
				case 3:
					setProfilePictureDimension(ProfilePictureDimension.TINY);
					break;
				case 4:
					setProfilePictureDimension(ProfilePictureDimension.MINI);
					break;
				default:
					setProfilePictureDimension(ProfilePictureDimension.SMALL);
					break;
			}

			int border = array.getResourceId(0, 0);

			// A resource id of 0 means no border color was given, so the border color is left
			// unchanged.
			if (border > 0) {
				this.setBorderColor(getResources().getColor(border));
			}

			// The TypedArray goes back to the framework and must not be read after this.
			array.recycle();
		} else {
			setProfilePictureDimension(ProfilePictureDimension.SMALL);
			this.setBorderColor(getResources().getColor(ch.evtevex.bring.base.R.color.bring_creme));
		}
	}

}
