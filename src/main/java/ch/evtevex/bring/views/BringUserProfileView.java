/*
 * Custom LinearLayout that shows a user's profile picture, with a badge for an active, non-trial
 * Plus subscription. Both constructors go through init, which injects the picture storage, reads
 * size and border color from XML attributes when given, inflates its layout into itself and calls
 * relayout. setUser repeats relayout for a new user.
 */
package ch.evtevex.bring.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ch.evtevex.bring.BringApplication;
import ch.evtevex.bring.R;
import ch.evtevex.bring.lib.model.BringUser;
import ch.evtevex.bring.lib.model.ProfilePictureStorage;
import ch.evtevex.bring.utils.extensions.BringFloatExtensionsKt;
import ch.evtevex.bring.widgets.BringProfilePictureView;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class BringUserProfileView extends LinearLayout {

	@Inject
	ProfilePictureStorage profilePictureStorage;
	private BringUser user;
	/**
	 * Color resource id taken from the XML attribute. 0 means none was given, and the picture
	 * keeps its own border color.
	 */
	private int borderColor;
	private ProfilePictureDimension dimension;

	public BringUserProfileView(Context context, AttributeSet attrs) {

		super(context, attrs);

		init(context, attrs);
	}

	public BringUserProfileView(Context context, BringUser user, ProfilePictureDimension dimension) {

		super(context);

		// Set before init so that the first relayout already uses this user and size.
		this.user = user;
		this.dimension = dimension;

		init(context, null);
	}

	public void setUser(BringUser user) {

		this.user = user;

		relayout();
	}

	private void relayout() {

		BringProfilePictureView v = (BringProfilePictureView) this.findViewById(R.id.userProfilePicture);
		v.setProfilePictureDimension(dimension);
		if (borderColor > 0) {
			v.setBorderColor(this.getResources().getColor(borderColor));
		}
		profilePictureStorage.loadUserPhotoInto(user, v);

		// The badge shows only when a user exists, is not on a trial, and has a parsed expiry
		// later than the current time. INVISIBLE keeps the badge's space in the layout, unlike
		// GONE.
		if (user != null && !user.getPlusTryOut() && user.getPlusExpiry() != null && DateTime.parse(user.getPlusExpiry()).isAfter(new DateTime())) {
			((ImageView) this.findViewById(R.id.bringPlusBadge)).getLayoutParams().width = calculateBadgeSize();
			((ImageView) this.findViewById(R.id.bringPlusBadge)).getLayoutParams().height = calculateBadgeSize();
			findViewById(R.id.bringPlusBadge).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.bringPlusBadge).setVisibility(View.INVISIBLE);
		}

		this.requestLayout();
	}

	private void init(Context context, AttributeSet attrs) {

		((BringApplication) context.getApplicationContext()).inject(this);

		if (attrs != null) {
			final TypedArray a = this.getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.BringProfilePictureView, 0, 0);

			// dimension attribute
			switch (a.getInt(1, -1)) {
				case 0:
					dimension = ProfilePictureDimension.LARGE;
					break;
				case 1:
					dimension = ProfilePictureDimension.MEDIUM;
					break;
				case 2:
					dimension = ProfilePictureDimension.SMALL;
					break;
				case 3:
					dimension = ProfilePictureDimension.TINY;
					break;
				case 4:
					dimension = ProfilePictureDimension.MINI;
					break;
				default:
					dimension = ProfilePictureDimension.SMALL;
					break;
			}

			// border color attribute
			borderColor = a.getResourceId(0, 0);
			a.recycle();
		}

		LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// profile view layout
		infalInflater.inflate(R.layout.view_bring_user_profile, this, true);

		// Runs after inflation because relayout looks up the inflated picture and badge views. It
		// also runs after injection because it loads the photo through profilePictureStorage.
		relayout();
	}

	/**
	 * The badge side is the picture width divided by 3.5, e.g. LARGE gives 90 / 3.5 ≈ 25.7, which
	 * is then handed to dip2px.
	 */
	private int calculateBadgeSize() {
		return BringFloatExtensionsKt.dip2px((float) (dimension.width / 3.5));
	}
}
