/*
 * Renders a section activator cell and sends the activator's link to openSpecialsLandingPageIntent
 * when the root view is tapped. On each tap, the click pipeline set up in init looks at the cell
 * that render last stored. It logs the feature-toggle trigger and the promoted-section click
 * before the link is emitted. Until the first render, no cell is stored, so the tracking block
 * does nothing.
 */
package ch.evtevex.bring.homeview.home.adapter.viewholders

import android.os.Bundle
import androidx.core.view.isVisible
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.featuretoggles.model.BringActivatorPerformanceOnMainFeatureToggle
import ch.evtevex.bring.homeview.databinding.ViewActivatorSectionBinding
import ch.evtevex.bring.homeview.home.cell.SectionActivatorCell
import ch.evtevex.bring.homeview.tracking.BringPromotedSectionTrackingManager
import ch.evtevex.bring.homeview.tracking.BringPromotedSectionTrackingManager.PromotedSectionTrigger
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.featuretoggles.tracking.FeatureToggleTrackingManager
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

class BringActivatorSectionViewHolder(
    val binding: ViewActivatorSectionBinding,
    val picasso: Picasso,
    val featureToggleTrackingManager: FeatureToggleTrackingManager,
    val featureToggleActivatorPerformanceOnMain: BringActivatorPerformanceOnMainFeatureToggle,
    promotedSectionTracker: BringPromotedSectionTrackingManager,
    openSpecialsLandingPageIntent: PublishRelay<String>,
) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {

    var activatorCell: SectionActivatorCell? = null

    init {
        // The cell is looked up on each click, so the most recently rendered cell is used
        addDisposable(binding.rootView.clicks()
            .mapCellIfNotNull(
                { activatorCell },
                { activator.link }
            )
            .doOnNext {
                // activatorCell is checked again at this point. A null cell skips both tracking
                // calls, and tracking finishes before subscribe passes the link on to the relay.
                activatorCell?.let {
                    val clickTriggerName = featureToggleActivatorPerformanceOnMain.activatorClickTriggerName
                    val trigger = PromotedSectionTrigger.ToggleFeatureActivatorClick(clickTriggerName)
                    // The trigger name from the toggle is used for both the toggle trigger and the
                    // section click trigger.
                    featureToggleTrackingManager.trackFeatureToggleTriggerOnlyOnce(featureToggleActivatorPerformanceOnMain, clickTriggerName)
                    promotedSectionTracker.trackActivatorClick(it.sectionId, it.campaign, trigger)
                }
            }
            .subscribe(openSpecialsLandingPageIntent)
        )
    }

    override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
        // Passing any cell other than SectionActivatorCell makes this cast fail with
        // ClassCastException.
        cellItem as SectionActivatorCell
        val activator = cellItem.activator

        binding.ivActivator.isVisible = activator.buttonImage.isNotNullOrBlank()
        // An image URL that is null or blank starts no load, and the image view stays hidden.
        cellItem.activator.buttonImage?.takeIf { it.isNotBlank() }?.let { picasso.load(it).into(binding.ivActivator) }

        // Text is assigned whenever it is non-null, but the view is shown only for non-blank
        // values.
        binding.tvActivatorTitle.isVisible = activator.title.isNotNullOrBlank()
        activator.title?.let { binding.tvActivatorTitle.text = it }

        binding.tvActivatorSubtitle.isVisible = activator.subtitle.isNotNullOrBlank()
        activator.subtitle?.let { binding.tvActivatorSubtitle.text = it }

        binding.tvActivatorButton.isVisible = activator.buttonText.isNotNullOrBlank()
        activator.buttonText?.let { binding.tvActivatorButton.text = it }

        // The cell is stored only after binding, so the next tap tracks and opens this cell's
        // link.
        activatorCell = cellItem
    }
}
