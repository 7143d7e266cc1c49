/*
 * Connects MenuItemViewHolder's four @BindView fields to views in its row. Construction looks up
 * each id in the given view and assigns the result, and unbind drops the holder reference along
 * with those fields. Utils.findRequiredView* throws when an id is missing or has the wrong type.
 */
package ch.evtevex.bring.activities.userprofile

import android.support.annotation.UiThread
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import ch.evtevex.bring.R

class `BringUserProfileAdapter$MenuItemViewHolder_ViewBinding` @UiThread constructor(target: BringUserProfileAdapter.MenuItemViewHolder, view: View) : Unbinder {
  private var target: BringUserProfileAdapter.MenuItemViewHolder? = target

  init {
    this.target!!.ivMenuItemIcon = Utils.findRequiredViewAsType(view, R.id.ivMenuItemIcon, "field 'ivMenuItemIcon'", ImageView::class.java)
    this.target!!.tvMenuItemLabel = Utils.findRequiredViewAsType(view, R.id.tvMenuItemLabel, "field 'tvMenuItemLabel'", TextView::class.java)
    this.target!!.tvMenuItemBadge = Utils.findRequiredViewAsType(view, R.id.tvMenuItemBadge, "field 'tvMenuItemBadge'", TextView::class.java)
    this.target!!.viewDivider = Utils.findRequiredView(view, R.id.viewDivider, "field 'viewDivider'")
  }

  override fun unbind() {
    // A second unbind throws here, because the first one set target to null.
    val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

    this.target = null

    target.ivMenuItemIcon = null
    target.tvMenuItemLabel = null
    target.tvMenuItemBadge = null
    target.viewDivider = null
  }
}
