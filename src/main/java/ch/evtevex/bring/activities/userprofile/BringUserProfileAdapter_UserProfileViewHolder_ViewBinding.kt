/*
 * Connects UserProfileViewHolder's three @BindView fields to views in the row. Construction looks
 * up each id in the given view and assigns it, and unbind clears the holder reference and the
 * fields. Utils.findRequiredViewAsType throws when an id is missing or the view is not of the
 * requested type.
 */
package ch.evtevex.bring.activities.userprofile

import android.support.annotation.UiThread
import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import ch.evtevex.bring.R
import ch.evtevex.bring.base.views.BringUserProfileView

class `BringUserProfileAdapter$UserProfileViewHolder_ViewBinding` @UiThread constructor(target: BringUserProfileAdapter.UserProfileViewHolder,
                                                                                      view: View) : Unbinder {
  private var target: BringUserProfileAdapter.UserProfileViewHolder? = target

  init {
    this.target!!.ivUserProfilePicture = Utils.findRequiredViewAsType(view, R.id.ivUserProfilePicture, "field 'ivUserProfilePicture'",
        BringUserProfileView::class.java)
    this.target!!.tvUserName = Utils.findRequiredViewAsType(view, R.id.tvUserName, "field 'tvUserName'", TextView::class.java)
    this.target!!.tvUserEmail = Utils.findRequiredViewAsType(view, R.id.tvUserEmail, "field 'tvUserEmail'", TextView::class.java)
  }

  override fun unbind() {
    // Unbinding twice throws, since the first call cleared target.
    val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

    this.target = null

    target.ivUserProfilePicture = null
    target.tvUserName = null
    target.tvUserEmail = null
  }
}
