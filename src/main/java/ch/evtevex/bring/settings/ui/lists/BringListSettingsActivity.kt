/*
 * Shows the settings screen for one list, where the user can rename it, pick its theme, or delete
 * it (or exit it when shared). onCreate looks the list up by the "listUuid" intent extra, stores
 * it in userList, fills the theme selector, labels the delete button by list status, and adds the
 * settings fragment. onStart subscribes to the selector's impressions and to both button click
 * streams. Save runs through updateBringList. Delete runs through a confirmation dialog, then
 * exitFromBringList, then a fresh main view. Every handler after onCreate reads userList.
 */
package ch.evtevex.bring.settings.ui.lists

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import ch.evtevex.bring.base.activities.nordaDexMainViewActivityClass
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.views.BringDialog
import ch.evtevex.bring.base.views.showErrorToast
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.base.views.showGenericSuccessToast
import ch.evtevex.bring.common.sync.BringMainSyncManager
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.model.BringListStatus
import ch.evtevex.bring.core.model.BringUserList
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.listthemes.BringSponsoredListsManager
import ch.evtevex.bring.listthemes.common.BringThemeManager
import ch.evtevex.bring.listthemes.view.BringThemeSelector
import ch.evtevex.bring.location.BringLocationManager
import ch.evtevex.bring.networking.BringSyncResult
import ch.evtevex.bring.settings.R
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.utils.extensions.addNewAndClearTaskFlags
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

class BringListSettingsActivity : BringBaseActivity() {

	@Inject
	internal lateinit var googleAnalyticsTracker: BringGoogleAnalyticsTracker

	@Inject
	internal lateinit var sponsoredListsManager: BringSponsoredListsManager

	@Inject
	lateinit var listsManager: BringListsManager

	@Inject
	lateinit var bringUserSettings: BringUserSettings

	@Inject
	lateinit var bringThemeManager: BringThemeManager

	@Inject
	lateinit var mainSyncManager: BringMainSyncManager

	@Inject
	lateinit var locationManager: BringLocationManager

	/**
	 * Assigned only once the lookup in onCreate succeeds; onSave, confirmExitFromList and
	 * exitFromList read it without a check.
	 */
	private lateinit var userList: BringUserList

