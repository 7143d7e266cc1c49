/*
 * Displays a list's members in a RecyclerView. Each row is inflated from view_listsettings_member,
 * and its three child views are looked up and wrapped in a ViewListsettingsMemberBinding. A
 * MembersViewHolder then renders one MemberCell into that binding, using the Picasso instance that
 * the adapter hands to every holder it creates. The layout and this lookup must stay in step,
 * because any missing child view makes row creation throw.
 */
package ch.evtevex.bring.settings.ui.lists.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ch.evtevex.bring.R
import ch.evtevex.bring.base.extensions.load
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.views.BringProfilePictureView
import ch.evtevex.bring.settings.databinding.ViewListsettingsMemberBinding
import com.squareup.picasso.Picasso
import android.widget.TextView

class BringListSettingsMembersAdapter(private val picasso: Picasso) : BringBaseRecyclerViewAdapter() {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    val itemView = layoutInflater.inflate(R.layout.view_listsettings_member, parent, false)
    // Id of the first child view that could not be found, reported in the exception below
    var missingId = R.id.bringProfilePictureView
    // The lookups are nested so that missingId always names the first view that was not found,
    // since it only moves forward after the previous view is confirmed.
    val profilePictureView =
      ViewBindings.findChildViewById<BringProfilePictureView>(itemView, R.id.bringProfilePictureView)
    if (profilePictureView != null) {
      missingId = R.id.tvUserEmail
      val tvUserEmail = ViewBindings.findChildViewById<TextView>(itemView, R.id.tvUserEmail)
      if (tvUserEmail != null) {
        missingId = R.id.tvUserName
        val tvUserName = ViewBindings.findChildViewById<TextView>(itemView, R.id.tvUserName)
        if (tvUserName != null) {
          val binding = ViewListsettingsMemberBinding(
            itemView as ConstraintLayout,
            profilePictureView,
            tvUserEmail,
            tvUserName
          )
          return MembersViewHolder(binding, picasso)
        }
      }
    }
    // This is reached only when a child view is absent, so that view's resource name goes into the
    // exception message.
    val resourceName = itemView.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  class MembersViewHolder(
    private val binding: ViewListsettingsMemberBinding,
    private val picasso: Picasso
  ) : BringBaseViewHolder<MemberCell>(binding) {
    override fun render(cellItem: MemberCell, payloads: Bundle) {
      // The request built by the load extension for this user is delivered into the profile
      // picture view before the texts are set.
      picasso.load(cellItem.user)
        .into(binding.bringProfilePictureView)
      val user = cellItem.user
      val name = user.name
      binding.tvUserName.text = name
      // A blank name, such as one made only of spaces, is still written but its row is hidden.
      binding.tvUserName.visibility = if (user.name.isBlank()) View.GONE else View.VISIBLE
      val usermail = user.email
      binding.tvUserEmail.text = usermail
    }
  }
}
