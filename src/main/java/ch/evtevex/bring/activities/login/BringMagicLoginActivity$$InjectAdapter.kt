/*
 * Dagger 1 member-injection binding for BringMagicLoginActivity. attach() must run first: it
 * resolves by key a binding for each of the five injected managers and for the BringBaseActivity
 * members, filling lateinit fields that get() and injectMembers() would otherwise throw on.
 * getDependencies() reports all six as members-injection dependencies and none as constructor
 * ones, since the activity has a no-argument constructor. injectMembers() sets the five fields,
 * then delegates to the supertype binding so base-class fields are filled too.
 */
package ch.evtevex.bring.activities.login

import ch.evtevex.bring.activities.lists.BringCreateListManager
import ch.evtevex.bring.auth.BringLoginManager
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.helpers.BringThemeManager
import ch.evtevex.bring.lib.helpers.BringUserSettings
import dagger.internal.Binding
import dagger.internal.Linker

@Suppress("UNCHECKED_CAST")
class `BringMagicLoginActivity$$InjectAdapter` : Binding<BringMagicLoginActivity>("ch.evtevex.bring.activities.login.BringMagicLoginActivity", "members/ch.evtevex.bring.activities.login.BringMagicLoginActivity", false, BringMagicLoginActivity::class.java) {

	private lateinit var loginManager: Binding<BringLoginManager>
	private lateinit var createListManager: Binding<BringCreateListManager>
	private lateinit var themeManager: Binding<BringThemeManager>
	private lateinit var userSettings: Binding<BringUserSettings>
	private lateinit var remoteConfig: Binding<BringRemoteConfiguration>
	private lateinit var supertype: Binding<BringBaseActivity>

	override fun attach(linker: Linker) {
		loginManager = linker.requestBinding("ch.evtevex.bring.auth.BringLoginManager", BringMagicLoginActivity::class.java, javaClass.classLoader) as Binding<BringLoginManager>
		createListManager = linker.requestBinding("ch.evtevex.bring.activities.lists.BringCreateListManager", BringMagicLoginActivity::class.java, javaClass.classLoader) as Binding<BringCreateListManager>
		themeManager = linker.requestBinding("ch.evtevex.bring.helpers.BringThemeManager", BringMagicLoginActivity::class.java, javaClass.classLoader) as Binding<BringThemeManager>
		userSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringMagicLoginActivity::class.java, javaClass.classLoader) as Binding<BringUserSettings>
		remoteConfig = linker.requestBinding("ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration", BringMagicLoginActivity::class.java, javaClass.classLoader) as Binding<BringRemoteConfiguration>
		// The members/ key asks for BringBaseActivity's field injector rather than a provider of
		// an instance, so base-class @Inject fields are handled by their own binding.
		supertype = linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringBaseActivity", BringMagicLoginActivity::class.java, javaClass.classLoader, false, true) as Binding<BringBaseActivity>
	}

	override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
		injectMembersBindings.add(loginManager)
		injectMembersBindings.add(createListManager)
		injectMembersBindings.add(themeManager)
		injectMembersBindings.add(userSettings)
		injectMembersBindings.add(remoteConfig)
		injectMembersBindings.add(supertype)
	}

	/**
	 * Builds a new activity on each call through its no-argument constructor, then fills its
	 * fields.
	 */
	override fun get(): BringMagicLoginActivity {
		val result = BringMagicLoginActivity()
		injectMembers(result)
		return result
	}

	/**
	 * Each dependency is read with get() at injection time, so the fields receive whatever those
	 * bindings provide at that moment.
	 */
	override fun injectMembers(`object`: BringMagicLoginActivity) {
		`object`.loginManager = loginManager.get()
		`object`.createListManager = createListManager.get()
		`object`.themeManager = themeManager.get()
		`object`.userSettings = userSettings.get()
		`object`.remoteConfig = remoteConfig.get()
		supertype.injectMembers(`object`)
	}

}