	override val screenTrackingName: String = "/BringListSettingsView"

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			android.R.id.home -> {
				onBackPressed()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_bring_list_settings)
		setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setDisplayShowHomeEnabled(true)
		val listUuId = intent.getStringExtra("listUuid")
		val userList = listsManager.getUserList(listUuId)
		// An unknown or missing uuid ends the screen here, before any view is filled or the
		// fragment is added.
		if (userList == null) {
			showGenericErrorToast(this)
			finish()
			return
		}
		this.userList = userList
		val currentTheme = bringThemeManager.getThemeByKey(userList.listTheme)
		findViewById<BringThemeSelector>(R.id.themeSelector).themes = bringThemeManager.getAllThemes(locationManager.country)
		findViewById<BringThemeSelector>(R.id.themeSelector).selectTheme(currentTheme)
		findViewById<BringThemeSelector>(R.id.themeSelector).isDirty = true
		findViewById<BringThemeSelector>(R.id.themeSelector).setListName(userList.listName)
		val listStatus = listsManager.nordaDexListStatus(userList.listUuid)
		// SHARED gives EXIT_LIST; any other status gives DELETE_LIST. confirmExitFromList repeats
		// this check for its message and event name.
		val btnTitleId = if (BringListStatus.SHARED == listStatus) R.string.EXIT_LIST else R.string.DELETE_LIST
		findViewById<Button>(R.id.btnListSettingsDelete).setText(btnTitleId)
		val listSettingsFragment = BringListSettingsFragment().apply {
			arguments = Bundle().apply {
				putString("listUuid", userList.listUuid)
			}
		}
		// After a recreation the fragment manager has restored the settings fragment already.
		if (savedInstanceState == null) {
			supportFragmentManager.beginTransaction()
					.add(R.id.settingsContainer, listSettingsFragment)
					.commit()
		}
	}

	override fun onStart() {
		// The subscriptions are made here and handed to addDisposable; impression errors are
		// swallowed by the empty error handler.
		super.onStart()

		// promoted list impression tracking
		addDisposable(findViewById<BringThemeSelector>(R.id.themeSelector).impressionTracker
				.subscribe({ theme -> sponsoredListsManager.trackPromotedListCarouselImpression(theme) },
						{ }))
		// The work runs in doOnNext, so an exception from confirmExitFromList reaches the error
		// handler, is only logged, and ends that click subscription.
		addDisposable(findViewById<Button>(R.id.btnListSettingsDelete).clicks()
				.doOnNext { confirmExitFromList() }
				.subscribe({ }, { Timber.e(it, "Error while deleting list") }))
		addDisposable(findViewById<Button>(R.id.btnListSettingsSave).clicks()
				.doOnNext { onSave() }
				.subscribe({ }, { Timber.e(it, "Error while saving list settings") }))
	}

	private fun onSave() {
		// Only the first component of selectedTheme is sent as the theme.
		val theme = findViewById<BringThemeSelector>(R.id.themeSelector).selectedTheme.component1()
		val listName = findViewById<BringThemeSelector>(R.id.themeSelector).listname
		// isBlank rejects both "" and "   ", so neither the progress dialog nor the request starts
		// for such names.
		if (listName.isBlank()) {
			val errorMessage = getString(R.string.ERROR_NO_LISTNAME)
			showErrorToast(this, errorMessage)
			return
		}
		showProgressDialog()
		// updateBringList emits a Boolean. observeOn moves the handlers to the main thread for the
		// dialog and toasts. true shows success and closes the screen. false shows an error and
		// leaves the screen open for another try.
		addDisposable(listsManager.updateBringList(userList.listUuid, listName, theme)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess {
					dismissProgressDialog()
					if (it) {
						showGenericSuccessToast(this)
						finish()
					} else {
						showGenericErrorToast(this)
					}
				}
				.doOnError {
					// The error path must also dismiss the dialog, since doOnSuccess never runs on
					// failure.
					dismissProgressDialog()
					showGenericErrorToast(this)
				}
				.subscribe({ Timber.d("Updated list successfully") }, { Timber.e(it, "Could not update list") }))
	}

	private fun confirmExitFromList() {
		val listStatus = listsManager.nordaDexListStatus(userList.listUuid)
		val text = if (BringListStatus.SHARED == listStatus) R.string.EXIT_CONFIRM else R.string.DELETE_CONFIRM
		val gaEventName = if (BringListStatus.SHARED == listStatus) "Exit" else "Delete"
		val builder = BringDialog.DialogBuilder(this)
		builder.setTitle(R.string.SETTING_LIST_SETTINGS)
		builder.setMessage(text)
		// Only the YES action tracks the event and starts the exit; the progress dialog shown here
		// is dismissed inside exitFromList's handlers.
		builder.setAlertButton(R.string.YES) {
			googleAnalyticsTracker.trackEvent("ListSettings", gaEventName)
			showProgressDialog()
			exitFromList()
		}
		builder.setSecondaryButton(R.string.NO_CHANGED_MIND, null)
		builder.show()
	}

	private fun exitFromList() {
		// Without a stored user uuid the method returns before any request is made.
		val userUuid = bringUserSettings.bringUserUuid ?: return

		addDisposable(listsManager.exitFromBringList(userList.listUuid, userUuid)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess {
					dismissProgressDialog()
					// A SyncFailed result still counts as success for the Single, so the error
					// toast is shown and then the subscribe callback navigates to the main view
					// anyway.
					if (it is BringSyncResult.SyncFailed) {
						showErrorToast(this, R.string.ERROR)
					}
				}
				.subscribe(
						{ goToMainViewActivity() },
						{
							// A thrown error is the only path that stays on this screen.
							dismissProgressDialog()
							showErrorToast(this, R.string.ERROR)
						}))
	}

	private fun goToMainViewActivity() {
		// The intent gets the flags from addNewAndClearTaskFlags before it starts, and the custom
		// animations replace the default transition.
		val intent = Intent(this, nordaDexMainViewActivityClass())
		intent.addNewAndClearTaskFlags()
		startActivity(intent)
		overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
	}

	companion object

}
