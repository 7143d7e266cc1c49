/*
 * Persists the choices made in the personalisation wizard and re-renders its pages. observeEvent
 * maps every WizardEvent to one Single that stores the value through BringPersonalisationManager.
 * It then rebuilds the whole page list with calculateCells on the main thread and hands it to the
 * attached view. calculateCells reads the values back from the stores observeEvent writes, so each
 * render shows the latest saved choices.
 */
package ch.evtevex.bring.settings.ui.personalisation

import ch.evtevex.bring.base.mvp.BringMvpBasePresenter
import ch.evtevex.bring.base.personalisation.BringPersonalisationManager
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell
import ch.evtevex.bring.settings.ui.personalisation.BringPersonalisationWizardActivity.ViewType
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker
import ch.evtevex.bring.base.model.BringPurchaseStyle
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.Locale
import javax.inject.Inject

class BringPersonalisationWizardPresenter @Inject constructor(
    val userBehaviourTracker: BringUserBehaviourTracker,
    val personalisationManager: BringPersonalisationManager,
) : BringMvpBasePresenter<BringPersonalisationWizardView>() {
    /**
     * Read on every calculateCells call, so changing it only shows at the next render.
     */
    var hideDiscoverPage = false
    /**
     * Stores each choice made on the wizard pages (theme locally and in the user settings, list
     * style and grouping as preferences) and shows the pages again with the new values.
     */
    fun observeEvent(events: Observable<WizardEvent>): Observable<Boolean> =
        events.flatMapSingle { event ->
            when (event) {
                is WizardEvent.ThemeChanged -> {
                    // Locale.ROOT keeps the stored name independent of the device language.
                    val themeName = event.newTheme.name.lowercase(Locale.ROOT)
                    // Written before the Single below is created, so the render that follows reads
                    // the new theme from this key.
                    personalisationManager.personalisationPreferences.sharedPreferences.edit()
                        .putString("current-theme", themeName)
                        .apply()
                    personalisationManager.updateUserSetting("theme", themeName)
                }
                is WizardEvent.ListStyleChanged ->
                    personalisationManager.updateListStylePreference(event.listStyle, true)
                is WizardEvent.PurchaseStyleChanged ->
                    personalisationManager.updatePurchaseStylePreference(
                        if (event.grouped) BringPurchaseStyle.GROUPED else BringPurchaseStyle.UNGROUPED,
                        true
                    )
            }
        }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { ifViewAttached { view -> view.render(calculateCells(), 0) } }

    /**
     * listOfNotNull drops the null from takeIf, so with hideDiscoverPage true only three cells
     * remain.
     */
    fun calculateCells(): List<BringRecyclerViewCell> = listOfNotNull(
        BringStaticCell(ViewType.INTRODUCTION),
        ThemeCell(BringPersonalisationManager.translateValueToApplicationTheme(personalisationManager.personalisationPreferences.sharedPreferences.getString("current-theme", null))),
        ListAppearanceCell(personalisationManager.listStyle, personalisationManager.purchaseStyle),
        BringStaticCell(ViewType.DISCOVER).takeIf { !hideDiscoverPage },
    )
}
