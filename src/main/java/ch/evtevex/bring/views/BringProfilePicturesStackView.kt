/*
 * Shows users' profile pictures in one row, anchored to the end edge and spreading toward the
 * start. The picture size is read once from the XML attributes at construction. setUsers removes
 * every child and rebuilds the row on each call. Each picture gets a generated id, an end margin
 * that grows with its distance from the last user, and an end-to-end constraint to the parent. The
 * optional decorator then adjusts the picture.
 */
package ch.evtevex.bring.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import ch.evtevex.bring.R
import ch.evtevex.bring.base.views.BringUserProfileView
import ch.evtevex.bring.base.views.ProfilePictureDimension
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.utils.extensions.dip2px

class BringProfilePicturesStackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0) : ConstraintLayout(context, attrs, defStyleAttrs) {

	var decorator: BringProfilePicturesStackUserDecorator? = null

	private var dimension: ProfilePictureDimension? = null

	init {
		init(attrs)
	}

	fun setUsers(users: List<BringUser>) {
		removeAllViews()

		// The dimension stays null only when init returned early in edit mode, so this throws
		// there.
		val dimension = dimension ?: throw NullPointerException()

		// This is the space one picture takes up when spacing the row: the picture width plus its
		// border plus 4, passed through dip2px.
		val outerImageSize = dip2px(dimension.width + dimension.borderWidth + 2 * 2)

		val defaultMaxWidth = context.resources.getDimensionPixelSize(R.dimen.listmembers_max_width)
		val maxMargin = 2

		// The gap is capped at 2 and can go negative, which makes the pictures overlap. With a max
		// width of 100, a size of 40 and 3 users, the gap is (100-120)/2 = -10, so pictures
		// overlap by 10. With 2 users it is min(20, 2) = 2. With a single user it is 0.
		val marginStartBetweenUsers = if (users.size > 1) minOf((defaultMaxWidth - (users.size * outerImageSize)) / (users.size - 1), maxMargin) else 0

		// The loop adds the users in reverse, so the first user is added last and is drawn above
		// the others.
		for (i in users.indices.reversed()) {
			val user = users[i]
			val userProfileView = BringUserProfileView(context, user, this.dimension).apply {
				id = ViewCompat.generateViewId()
			}

			val layoutParam = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
				// The last user gets margin 0 and sits at the end. With 3 users, the first user
				// gets 2 * (size + gap) and sits furthest toward the start.
				marginEnd = (users.size - 1 - i) * (outerImageSize + marginStartBetweenUsers)
			}
			addView(userProfileView, layoutParam)

			// The set is cloned from the current layout on every pass so the constraints of
			// pictures added earlier are kept when it is applied again. Connecting to 0 targets
			// the parent.
			ConstraintSet().apply {
				clone(this@BringProfilePicturesStackView)
				connect(userProfileView.id, ConstraintSet.END, 0, ConstraintSet.END)
				applyTo(this@BringProfilePicturesStackView)
			}

			decorator?.decorate(userProfileView, user)
		}
	}

	private fun init(attrs: AttributeSet?) {
		if (isInEditMode) {
			return
		}
		if (attrs != null) {
			val style = context.theme.obtainStyledAttributes(attrs, R.styleable.BringProfilePictureView, 0, 0)
			// index of the dimension attribute within BringProfilePictureView
			val dimIndex = style.getInt(1, -1)
			dimension = when (dimIndex) {
				0 -> ProfilePictureDimension.LARGE
				1 -> ProfilePictureDimension.MEDIUM
				2 -> ProfilePictureDimension.SMALL
				3 -> ProfilePictureDimension.TINY
				4 -> ProfilePictureDimension.MINI
				5 -> ProfilePictureDimension.BABY
				else -> ProfilePictureDimension.SMALL
			}
			// The typed array is recycled only after the value has been read.
			style.recycle()
		} else {
			dimension = ProfilePictureDimension.SMALL
		}
	}

	/**
	 * Called once per picture after it has been added and constrained, so implementations can
	 * change the finished view.
	 */
	interface BringProfilePicturesStackUserDecorator {
		fun decorate(userProfileView: BringUserProfileView, user: BringUser)
	}
}
