/*
 * Binds an AssistantListCell to a row that shows the list name, tinted by link state. Clicks are
 * subscribed to once, in the constructor. render stores the cell's id and link state in fields
 * that the click filter reads at click time. Only rows last rendered as NOT_LINKED emit their id
 * to listClicked.
 */
package ch.evtevex.bring.activities.settings.lists

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.activities.settings.lists.LinkState.LINKED_TO_ANOTHER
import ch.evtevex.bring.activities.settings.lists.LinkState.LINKED_TO_CURRENT
import ch.evtevex.bring.activities.settings.lists.LinkState.NOT_LINKED

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.disposables.Disposable

import kotlinx.android.extensions.LayoutContainer

internal class AssistantListViewHolder internal constructor(
  override val containerView: View,
  listClicked: PublishRelay<String>,
  parent: ViewGroup
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

  /**
   * Stays null until the first render, so clicks before then emit nothing.
   */
  private var partnerListId: String? = null
  // Emits the list id on clicks of unlinked lists until the parent is detached
  private val subscribe: Disposable = RxView.clicks(containerView)
      .takeUntil(RxView.detaches(parent))
      .filter { partnerListId != null && linkState == NOT_LINKED }
      .map { partnerListId }
      .subscribe(listClicked)!!
  /**
   * Starts as NOT_LINKED, but clicks stay filtered out until render also sets partnerListId.
   */
  private var linkState: LinkState = NOT_LINKED

  fun render(linkedListCell: AssistantListCell) {
    containerView.findViewById<TextView>(android.R.id.text1).text = linkedListCell.assistantListName
    partnerListId = linkedListCell.assistantListId

    // This local linkState shadows the field, which is only updated at the end of render. For
    // example, LINKED_TO_CURRENT picks bring_green and blocks clicks.
    @ColorRes val resourceId = when (val linkState = linkedListCell.linkState) {
      NOT_LINKED -> ch.evtevex.bring.offers.R.color.bring_white
      LINKED_TO_CURRENT -> ch.evtevex.bring.offers.R.color.bring_green
      LINKED_TO_ANOTHER -> ch.evtevex.bring.base.R.color.bring_white_50
    }

    containerView.findViewById<TextView>(android.R.id.text1).setTextColor(
        ContextCompat.getColor(containerView.findViewById<TextView>(android.R.id.text1).context, resourceId))
    linkState = linkedListCell.linkState
  }
}
