/*
 * Builds the rows from BringLocalizationSystem.ARTICLE_LANGUAGES, labels each with a localized
 * country string, sorts them by that label and marks the list's stored language. Tapping a row
 * starts an RxJava chain: the store saves the code for the list, ChangeListCatalogSyncFunction
 * syncs that list, and ChangeListCatalogDoneConsumer closes the activity. The sync step reads this
 * activity's injected bringListSyncManager, so injection must be done before a tap. The click
 * listener and the adapter's getView share selectedItemPosition to decide which row is drawn bold
 * and selected.
 */
package ch.evtevex.bring.settings.ui.lists

import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.BringCoreModelResetter
import ch.evtevex.bring.core.catalog.BringCatalogManager
import ch.evtevex.bring.core.listcontent.rest.service.BringListSyncManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.settings.databinding.ActivityBringChangeArticleLanguageBinding
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.utils.rx.ApplySchedulers
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.presentation.applySystemInset
import ch.evtevex.common.presentation.applySystemInsetsAsPadding

import javax.inject.Inject

import timber.log.Timber

/**
 * Lets the user pick the article language of one list. A pick stores it (the list catalog changes
 * with it), syncs the list again and closes the screen; an error closes it as well.
 */
class BringChangeArticleLanguageActivity : BringBaseActivity() {
    /**
     * No locking is used because the binding is only read on the UI thread, in onCreate and in the
     * posted click work.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBringChangeArticleLanguageBinding.inflate(layoutInflater)
    }
    @Inject
    lateinit var catalogManager: BringCatalogManager
    @Inject
    lateinit var firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker
    @Inject
    lateinit var bringUserSettings: BringUserSettings
    @Inject
    lateinit var bringLocalUserSettingsStore: BringLocalUserSettingsStore
    @Inject
    lateinit var bringLocalizationSystem: BringLocalizationSystem
    /**
     * Left public because ChangeListCatalogSyncFunction reads it from outside this class.
     */
    @Inject
    lateinit var bringListSyncManager: BringListSyncManager
    @Inject
    lateinit var bringModelResetter: BringCoreModelResetter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding)
        setDefaultToolbar()
        overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
        val languageIds = BringLocalizationSystem.ARTICLE_LANGUAGES
        // Without a list UUID there is nothing to edit, so an error toast shows and onCreate
        // returns before any row is built.
        val currentlyShownListUuid = intent.getStringExtra("listUuid") ?: run {
            showToastDialog(ToastDialogType.GENERIC_ERROR)
            finish()
            return
        }
        // Rows whose code equals this value get isSelected = true.
        val selectedLanguage = bringLocalUserSettingsStore.bringUserSettings.getListArticleLanguageOrDefault(
            currentlyShownListUuid)
        // Codes not named in the when get the EN_US label. Sorting happens after mapping, so
        // adapter positions follow the display text, not the order of ARTICLE_LANGUAGES.
        val languages = languageIds.map {
            BringListArticleLanguage(
                languageCode = it,
                languageTextToBeDisplayed = getString(
                    when (it) {
                        "EN_US" -> R.string.COUNTRY_EN_US
                        "EN_AU" -> R.string.COUNTRY_EN_AU
                        "EN_CA" -> R.string.COUNTRY_EN_CA
                        "EN_GB" -> R.string.COUNTRY_EN_GB
                        "DE_DE" -> R.string.COUNTRY_DE_DE
                        "DE_CH" -> R.string.COUNTRY_DE_CH
                        "DE_AT" -> R.string.COUNTRY_DE_AT
                        "ES_ES" -> R.string.COUNTRY_ES_ES
                        "FR_FR" -> R.string.COUNTRY_FR_FR
                        "FR_CH" -> R.string.COUNTRY_FR_CH
                        "IT_IT" -> R.string.COUNTRY_IT_IT
                        "IT_CH" -> R.string.COUNTRY_IT_CH
                        "NL_NL" -> R.string.COUNTRY_NL_NL
                        "PL_PL" -> R.string.COUNTRY_PL_PL
                        "PT_BR" -> R.string.COUNTRY_PT_BR
                        "RU_RU" -> R.string.COUNTRY_RU_RU
                        "SV_SE" -> R.string.COUNTRY_SV_SE
                        "NB_NO" -> R.string.COUNTRY_NB_NO
                        "TR_TR" -> R.string.COUNTRY_TR_TR
                        "HU_HU" -> R.string.COUNTRY_HU_HU
                        else -> R.string.COUNTRY_EN_US
                    }
                ),
                isSelected = it == selectedLanguage
            )
        }.sortedBy { it.languageTextToBeDisplayed }
        // This is a position in the sorted list. It is -1 when no code equals the stored language,
        // and then no row is drawn bold.
        var selectedItemPosition = languages.indexOfFirst { it.isSelected }
        // ArrayAdapter writes each item's toString() into tvListName of
        // view_article_catalog_list_item.
        val listArrayAdapter = object : ArrayAdapter<BringListArticleLanguage>(
            this,
            R.layout.view_article_catalog_list_item,
            R.id.tvListName,
            languages) {

            // Rows are recycled, so the typeface and the selected state are set both ways on every
            // bind. Otherwise a reused bold row would keep its bold text.
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val listItem = super.getView(position, convertView, parent)
                val listName = listItem.findViewById<TextView>(R.id.tvListName)
                listName.typeface = if (position == selectedItemPosition)
                    Typeface.DEFAULT_BOLD
                else Typeface.DEFAULT
                listItem.isSelected = position == selectedItemPosition
                return listItem
            }
        }
        viewBinding.bringChangeArticleLanguageListView.adapter = listArrayAdapter
        viewBinding.bringChangeArticleLanguageListView.onItemClickListener =
                AdapterView.OnItemClickListener { _, _, position, _ ->
                    viewBinding.bringChangeArticleLanguageListView.post {
                        // Updating the captured var and notifying the adapter moves the bold row
                        // to the tap at once, before the backend call returns.
                        selectedItemPosition = position
                        listArrayAdapter.notifyDataSetChanged()
                        val selectedArticleLanguage: BringListArticleLanguage = languages[position]

                        // doFinally further down dismisses this dialog on both success and error.
                        showProgressDialog()

                        val languageCodeTarget = selectedArticleLanguage.languageCode

                        // The language is stored on the backend (which changes the list catalog
                        // locally), then the list is synced again and the screen closes. Progress
                        // is hidden on the UI scheduler whatever the outcome.
                        addDisposable(
                                bringLocalUserSettingsStore.setListArticleLanguage(currentlyShownListUuid,
                                        languageCodeTarget)
                                        .doOnSuccess {
                                            Timber.i("set article language to $languageCodeTarget on backend")
                                            firebaseAnalyticsTracker.trackGAEvent("changeArticleLanguage", languageCodeTarget, null)

                                            // The active catalog language changes only when the
                                            // edited list is the user's current list. Other lists
                                            // only get the stored value.
                                            if (currentlyShownListUuid == bringUserSettings.bringListUuid) {
                                                bringLocalizationSystem.setCurrentActiveLanguage(languageCodeTarget)
                                            }
                                        }
                                        .flatMap(ChangeListCatalogSyncFunction(this, currentlyShownListUuid))
                                        .subscribeOn(ApplySchedulers.ioScheduler2)
                                        .observeOn(ApplySchedulers.uiScheduler2)
                                        .doFinally { dismissProgressDialog() }
                                        .subscribe(ChangeListCatalogDoneConsumer(this)) {
                                            // Progress has already been dismissed by doFinally at
                                            // this point.
                                            Timber.e(it, "failed to set list catalog language on backend")
                                            // On failure the screen closes as well.
                                            finish()
                                        })
                    }
                }
        // Marks the stored language's row as checked in the ListView at start, in addition to the
        // bold typeface that getView applies.
        viewBinding.bringChangeArticleLanguageListView.setItemChecked(selectedItemPosition, true)

        // Apply WindowInsets to consume space of system bars
        val toolbar = viewBinding.appbar.toolbar
        // The toolbar takes the top system inset so it is not drawn under the status bar.
        toolbar.applySystemInset(this)

        val listView = viewBinding.bringChangeArticleLanguageListView
        // The bottom inset becomes list padding, so the last rows can scroll above the navigation
        // bar.
        listView.applySystemInsetsAsPadding(InsetApplyMode.BOTTOM)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow closes the screen without changing anything.
        if (android.R.id.home == item.itemId) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * isSelected is fixed when the rows are built. Later taps change selectedItemPosition, not
     * this flag.
     */
    data class BringListArticleLanguage(
            val languageCode: String,
            val languageTextToBeDisplayed: String,
            val isSelected: Boolean) {

        // Shown as the item text by the ArrayAdapter
        override fun toString(): String = languageTextToBeDisplayed
    }

    /**
     * Name under which this screen is reported to tracking.
     */
    override val screenTrackingName: String
        get() = "/ChangeArticleLanguageView"
}
