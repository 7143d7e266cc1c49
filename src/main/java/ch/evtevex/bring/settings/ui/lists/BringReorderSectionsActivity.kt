/*
 * Lets the user drag the sections of one list into a new order, mark sections as hidden and save
 * both settings for that list. onCreate reads the list id from the intent, then fills the adapter
 * with cells built from the stored order and hidden sections. The adapter holds all edits, and the
 * original values are read once through the lazy properties. Back, up and save compare the
 * adapter's state with those originals through hasNoChanges. saveAndClose writes only the parts
 * that differ, runs the writes one after another, then closes.
 */
package ch.evtevex.bring.settings.ui.lists

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.helpers.ProgressBarComposeable
import ch.evtevex.bring.base.views.BringDialog.DialogBuilder
import ch.evtevex.bring.base.views.showSuccessToast
import ch.evtevex.bring.catalog.BringCatalogTranslationFileLoader
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.listcontent.BringCatalogManager
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.settings.R
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.utils.rx.ApplySchedulers
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber

class BringReorderSectionsActivity : BringBaseActivity() {

	@Inject
	internal lateinit var bringLocalUserSettingsStore: BringLocalUserSettingsStore

	@Inject
	internal lateinit var bringUserSettings: BringUserSettings

	@Inject
	internal lateinit var catalogManager: BringCatalogManager

	@Inject
	internal lateinit var listContentManager: BringListContentManager

	@Inject
	lateinit var googleAnalyticsTracker: BringGoogleAnalyticsTracker

	/**
	 * Stays null until onCreate reads it from the intent, so the lazy properties below must not be
	 * read before that.
	 */
	private var listUuid: String? = null

	lateinit var bringLocalizationSystem: BringLocalizationSystem

	private val adapter = BringReorderSectionsAdapter()

	// Loaded on first access, after injection and after listUuid has been read from the intent
	private val currenHiddenSections: List<String> by lazy { bringUserSettings.getUserHiddenSectionsForList(listUuid) }
	/**
	 * Each lazy value is read once and kept as a snapshot, and later change checks compare against
	 * it rather than reading the settings again.
	 */
	private val currentSectionOrder: List<String> by lazy { catalogManager.getSectionOrderForListUuid(listUuid) }

