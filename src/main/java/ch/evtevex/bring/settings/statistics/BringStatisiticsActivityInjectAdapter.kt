/*
 * Performs Dagger 1 member injection for BringStatisiticsActivity. attach must run first: it asks
 * the Linker for a binding for each injected field plus a members-only binding for
 * BringMvpBaseActivity, and getDependencies reports them all as member-injection dependencies.
 * injectMembers then copies each binding's instance into the activity's lateinit fields and lets
 * the supertype binding fill the base class fields. get builds a new activity and injects it the
 * same way.
 */
package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.base.activities.base.BringMvpBaseActivity
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.icons.BringIconLoader
import dagger.internal.Binding
import dagger.internal.Linker

// Dagger 1 finds this adapter by its "$$InjectAdapter" class name
class `BringStatisiticsActivity$$InjectAdapter` : Binding<BringStatisiticsActivity>("ch.evtevex.bring.settings.statistics.BringStatisiticsActivity", "members/ch.evtevex.bring.settings.statistics.BringStatisiticsActivity", false, BringStatisiticsActivity::class.java) {
	private var presenter: Binding<StatisticsPresenter>? = null
	private var localizationSystem: Binding<BringLocalizationSystem>? = null
	private var iconLoader: Binding<BringIconLoader>? = null
	private var googleAnalyticsTracker: Binding<BringGoogleAnalyticsTracker>? = null
	private var supertype: Binding<BringMvpBaseActivity<*, *>>? = null

	@Suppress("UNCHECKED_CAST")
	override fun attach(linker: Linker) {
		// Keys are the fully qualified type names of the injected fields.
		presenter = linker.requestBinding("ch.evtevex.bring.settings.statistics.StatisticsPresenter", BringStatisiticsActivity::class.java, javaClass.classLoader) as Binding<StatisticsPresenter>
		localizationSystem = linker.requestBinding("ch.evtevex.bring.catalog.BringLocalizationSystem", BringStatisiticsActivity::class.java, javaClass.classLoader) as Binding<BringLocalizationSystem>
		iconLoader = linker.requestBinding("ch.evtevex.bring.lib.icons.BringIconLoader", BringStatisiticsActivity::class.java, javaClass.classLoader) as Binding<BringIconLoader>
		googleAnalyticsTracker = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker", BringStatisiticsActivity::class.java, javaClass.classLoader) as Binding<BringGoogleAnalyticsTracker>
		// The members/ key asks only for field injection of the base class, not for a way to
		// construct it.
		supertype = linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringMvpBaseActivity", BringStatisiticsActivity::class.java, javaClass.classLoader, false, true) as Binding<BringMvpBaseActivity<*, *>>
	}

	override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
		injectMembersBindings.add(presenter)
		injectMembersBindings.add(localizationSystem)
		injectMembersBindings.add(iconLoader)
		injectMembersBindings.add(googleAnalyticsTracker)
		injectMembersBindings.add(supertype)
	}

	override fun get(): BringStatisiticsActivity {
		val result = BringStatisiticsActivity()
		injectMembers(result)
		return result
	}

	override fun injectMembers(`object`: BringStatisiticsActivity) {
		// The !! calls throw if attach has not run; the subclass fields are set before the base
		// class fields.
		`object`.presenter = this.presenter!!.get()
		`object`.localizationSystem = this.localizationSystem!!.get()
		`object`.iconLoader = this.iconLoader!!.get()
		`object`.googleAnalyticsTracker = this.googleAnalyticsTracker!!.get()
		this.supertype!!.injectMembers(`object`)
	}
}
