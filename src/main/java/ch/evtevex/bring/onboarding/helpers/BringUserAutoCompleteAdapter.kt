/*
 * Backs an auto-complete drop-down of users: the Filter keeps the entries whose e-mail or name
 * starts with the typed text, ignoring case, and publishResults swaps that subset into
 * filteredResults. getCount, getItem and getView all read filteredResults, so the rows shown
 * always follow the latest published filter run. getView fills a row with name, e-mail, a marker
 * for Bring users and a profile picture.
 */
package ch.evtevex.bring.onboarding.helpers

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import ch.evtevex.bring.R
import ch.evtevex.bring.base.extensions.load
import ch.evtevex.bring.base.views.BringProfilePictureView
import ch.evtevex.bring.core.model.BringUser
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

public class BringUserAutoCompleteAdapter(
	context: Context,
	private val resource: Int,
	private val allBringAutoCompleteUsers: List<BringAutoCompleteUser>,
	private val picasso: Picasso
) : ArrayAdapter<BringUserAutoCompleteAdapter.BringAutoCompleteUser?>(
	context, resource, allBringAutoCompleteUsers)
{
	/**
	 * Starts as the full list and is replaced on each publishResults.
	 */
	private var filteredResults = allBringAutoCompleteUsers

	override fun getCount(): Int = filteredResults.size

	override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            // With a null constraint the FilterResults stay at count 0, so publishResults shows an
            // empty list.
            if (constraint != null) {
                val constraintString = constraint.toString()
                val filteredResults = allBringAutoCompleteUsers.filter {
                    val email = it.email ?: ""
                    val name = it.user?.name ?: it.name ?: ""
                    email.startsWith(constraintString, true) || name.startsWith(constraintString, true)
                }
                results.values = filteredResults
                results.count = filteredResults.size
            }
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // No matches empty the list rather than keeping the previous rows.
            filteredResults = if (results != null && results.count > 0) results.values as List<BringAutoCompleteUser> else emptyList<BringAutoCompleteUser>()
            notifyDataSetInvalidated()
        }
    }

	override fun getItem(position: Int): BringAutoCompleteUser = filteredResults[position]

	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
		val view = convertView ?: LayoutInflater.from(parent.context).inflate(resource, parent, false)

		val bringAutoCompleteUser: BringAutoCompleteUser = filteredResults[position]

		view.findViewById<TextView>(R.id.name).text = bringAutoCompleteUser.user?.name ?: bringAutoCompleteUser.name
		view.findViewById<TextView>(R.id.email).text = bringAutoCompleteUser.email

		view.findViewById<View>(R.id.bringUserIndicator).visibility =
			if (bringAutoCompleteUser.isBringUser) View.VISIBLE else View.GONE

		val profilePictureView: RoundedImageView = view.findViewById<BringProfilePictureView>(R.id.profile)
		val dummyDrawableId = R.drawable.profilepicturedummy
		// Cancelling first keeps a recycled row from receiving a picture still loading for an
		// earlier user.
		picasso.cancelRequest(profilePictureView)
		if (bringAutoCompleteUser.user != null) {
			picasso.load(bringAutoCompleteUser.user).into(profilePictureView)
		} else if (bringAutoCompleteUser.profileImageFetcher != null) {
			// The fetcher runs synchronously on every bind of this row.
			val bitmap: Bitmap? = bringAutoCompleteUser.profileImageFetcher.fetchImage()
			if (bitmap != null) {
				profilePictureView.setImageBitmap(bitmap)
			} else {
				profilePictureView.setImageResource(dummyDrawableId)
			}
		} else {
			profilePictureView.setImageResource(dummyDrawableId)
		}

		return view
	}

	data class BringAutoCompleteUser(public val user: BringUser? = null,
	                                     public val name: String? = null,
	                                     private val fallbackEmail: String? = null,
	                                     public val profileImageFetcher: ProfileImageFetcher? = null)
	{

		public val isBringUser: Boolean = user != null
		public val email: String? get() = user?.email ?: fallbackEmail

		/**
		 * The Filter does not override convertResultToString, so a picked entry is written into
		 * the text field as this e-mail, or as "" when there is none.
		 */
		override fun toString(): String = email ?: ""

		public interface ProfileImageFetcher {
			public fun fetchImage(): Bitmap?
		}

	}

}
