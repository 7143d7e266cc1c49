/*
 * Shows up to a maximum number of user profile pictures in a horizontal row, loaded through
 * Picasso. When there are more users than that, the pictures overlap and a "+N" counter bubble
 * follows them. setUsers clears and rebuilds the row on each call: addProfileView inflates and
 * places one picture, and addsAndMoreView adds the counter. The maximum, which defaults to 3, and
 * the picture size come from two styled attribute sets read once at construction.
 */
package ch.evtevex.bring.base.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import ch.evtevex.bring.R
import ch.evtevex.bring.base.R.styleable
import ch.evtevex.bring.base.extensions.load
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.common.lib.model.BringUserProfilePictureLoader
import com.squareup.picasso.Picasso

public class BringProfilePicturesStackView constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    private val layoutInflater = LayoutInflater.from(context)
    /**
     * A negative start margin pulls each stacked picture 8dp under its left neighbour.
     */
    private val marginIfStacked = (-8).dip2px()
    private val marginIfNotStacked = 4.dip2px()

    private var dimension = BringProfilePictureView.Dimension.SMALL
    private val maxNumberOfProfiles: Int

    init {
        if (attrs != null) {
            var typedArray = context.theme.obtainStyledAttributes(
                    attrs, styleable.BringProfilePicturesStackView, 0, 0)

            maxNumberOfProfiles = typedArray.getInt(0, 3)

            typedArray.recycle()

            typedArray = context.theme.obtainStyledAttributes(
                    attrs, styleable.BringProfilePictureView, 0, 0)

            // An index outside the Dimension values keeps the SMALL default.
            BringProfilePictureView.Dimension.values().getOrNull(typedArray.getInt(1, -1))?.let { dimension = it }

            typedArray.recycle()
        } else {
            maxNumberOfProfiles = 3
        }

        orientation = HORIZONTAL

        if (isInEditMode) {
            // The preview shows a full stack plus the counter for 25 users, which is "+22" with
            // the default maximum.
            repeat(maxNumberOfProfiles) { addProfileView(maxNumberOfProfiles, it, true) }
            addsAndMoreView(25, 3)
        }
    }

    private fun addProfileView(numberOfLoading: Int, position: Int, stacked: Boolean): BringProfilePictureView {
        val profileView = layoutInflater.inflate(R.layout.view_profile_picture_stacked_user, this, false)
        profileView.id = View.generateViewId()

        val bringProfilePictureView = profileView.findViewById<BringProfilePictureView>(R.id.ivProfile)
        bringProfilePictureView.setProfilePictureDimension(dimension)
        bringProfilePictureView.setBorderWidth(0f)
        val params = profileView.layoutParams as ViewGroup.MarginLayoutParams
        if (stacked) {
            // earlier profiles are drawn on top of later ones
            profileView.elevation = (numberOfLoading - position) / 10f
            // The first child keeps its inflated margin, so the row does not start shifted left.
            if (childCount != 0) {
                params.marginStart = marginIfStacked
            }
        } else {
            // Unstacked pictures, including the first, sit 4dp apart.
            params.marginStart = marginIfNotStacked
        }

        addView(profileView, params)

        return bringProfilePictureView
    }

    @SuppressLint("SetTextI18n")
    private fun addsAndMoreView(originalNumberOfLoading: Int, numberOfLoading: Int) {
        val remaining = originalNumberOfLoading - numberOfLoading

        // A remainder of exactly 1 adds no counter; for example, 4 users with a maximum of 3 show
        // three pictures and nothing else.
        if (remaining > 1) {
            val profileView = layoutInflater.inflate(R.layout.view_profile_picture_stacked_more, this, false)
            profileView.findViewById<TextView>(R.id.tvMore).text = "+$remaining"

            (profileView.layoutParams as ViewGroup.MarginLayoutParams).also {
                it.marginStart = marginIfStacked
                // The counter is sized as a square matching the picture width.
                it.width = dimension.width.dip2px()
                it.height = dimension.width.dip2px()
            }

            addView(profileView)
        }
    }

    public fun setUsers(picasso: Picasso, users: List<BringUserProfilePictureLoader>) {
        val originalNumberOfLoading = users.size
        var position = 0

        // Pictures overlap only when the users outnumber the maximum; otherwise they are spaced
        // apart and no counter is added.
        val isStacked = originalNumberOfLoading > maxNumberOfProfiles
        removeAllViews()

        val maxCount = users.take(maxNumberOfProfiles)
        maxCount.forEach {
            picasso.load(it).into(addProfileView(maxCount.size, position, isStacked))
            position++
        }
        if (isStacked) {
            addsAndMoreView(users.size, maxCount.size)
        }
    }
}
