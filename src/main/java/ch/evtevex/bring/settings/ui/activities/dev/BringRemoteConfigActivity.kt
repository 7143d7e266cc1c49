/*
 * Developer settings screen that lists remote config keys with their effective values and lets the
 * user override them. initRemoteConfig reads the defaults XML, applies stored overrides, puts
 * experiment settings first, and assigns the result to filteredRemoteConfigs, whose setter pushes
 * the list to the adapter. Each row is shown as a switch or a text field depending on its value.
 * Edits go through storeRemoteConfigOverride, which rewrites the overrides map, evicts the feature
 * manager cache, swaps the edited cell in both lists and calls triggerRebirth. The search box
 * narrows the list, and the reset menu item clears every override and rebuilds the list.
 */
package ch.evtevex.bring.settings.ui.activities.dev

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.featuretoggles.BringFeatureManager
import ch.evtevex.bring.features.experiments.BringExperimentPreferences
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfigOverrides
import ch.evtevex.bring.lib.preferences.BringAppSettings
import ch.evtevex.bring.settings.databinding.ActivitySettingRemoteConfigBinding
import ch.evtevex.bring.settings.databinding.ViewRemoteConfigSwitchBinding
import ch.evtevex.bring.settings.databinding.ViewRemoteConfigTextBinding
import ch.evtevex.bring.utils.extensions.orDefault
import ch.evtevex.bring.utils.extensions.searchEnterObserver
import com.jakewharton.rxbinding4.view.longClicks
import com.jakewharton.rxbinding4.widget.checkedChanges
import org.xmlpull.v1.XmlPullParser
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject

class BringRemoteConfigActivity : BringBaseActivity(), SearchView.OnQueryTextListener {

	@Inject
	internal lateinit var bringAppSettings: BringAppSettings

	@Inject
	lateinit var bringPhoenix: BringPhoenix

	@Inject
	lateinit var experimentPreferences: BringExperimentPreferences

	@Inject
	lateinit var featureManager: BringFeatureManager

	/**
	 * Inflated on first access, which is the setContentView call in onCreate.
	 */
	val viewBinding: ActivitySettingRemoteConfigBinding by lazy(LazyThreadSafetyMode.NONE) {
		ActivitySettingRemoteConfigBinding.inflate(layoutInflater)
	}

	var searchViewMenu: MenuItem? = null
	private val adapter by lazy { Adapter() }

	/**
	 * Example: key "show_promo_banner" with value "true" gives keys [show, promo, banner], name
	 * "Show Promo Banner" and the SWITCH type.
	 */
	data class RemoteConfigCell(val key: String, val currentValue: String) : BringRecyclerViewCell {
		private val switchValues: Set<String> = setOf("false", "true")
		/**
		 * The match is exact and case-sensitive, so "True" or "1" is shown as an editable text
		 * field.
		 */
		private val type: Type = if (currentValue in switchValues) Type.SWITCH else Type.EDIT_TEXT
		val keys: List<String> = key.split("_")

		@SuppressLint("DefaultLocale")
		val name: String = keys.joinToString(separator = " ") { it.capitalize(Locale.getDefault()) }

		/**
		 * Adapter.onCreateViewHolder turns this ordinal back into the Type, so both sides follow
		 * the enum order.
		 */
		override val viewType: Int = type.ordinal
		override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is RemoteConfigCell && other.key == this.key
		/**
		 * The adapter treats cells with the same key as one item and re-renders them only when the
		 * value differs.
		 */
		override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = other is RemoteConfigCell && other.currentValue == this.currentValue

		enum class Type { SWITCH, EDIT_TEXT }
	}

	var allRemoteConfigs: List<RemoteConfigCell> = emptyList()
	/**
	 * The initializer sets the backing field directly, so only later assignments render. Each
	 * assignment renders the list and scrolls back to the top once rendering completes.
	 */
	var filteredRemoteConfigs: List<RemoteConfigCell> = allRemoteConfigs
		set(value) {
			adapter.render(value) {
				viewBinding.rvRemoteConfigs.layoutManager?.scrollToPosition(0)
			}
			field = value
		}

