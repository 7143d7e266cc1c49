/*
 * Shows an item's settings screen with two preferences: one opens an icon picker and one opens a
 * section picker, each given the item and list from the fragment arguments. All item data is read
 * through the injected presenter. Summaries are filled in on start and again whenever the bus
 * delivers an item detail change, but only between onStart and onStop, while the fragment is
 * registered.
 */
package ch.evtevex.bring.activities.itemdetail.pager

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.preference.Preference

import ch.evtevex.bring.R
import ch.evtevex.bring.activities.BringAssignSectionActivity
import ch.evtevex.bring.activities.assignicon.BringAssignIconActivity
import ch.evtevex.bring.base.activities.base.BringBasePreferenceFragment
import ch.evtevex.bring.base.views.showErrorToast
import ch.evtevex.bring.base.views.showOfflineToast
import ch.evtevex.bring.core.itemdetails.BringLocalListItemDetailStore
import ch.evtevex.bring.networking.BringNetworkUtil

import com.squareup.otto.Bus
import com.squareup.otto.Subscribe

import javax.inject.Inject

class ItemDetailsSettingsPreferencesFragment : BringBasePreferenceFragment() {

	@Inject internal lateinit var presenter: ItemDetailsSettingsPresenter
	@Inject lateinit var bus: Bus

	/**
	 * Read once from the arguments on first access and cached; yields null when there are no
	 * arguments or no such key.
	 */
	private val listUuid: String? by lazy {
		arguments?.getString("listUuid")
	}

	private val itemId: String? by lazy {
		arguments?.getString("itemId")
	}

	/**
	 * Missing arguments give null, and null == true is false, so the default is false.
	 */
	private val isAd: Boolean by lazy {
		arguments?.getBoolean("isAd", false) == true
	}

	private lateinit var changeIconPref: Preference
	private lateinit var changeSectionPref: Preference

	override var screenTrackingName: String? = null

	override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {

		addPreferencesFromResource(R.xml.itemdetailsettings)

		// Each click handler returns true, so the click counts as handled even when no activity is
		// started.
		changeIconPref = findPreference("bringItemDetailsTabSettings_changeIcon").apply {
			onPreferenceClickListener = Preference.OnPreferenceClickListener {

				if (!BringNetworkUtil.isConnected(activity!!)) {
					showOfflineToast(activity)
				}
				itemId?.let { itemId ->
					if (presenter.nordaDexItemByItemId(itemId) != null) {
						val changeUserListItemIconIntent = Intent(activity, BringAssignIconActivity::class.java)
						changeUserListItemIconIntent.putExtra("itemKey", this@ItemDetailsSettingsPreferencesFragment.itemId)
						changeUserListItemIconIntent.putExtra("listUuid", listUuid)
						startActivity(changeUserListItemIconIntent)

						activity?.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
					}
				}
				true
			}
		}
		changeSectionPref = findPreference("bringItemDetailsTabSettings_changeSection").apply {
			onPreferenceClickListener = Preference.OnPreferenceClickListener {
				if (!BringNetworkUtil.isConnected(activity!!)) {
					showErrorToast(activity, getText(R.string.ERROR_NETWORK))
				}
				itemId?.let { itemId ->
					presenter.getSection(itemId)?.let { currentSection ->
						val changeSectionIntent = Intent(activity, BringAssignSectionActivity::class.java).also {
							it.putExtra("bringItemKey", itemId)
							it.putExtra("bringItemName", presenter.getItemName(itemId))
							it.putExtra("bringListUuid", listUuid)
							it.putExtra("currentSectionName", currentSection.name)
						}
						startActivity(changeSectionIntent)
						activity?.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
					}
				}
				true
			}
		}

		// Ad items cannot have their icon changed, so the preference is hidden for them.
		changeIconPref.isVisible = !isAd
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val v = super.onCreateView(inflater, container, savedInstanceState)

		listView.setPadding(0, 0, 0, 0)

		return v
	}

	@Subscribe fun onItemDetailsChanged(itemDetailChangedEvent: BringLocalListItemDetailStore.ItemDetailChangedEvent) {
		// Otto calls subscribers on the thread that posted the event, so the summary update is
		// posted to the main looper.
		Handler(Looper.getMainLooper()).post({ updateSummaries() })
	}

	override fun onStart() {
		super.onStart()

		// Events posted while stopped are missed; the updateSummaries call below catches up on
		// each start.
		bus.register(this)

		updateSummaries()
	}

	override fun onStop() {
		super.onStop()

		bus.unregister(this)
	}

	private fun updateSummaries() {
		itemId?.let {
			val iconName = presenter.getUserIconName(it)
			// Empty when the item is no longer in the list content.
			changeIconPref.summary = iconName

			// With no section found, the previous section summary is left in place.
			presenter.getSection(it)?.name?.let { sectionName ->
				changeSectionPref.summary = sectionName
			}
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
