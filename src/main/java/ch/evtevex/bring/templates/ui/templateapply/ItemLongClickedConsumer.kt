/*
 * Opens the item detail screen for a long-pressed ingredient. The event's list uuid, item id,
 * spec, altSection and altIcon are passed as intent extras.
 */
package ch.evtevex.bring.templates.ui.templateapply

import android.content.Intent

import ch.evtevex.bring.templates.ui.templatecreate.itemdetail.BringTemplateItemDetailActivity

import io.reactivex.rxjava3.functions.Consumer

class ItemLongClickedConsumer constructor(private val interactor: BringTemplateApplyInteractor) : Consumer<TemplateApplyIngredientEvent> {
    override fun accept(t: TemplateApplyIngredientEvent) = with(t) {
        with(interactor.templateApplyNavigator) {
            // The detail mode 0 and isUserItem false are fixed here, and only the item fields come
            // from the event. The screen is started without a result, so nothing comes back to
            // this screen.
            activity.startActivity(
                    Intent(activity, BringTemplateItemDetailActivity::class.java)
                            .putExtra("templateItemDetailMode", 0)
                            .putExtra("bringListUuid", listUuid)
                            .putExtra("itemId", itemId)
                            .putExtra("spec", spec)
                            .putExtra("altSection", altSection)
                            .putExtra("altIcon", altIcon)
                            .putExtra("isUserItem", false))
        }
    }
}