	override val screenTrackingName: String? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(viewBinding)

		setDefaultToolbar()
		viewBinding.rvRemoteConfigs.adapter = adapter

		initRemoteConfig()
	}

	override fun onCreateOptionsMenu(menu: Menu?): Boolean {
		super.onCreateOptionsMenu(menu)
		menuInflater.inflate(R.menu.bring_remote_config_override_menu, menu)
		searchViewMenu = menu?.findItem(R.id.app_bar_search)
		val searchView = searchViewMenu?.actionView as? SearchView
		searchView?.setOnQueryTextListener(this)
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			// Writing an empty map removes every override. The cache is evicted so feature lookups
			// read the cleared state before the list is rebuilt from the XML defaults.
			R.id.menu_reset -> {
				searchViewMenu?.collapseActionView()
				setRemoteConfigOverrides(emptyMap())
				featureManager.evictCache()
				initRemoteConfig()

				return true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	override fun onQueryTextSubmit(query: String?): Boolean {
		Timber.d("Submitted $query")
		return true
	}

	override fun onQueryTextChange(newText: String?): Boolean {
		// A query matches when any underscore-separated segment contains it, ignoring case.
		// "PROMO" matches "show_promo_banner", but "promo_b" matches nothing because no segment
		// contains an underscore. A null query keeps the full list.
		val filteredRemoteConfigKeys = newText?.let { query -> allRemoteConfigs.filter { remoteConfig -> remoteConfig.keys.any { it.contains(query, true) } } }
		filteredRemoteConfigs = filteredRemoteConfigKeys ?: allRemoteConfigs
		return true
	}

	/**
	 * Does nothing when no cell has been rendered yet or when the value did not change. A blank
	 * value removes the override for the key, and any other value replaces it.
	 */
	private fun storeRemoteConfigOverride(remoteConfig: RemoteConfigCell?, newValue: String) {
		if (remoteConfig == null) {
			return
		}
		if (remoteConfig.currentValue == newValue) {
			// value didn't change, do nothing
			return
		}

		// The stored map is copied before editing, and the whole map is then written back.
		val remoteConfigOverrides = bringAppSettings.remoteConfigOverrides.overrides.toMutableMap()
		if (newValue.isBlank()) {
			// empty value, clear override
			remoteConfigOverrides.remove(remoteConfig.key)
		} else {
			// save new value
			remoteConfigOverrides[remoteConfig.key] = newValue
		}
		setRemoteConfigOverrides(remoteConfigOverrides)
		featureManager.evictCache()

		// copy re-runs the property initializers, so the new cell's type follows the new value.
		val newRemoteConfig = remoteConfig.copy(currentValue = newValue)
		// Cells are matched by identity, so only the instance the view holder rendered is
		// replaced. Assigning this list re-renders the adapter.
		filteredRemoteConfigs = filteredRemoteConfigs.map {
			// Matches by identity, so only the instance the view holder rendered is replaced.
			// allRemoteConfigs is updated the same way.
			if (remoteConfig === it) newRemoteConfig else it
		}
		allRemoteConfigs = allRemoteConfigs.map { if (remoteConfig === it) newRemoteConfig else it }
		bringPhoenix.triggerRebirth(this, viewBinding.clDevSettings, false)
	}

	/**
	 * Stores the overrides under the key the remote config overrides are read from.
	 */
	private fun setRemoteConfigOverrides(overrides: Map<String, String>) {
		bringAppSettings.bringPreferences.writeMapPreference("dev-remote-config-overrides", overrides)
	}

	/**
	 * The parser pairs each "value" tag with the most recent "key" tag. A value seen before any
	 * key is skipped.
	 */
	fun initRemoteConfig() {
		val defaultRemoteConfig = mutableListOf<RemoteConfigCell>()
		val parser = resources.getXml(R.xml.remote_config_defaults)
		val remoteConfigOverrides = bringAppSettings.remoteConfigOverrides.overrides

		var key: String? = null
		while (parser.eventType != XmlPullParser.END_DOCUMENT) {
			if (parser.eventType == XmlPullParser.START_TAG) {
				if (parser.name == "key") {
					key = parser.nextText()
				}
				if (parser.name == "value") {
					val value = parser.nextText()
					if (key != null) {
						// The stored override for the key is combined with the XML value through
						// orDefault.
						val overrideValue = remoteConfigOverrides[key].orDefault(value)
						// values of 40 chars or more are not shown
						if (overrideValue.length < 40) {
							defaultRemoteConfig.add(RemoteConfigCell(key, overrideValue))
						}
					}
				}
			}
			// nextText leaves the parser on the END_TAG, so this call moves on to the next event.
			parser.next()
		}
		parser.close()
		// add experiments list
		allRemoteConfigs = experimentPreferences.readUserSettingsExperiments().map { (key, value) ->
			RemoteConfigCell(key, value)
		} + defaultRemoteConfig.toList().reversed()
		filteredRemoteConfigs = allRemoteConfigs
	}

	inner class Adapter : BringBaseRecyclerViewAdapter() {
		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
			// Uses the ordinal from RemoteConfigCell.viewType.
			return when (RemoteConfigCell.Type.values()[viewType]) {
				RemoteConfigCell.Type.SWITCH -> {
					val binding = ViewRemoteConfigSwitchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
					SwitchTextViewHolder(binding)
				}
				RemoteConfigCell.Type.EDIT_TEXT -> {
					val binding = ViewRemoteConfigTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
					EditTextViewHolder(binding)
				}
			}
		}
	}

	inner class SwitchTextViewHolder(private val binding: ViewRemoteConfigSwitchBinding) : BringBaseViewHolder<RemoteConfigCell>(binding) {
		private var remoteConfig: RemoteConfigCell? = null

		init {
			// skipInitialValue drops the first emission when subscribing. Later programmatic
			// changes from render still emit, but they match currentValue and are ignored.
			binding.swRemoteConfig
				.checkedChanges()
				.skipInitialValue()
				.doOnNext { storeRemoteConfigOverride(remoteConfig, it.toString()) }
				.subscribe()
				.let { addDisposable(it) }

			// A long click copies the row's key to the clipboard and shows a snackbar.
			binding.root.longClicks()
				.doOnNext { ch.evtevex.bring.base.extensions.showSnackAndCopyToClipboard(itemView, "Key", remoteConfig!!.key) }
				.subscribe()
				.let { addDisposable(it) }
		}

		override fun render(cellItem: RemoteConfigCell, payloads: Bundle) {
			with(cellItem) {
				// The cell is assigned before isChecked is set, so the resulting change is
				// compared against this cell's value. For example, a "true" cell emits true, which
				// equals "true", and nothing is stored.
				remoteConfig = this
				binding.swRemoteConfig.text = name
				binding.swRemoteConfig.isChecked = java.lang.Boolean.parseBoolean(currentValue)
			}
		}
	}

	inner class EditTextViewHolder(private val binding: ViewRemoteConfigTextBinding) : BringBaseViewHolder<RemoteConfigCell>(binding) {
		private var remoteConfig: RemoteConfigCell? = null

		init {
			// Text is stored only after a cell has been rendered, and submitting blank text clears
			// the override.
			binding.tlRemoteConfig.editText?.searchEnterObserver()
				?.filter { remoteConfig != null }
				?.doOnNext { storeRemoteConfigOverride(remoteConfig, it) }
				?.subscribe()
				?.let { addDisposable(it) }

			binding.root.longClicks()
				.doOnNext { ch.evtevex.bring.base.extensions.showSnackAndCopyToClipboard(itemView, "Key", remoteConfig!!.key) }
				.subscribe()
				.let { addDisposable(it) }
		}

		override fun render(cellItem: RemoteConfigCell, payloads: Bundle) {
			with(cellItem) {
				remoteConfig = this
				binding.tlRemoteConfig.hint = name
				// Shows the effective value, which is either the override or the XML default.
				binding.tlRemoteConfig.editText?.setText(currentValue)
			}
		}
	}
}
