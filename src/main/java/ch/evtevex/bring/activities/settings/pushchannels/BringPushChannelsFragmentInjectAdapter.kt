/*
 * Creates and member-injects BringPushChannelsFragment for the Dagger linker. attach looks up
 * bindings for the three injected fields and for the members binding of PreferenceFragmentCompat,
 * and getDependencies reports all four. injectMembers copies each binding's instance into the
 * matching field and then runs the supertype's injection. attach must run before getDependencies,
 * get or injectMembers, because the binding fields stay null until then and the !! calls would
 * throw.
 */
package ch.evtevex.bring.activities.settings.pushchannels

import androidx.preference.PreferenceFragmentCompat

import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringNetworkUtil
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore

import dagger.internal.Binding
import dagger.internal.Linker

/**
 * The constructor passes the provide key, the members key, false for not singleton, and the
 * fragment class as the requirer.
 */
@Suppress("UNCHECKED_CAST")
class `BringPushChannelsFragment$$InjectAdapter` : Binding<BringPushChannelsFragment>("ch.evtevex.bring.activities.settings.pushchannels.BringPushChannelsFragment", "members/ch.evtevex.bring.activities.settings.pushchannels.BringPushChannelsFragment", false, BringPushChannelsFragment::class.java) {
	private var localUserSettingsStore: Binding<BringLocalUserSettingsStore>? = null
	private var bringNetworkUtil: Binding<BringNetworkUtil>? = null
	private var googleAnalyticsTracker: Binding<BringGoogleAnalyticsTracker>? = null
	private var supertype: Binding<PreferenceFragmentCompat>? = null
	override fun attach(linker: Linker) {
		localUserSettingsStore = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore", BringPushChannelsFragment::class.java, javaClass.classLoader) as Binding<BringLocalUserSettingsStore>
		bringNetworkUtil = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringNetworkUtil", BringPushChannelsFragment::class.java, javaClass.classLoader) as Binding<BringNetworkUtil>
		googleAnalyticsTracker = linker.requestBinding("ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker", BringPushChannelsFragment::class.java, javaClass.classLoader) as Binding<BringGoogleAnalyticsTracker>
		// The members/ key asks for field injection of the supertype; the false and true flags let
		// it have no injections and mark it as a library binding.
		supertype = linker.requestBinding("members/androidx.preference.PreferenceFragmentCompat", BringPushChannelsFragment::class.java, javaClass.classLoader, false, true) as Binding<PreferenceFragmentCompat>
	}

	/**
	 * All four go into injectMembersBindings and none into getBindings, since each is only used
	 * for field injection.
	 */
	override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
		injectMembersBindings.add(localUserSettingsStore!!)
		injectMembersBindings.add(bringNetworkUtil!!)
		injectMembersBindings.add(googleAnalyticsTracker!!)
		injectMembersBindings.add(supertype!!)
	}

	override fun get(): BringPushChannelsFragment {
		val result = BringPushChannelsFragment()
		injectMembers(result)
		return result
	}

	override fun injectMembers(bringPushChannelsFragment: BringPushChannelsFragment) {
		bringPushChannelsFragment.localUserSettingsStore = localUserSettingsStore!!.get()
		bringPushChannelsFragment.bringNetworkUtil = bringNetworkUtil!!.get()
		bringPushChannelsFragment.googleAnalyticsTracker = googleAnalyticsTracker!!.get()
		supertype!!.injectMembers(bringPushChannelsFragment)
	}
}
