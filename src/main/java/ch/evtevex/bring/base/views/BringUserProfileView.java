/*
 * Shows one user's profile picture inside an inflated layout. The dimension and an optional border
 * color come either from XML attributes or from the code constructor, and relayout() pushes them,
 * plus the user's photo, into the inner BringProfilePictureView. init() must create the storage
 * and inflate the layout before relayout() runs, and setUser() runs relayout() again to load the
 * new user's photo.
 */
package ch.evtevex.bring.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import ch.evtevex.bring.base.R;
import ch.evtevex.bring.core.model.BringUser;
import ch.evtevex.bring.core.persistence.ProfilePictureStorage;

public class BringUserProfileView extends LinearLayout {
	private BringUser user;
	private ProfilePictureStorage profilePictureStorage;
	private ProfilePictureDimension dimension;
	private int borderColor;

	public BringUserProfileView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context, attrs);
	}

	/**
	 * Assigns user and dimension before init(), because init() ends in relayout(), which reads
	 * both.
	 */
	public BringUserProfileView(Context context, BringUser user, ProfilePictureDimension dimension) {
		super(context);

		this.user = user;
		this.dimension = dimension;

		init(context, null);
	}

	public void setUser(BringUser user) {
		this.user = user;
		relayout();
	}

	private void relayout() {
		BringProfilePictureView profilePictureView = (BringProfilePictureView) findViewById(R.id.userProfilePicture);
		profilePictureView.setProfilePictureDimension(dimension);
		// borderColor holds a color resource id; 0 means the attribute was absent, so no border
		// color is set.
		if (borderColor > 0)
			profilePictureView.setBorderColor(getResources().getColor(borderColor));
		profilePictureStorage.loadUserPhotoInto(user, profilePictureView);
		requestLayout();
	}

	private void init(Context context, AttributeSet attrs) {
		profilePictureStorage = new ProfilePictureStorage(context);

		if (attrs != null) {
			TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.BringProfilePictureView, 0, 0);

			// Missing or unknown values (default -1) fall through to SMALL; for example, 3 gives
			// TINY and -1 gives SMALL.
			int size = ta.getInt(R.styleable.BringProfilePictureView_profilePictureDimension, -1);
			switch (size) {
				case 0:
					dimension = ProfilePictureDimension.LARGE;
					break;
				case 1:
					dimension = ProfilePictureDimension.MEDIUM;
					break;
				case 3:
					dimension = ProfilePictureDimension.TINY;
					break;
				case 4:
					dimension = ProfilePictureDimension.MINI;
					break;
				case 5:
					dimension = ProfilePictureDimension.BABY;
					break;
				case 2:
				default:
					dimension = ProfilePictureDimension.SMALL;
			}

			borderColor = ta.getResourceId(R.styleable.BringProfilePictureView_profilePictureBorderColor, 0);

			ta.recycle();
		}

		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
		      .inflate(R.layout.view_bring_user_profile, this, true);

		// Runs after inflation because findViewById needs the inflated userProfilePicture view;
		// when attrs is null, dimension stays as the constructor set it.
		relayout();
	}
}
