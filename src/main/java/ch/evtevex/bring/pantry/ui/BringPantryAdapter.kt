/*
 * Turns pantry cells into view holders by integer view type: 1 is a section header, 2 a pantry
 * item, 0 loading, 3 no more predictions, 5 offline and 4 the empty activator. Every item holder
 * gets the same two click subjects and every state holder the same reload relay, so subscribers
 * see all taps through these three fields. Binding renders only section and item cells.
 */
package ch.evtevex.bring.pantry.ui

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.pantry.databinding.ViewBringPantryItemBinding
import ch.evtevex.bring.pantry.databinding.ViewBringPantrySectionBinding

import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.subjects.PublishSubject

internal class BringPantryAdapter(
    val context: BringPantryActivity,
    val bringIconLoader: BringIconLoader,
    val localizationSystem: BringLocalizationSystem
) : BringBaseRecyclerViewAdapter() {

  /**
   * This subject is handed to every item holder, so one subscription here covers taps from all
   * rows.
   */
  val itemClicked: PublishSubject<BringPantryItemViewModel> = PublishSubject.create()
  val itemActionsClicked: PublishSubject<BringPantryItemViewModel> = PublishSubject.create()
  /**
   * This relay is handed to every state holder as its action relay; only the offline layout is
   * given a button id from resources.
   */
  val reloadPantryIntent: PublishRelay<Boolean> = PublishRelay.create()

  /**
   * The view type must match a cell's viewType, for example 2 for BringPantryItemCell and 4 for
   * BringPantryEmptyActivatorCell. Any number outside 0 to 5 throws.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
    1 -> BringPantrySectionViewHolder(ViewBringPantrySectionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    2 -> BringPantryItemViewHolder(
        binding = ViewBringPantryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        bringIconLoader = bringIconLoader,
        localizationSystem = localizationSystem,
        itemClicked = itemClicked,
        itemActionsClicked = itemActionsClicked
    )

    3 -> BringSimpleStateViewHolder(
        containerView = LayoutInflater.from(context).inflate(R.layout.content_pantry_state_no_more_predictions, parent, false),
        actionButtonId = 0,
        actionClickedRelay = reloadPantryIntent
    )

    0 -> BringSimpleStateViewHolder(
        containerView = LayoutInflater.from(context).inflate(R.layout.content_state_loading, parent, false),
        actionButtonId = 0,
        actionClickedRelay = reloadPantryIntent
    )

    4 -> BringPantryEmptyActivatorViewHolder(
        LayoutInflater.from(context).inflate(R.layout.view_bring_pantry_empty_activator, parent, false)
    )

    // Unlike the other state views, this one passes the btnTryAgain id together with
    // reloadPantryIntent.
    5 -> BringSimpleStateViewHolder(
        containerView = LayoutInflater.from(context).inflate(R.layout.content_base_state_offline, parent, false),
        actionButtonId = R.id.btnTryAgain,
        actionClickedRelay = reloadPantryIntent
    )

    else -> throw IllegalStateException("pantry view type $viewType unknown")
  }

  /**
   * The base binding runs first. The casts then rely on viewType and cell agreeing, so a cell
   * whose viewType points at another holder class fails with ClassCastException. Types 0, 3 and 5
   * have no branch here.
   */
  override fun onBindViewCellWithPayloads(holder: RecyclerView.ViewHolder, viewType: Int, cell: BringRecyclerViewCell, payloads: List<Any>) {
    super.onBindViewCellWithPayloads(holder, viewType, cell, payloads)
    when (viewType) {
      1 -> (holder as BringPantrySectionViewHolder).render(cell as BringPantrySectionCell)
      2 -> (holder as BringPantryItemViewHolder).render(cell as BringPantryItemCell)
      // Only checks the holder type; there is no data to bind.
      4 -> {
        holder as BringPantryEmptyActivatorViewHolder //nothing
      }
    }
  }

  /**
   * Renders a section title, switching between a fixed 22sp size and the layout's own size.
   */
  internal class BringPantrySectionViewHolder(private val binding: ViewBringPantrySectionBinding) : BringBaseViewHolder<BringPantrySectionCell>(binding) {

    /**
     * Read once at construction, before any render changes it; TextView.textSize is in pixels,
     * hence the PX unit when the size is restored.
     */
    private val defaultTitleSize = binding.etPantrySectionTitle.textSize

    override fun render(cellItem: BringPantrySectionCell, payloads: Bundle) {
      with(binding) {
        etPantrySectionTitle.text = getString(cellItem.title)
        // Sections without the bigger font get the layout's original title size back.
        if (cellItem.hasBiggerFontSize) {
          etPantrySectionTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
        } else {
          etPantrySectionTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTitleSize)
        }
      }
    }
  }

  /**
   * Plain holder whose inflated layout needs no binding.
   */
  internal class BringPantryEmptyActivatorViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
