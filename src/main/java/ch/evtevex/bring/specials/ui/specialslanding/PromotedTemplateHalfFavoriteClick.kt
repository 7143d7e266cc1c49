/*
 * Handles a tap on the like icon of a half-size promoted template cell. The icon's activated state
 * chooses the path. An active icon opens a confirmation dialog whose destructive button sends
 * RemoveFavorite to the relay. An inactive icon sends AddFavorite immediately. Both events copy
 * the same thirteen cell fields in one fixed order.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.R
import ch.evtevex.bring.base.views.BringDialog
import ch.evtevex.bring.specials.ui.event.SpecialsPromotedTemplateEvent
import ch.evtevex.bring.templates.ui.common.BringTemplateViewModelType

import com.jakewharton.rxrelay3.PublishRelay

/**
 * The holder provides the like view whose state is checked and the context for the dialog, and
 * favorite events go into the relay.
 */
class PromotedTemplateHalfFavoriteClick(
    private val holder: BringSpecialsLandingAdapter.PromotedTemplateHalfViewHolder,
    private val relay: PublishRelay<SpecialsPromotedTemplateEvent.FavoriteClick>,
) : Function1<PromotedTemplateCell, Unit> {
    override fun invoke(cell: PromotedTemplateCell) {
        // The like view's activated flag, not the cell, is taken as whether the template is
        // currently a favorite.
        when (holder.viewBinding.ivLike.isActivated) {
            true -> {
                val type = cell.type
                // Wrapping the emit in a closure delays it until the user confirms. The cell's
                // fields are read only when the destructive button fires.
                val positiveAction: () -> Unit = {
                    relay.accept(
                        SpecialsPromotedTemplateEvent.FavoriteClick.RemoveFavorite(
                            cell.likeCount,
                            cell.type,
                            cell.moduleTrackingConfig,
                            cell.cellTrackingConfig,
                            cell.title,
                            cell.uuid,
                            cell.attribution,
                            cell.contentSrcUrl,
                            cell.campaign,
                            cell.category,
                            cell.tags,
                            cell.isPromoted,
                            cell.isAd,
                        ),
                    )
                }
                // A RECIPE type selects the remove-from-collection text and button label. Any
                // other type selects the delete-template confirm text and yes label.
                val (titleId, deleteTitleId) = if (type == BringTemplateViewModelType.RECIPE) {
                    R.string.TEMPLATE_STREAM_REMOVE_RECIPE_FROM_COLLECTION to
                        R.string.TEMPLATE_STREAM_REMOVE_RECIPE_FROM_COLLECTION_YES
                } else {
                    R.string.TEMPLATE_STREAM_DELETE_TEMPLATE_CONFIRM to
                        R.string.TEMPLATE_STREAM_DELETE_TEMPLATE_YES
                }
                // The dialog is created on the holder's context.
                val builder = BringDialog.DialogBuilder(holder.context)
                builder.contentId = titleId
                builder.setDestructiveButton(deleteTitleId) {
                    positiveAction.invoke()
                }
                // The secondary button has no callback, so choosing it emits nothing from this
                // code.
                builder.setSecondaryButton(R.string.NO_CHANGED_MIND, null)
                builder.show()
            }

            // When the icon is not activated, the add event is emitted straight away with no
            // dialog.
            false -> {
                relay.accept(
                    SpecialsPromotedTemplateEvent.FavoriteClick.AddFavorite(
                        cell.likeCount,
                        cell.type,
                        cell.moduleTrackingConfig,
                        cell.cellTrackingConfig,
                        cell.title,
                        cell.uuid,
                        cell.attribution,
                        cell.contentSrcUrl,
                        cell.campaign,
                        cell.category,
                        cell.tags,
                        cell.isPromoted,
                        cell.isAd,
                    ),
                )
            }
        }
    }
}