	override val screenTrackingName: String = "/ReorderSectionsView"

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.bring_change_category_order_menu, menu)
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean =
		when {
			// The toolbar's up button goes through onBackPressed, so it also asks about unsaved
			// changes.
			item.itemId == android.R.id.home -> {
				onBackPressed()
				true
			}
			item.itemId == R.id.save         -> {
				saveAndClose()
				true
			}
			item.itemId == R.id.actionResetCategoryOrder -> {
				resetOrder()
				true
			}
			else                             -> super.onOptionsItemSelected(item)
		}

	override fun onBackPressed() {
		// Closes at once when nothing changed; otherwise asks whether to save or discard.
		if (hasNoChanges()) close()
		else DialogBuilder(this).apply {
			setTitle(getString(R.string.DIALOG_UNSAVED_CHANGES_TITLE))
			setPrimaryButton(R.string.DIALOG_UNSAVED_CHANGES_OPTION_SAVE) { saveAndClose() }
			setAlertButton(R.string.DIALOG_UNSAVED_CHANGES_OPTION_DISCARD) { close() }
		}.show()
	}


	private fun close() {
		finish()
		overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_bring_simple_recyclerview_with_title)


		listUuid = intent.getStringExtra("listUuid")
		// Without a list id nothing can be loaded, and returning here keeps the lazy settings from
		// being read with a null id.
		if (listUuid == null) {
			finish()
			return
		}

		setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setDisplayShowHomeEnabled(true)

		overridePendingTransition(R.anim.anim_in, R.anim.anim_out)

		findViewById<TextView>(R.id.tvTitle).text = getString(R.string.ORDER_TEXT)

		val language = bringLocalUserSettingsStore.getListArticleLanguage(listUuid!!)
		val rvList = findViewById<RecyclerView>(R.id.rvList)
		rvList.setHasFixedSize(true)
		rvList.layoutManager = LinearLayoutManager(this)
		// Must be set before getCells, which uses it to label each section.
		bringLocalizationSystem = BringLocalizationSystem(BringCatalogTranslationFileLoader(this), language)

		// This is the first read of both lazy properties.
		val cells = getCells(currentSectionOrder, currenHiddenSections)
		rvList.adapter = adapter
		adapter.render(cells)

		// Attaching the touch helper is what makes the rows draggable.
		adapter.touchHelper.attachToRecyclerView(rvList)
	}

	private fun resetOrder() {
		DialogBuilder(this).apply {
			setTitle(R.string.RESET)
			setMessage(R.string.RESET_ORDER_TEXT)
			setPrimaryButton(R.string.YES) {
				// Only the adapter is changed; nothing is stored until save, so a later back press
				// sees the difference and asks first.
				adapter.render(
						getCells(
								catalogManager.getDefaultSectionOrder(bringLocalUserSettingsStore.getListArticleLanguage(listUuid!!)),
								emptyList<String>()
						)
				)
			}
			setSecondaryButton(R.string.NO) { }
		}.show()
	}

	/**
	 * Builds one cell per section id, in the given order, flagged hidden when it appears in
	 * hiddenSections. For order [a, b] and hidden [b], a is shown and b is hidden; hidden ids that
	 * are not in order get no cell.
	 */
	private fun getCells(order: List<String>, hiddenSections: List<String>): List<BringReorderSectionsAdapter.SectionCell> =
		order.map { section ->
			BringReorderSectionsAdapter.SectionCell(
					BringReorderSectionsAdapter.SectionItem(
							section,
							bringLocalizationSystem.getLocalizedString(section),
							hiddenSections.contains(section)
					)
			)
		}

	private fun saveAndClose() {
		val selectedListUuid = listUuid
		if (hasNoChanges() || selectedListUuid == null) {
			close()
			return
		}

		val reorderedSections = adapter.getReorderedItems()
		// Null entries from the adapter are dropped before the comparison and the write.
		val hiddenSections = adapter.getHiddenSections().filterNotNull()
		val tasks = mutableListOf<Single<*>>()
		// Only changed settings are written: if just the hidden sections changed, tasks holds a
		// single write.
		if (reorderedSections != currentSectionOrder) {
			val setCategories = bringLocalUserSettingsStore
					.setUserSectionOrderForList(selectedListUuid, reorderedSections)
			tasks.add(setCategories)
		}
		if (hiddenSections != currenHiddenSections) {
			val setSections = bringLocalUserSettingsStore
					.setUserHiddenSectionsForList(selectedListUuid, hiddenSections)
			tasks.add(setSections)
		}

		showProgressDialog()
		// concat runs the writes in sequence, and toList waits until all of them finish before the
		// success handler runs.
		val mapToTrue = Single
				.concat(tasks)
				.compose(ApplySchedulers.applySchedulersFlowable2())
				.compose(ProgressBarComposeable.progressBarAndErrorToastFlowable2(this))
				.toList()
				.map { true }
				.subscribe({
							   // The in-memory list content is reordered only when the edited list
							   // is the user's current list.
							   if (bringUserSettings.bringListUuid == selectedListUuid) {
								   listContentManager.reorderSections(reorderedSections)
							   }

							   showSuccessToast(getText(R.string.OK_GREAT))
							   close()
						   }) { throwable -> Timber.e(throwable, "failed to set list ordering on backend") }
		addDisposable(mapToTrue)
	}

	/**
	 * Hidden sections are compared by their elements and their count, ignoring order: a stored [x,
	 * y] and an adapter [y, x] count as unchanged.
	 */
	private fun hasNoChanges() = currentSectionOrder == adapter.getReorderedItems() && adapter.getHiddenSections().containsAll(currenHiddenSections) && adapter.getHiddenSections().size == currenHiddenSections.size
}
