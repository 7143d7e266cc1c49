/*
 * Decides per list whether each collapsible home view section starts open or closed. Saved states
 * are read from a snapshot taken at construction and reloaded only after this class saves, so
 * changes written through other BringHomeViewSettings instances go unseen until then. Each
 * section's getter and saver must use the same string key. A section's default applies when no
 * list UUID is given or nothing was saved.
 */
package ch.evtevex.bring.homeview.common

import ch.evtevex.bring.core.catalogextension.BringCatalogExtensionManager
import ch.evtevex.bring.core.listcontent.model.BringSection
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.utils.toLocale
import ch.evtevex.bring.wallet.common.BringWalletManager
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import timber.log.Timber
import javax.inject.Inject

class BringHomeViewManager @Inject constructor(
    private val homeViewSettings: BringHomeViewSettings,
    private val userSettings: BringUserSettings,
    private val catalogExtensionManager: BringCatalogExtensionManager,
    private val walletManager: BringWalletManager,
    private val remoteConfig: BringRemoteConfiguration
) {
    /**
     * Cached snapshot of the saved states; only saveSectionOpenState refreshes it.
     */
    private var listsViewState = homeViewSettings.getListsViewState()

    fun savePromotedSectionClosed(sectionId: String) {
        homeViewSettings.savePromotedSectionClosed(sectionId)
    }

    /**
     * Default catalog sections and promoted sections the user closed are always shown closed. Any
     * other section opens only if the extension for the current article language lists the same
     * sectionId with initiallyOpen true; a null anywhere along that chain gives false.
     */
    fun shouldRenderCatalogSectionOpen(section: BringSection): Boolean {
        if (section.isDefaultCatalogSection) {
            return false
        }

        if (homeViewSettings.isPromotedSectionClosed(section.sectionId)) {
            return false
        }

        return catalogExtensionManager.getCatalogExtensionsForArticleCatalogLanguage(userSettings.currentListArticleLanguage.toLocale())
            ?.sections
            ?.find { it.sectionId == section.sectionId }
            ?.initiallyOpen == true
    }

    fun isRecentlySectionOpen(listUuid: String?): Boolean {
        return getSectionOpenState(listUuid, "Zuletzt verwendet", true)
    }

    /**
     * A null UUID, an unknown list or a section that was never saved all fall back to
     * defaultState.
     */
    private fun getSectionOpenState(currentListUuid: String?, sectionId: String, defaultState: Boolean): Boolean {
        return currentListUuid?.let { listUuid ->
            listsViewState.listViewStates[listUuid]?.lastOpenStates?.get(sectionId)
        } ?: defaultState
    }

    fun saveRecentlySectionOpenState(listUuid: String?, open: Boolean) {
        saveSectionOpenState(listUuid, "Zuletzt verwendet", open)
    }

    fun saveOffersSectionOpenState(listUuid: String?, open: Boolean) {
        saveSectionOpenState(listUuid, "OffersOnMain", open)
    }

    fun saveWalletSectionOpenState(listUuid: String?, open: Boolean) {
        saveSectionOpenState(listUuid, "WalletOnMain", open)
    }

    fun saveSuggestionsSectionOpenState(listUuid: String?, open: Boolean) {
        saveSectionOpenState(listUuid, "SuggestionsOnMain", open)
    }

    private fun saveSectionOpenState(listUuid: String?, sectionId: String, open: Boolean) {
        // With a null UUID nothing is written and the cache stays unchanged.
        listUuid?.let {
            homeViewSettings.saveListMainSectionsLastOpenState(listUuid, sectionId, open)
            // Re-reading keeps the cache in step with the just-written preference, so the next
            // getter sees the new value.
            listsViewState = homeViewSettings.getListsViewState()
            Timber.i("$sectionId is ${if (open) "open" else "closed"}")
        }
    }

    fun isOffersSectionOpen(listUuid: String?): Boolean {
        return getSectionOpenState(
            listUuid,
            "OffersOnMain",
            remoteConfig.getBooleanFromRemoteConfig("offers_on_main_start_open")
        )
    }

    fun isWalletSectionOpen(listUuid: String?, previous: List<BringLoyaltyCard>?): Boolean {
        // With no loyalty cards on main the default is closed, and with any cards both remaining
        // branches yield open; for example, two cards and a null previous give true.
        val defaultOpen = walletManager.loyaltyCardsOnMain.run {
            when {
                isEmpty() -> false
                previous.isNullOrEmpty() -> isNotEmpty()
                else -> true
            }
        }
        return getSectionOpenState(listUuid, "WalletOnMain", defaultOpen)
    }

    fun isSuggestionsSectionOpen(listUuid: String?): Boolean {
        return getSectionOpenState(listUuid, "SuggestionsOnMain", false)
    }

    fun isConnectRecommendationsSectionOpen(listUuid: String?): Boolean {
        return getSectionOpenState(listUuid, "MiniMarket", true)
    }

    fun saveConnectRecommendationsSectionOpenState(listUuid: String?, open: Boolean) {
        saveSectionOpenState(listUuid, "MiniMarket", open)
    }

}
