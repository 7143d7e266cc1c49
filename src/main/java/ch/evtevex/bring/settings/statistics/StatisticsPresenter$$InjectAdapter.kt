/*
 * Builds StatisticsPresenter for Dagger's runtime bindings. attach resolves one binding for each
 * of the three stores the constructor needs, plus the member-injection binding of
 * MvpBasePresenter. getDependencies reports those bindings to the linker. get builds the presenter
 * from the three store instances and then runs member injection. attach must run first, because
 * every other method reads the lateinit fields it sets.
 */
package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.lib.rest.service.BringLocalListStore
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import dagger.internal.Binding
import dagger.internal.Linker

// Dagger looks this adapter up by its generated class name
class `StatisticsPresenter$$InjectAdapter` : Binding<StatisticsPresenter>("ch.evtevex.bring.settings.statistics.StatisticsPresenter", "members/ch.evtevex.bring.settings.statistics.StatisticsPresenter", false, StatisticsPresenter::class.java) {
	/**
	 * Each of these is set only in attach; reading one earlier throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var statisticsLocalStore: Binding<StatisticsLocalStore>
	private lateinit var userStore: Binding<BringLocalUserStore>
	private lateinit var listStore: Binding<BringLocalListStore>
	private lateinit var supertype: Binding<MvpBasePresenter<*>>

	override fun attach(linker: Linker) {
		statisticsLocalStore = linker.requestBinding("ch.evtevex.bring.settings.statistics.StatisticsLocalStore", StatisticsPresenter::class.java, javaClass.classLoader) as Binding<StatisticsLocalStore>
		userStore = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserStore", StatisticsPresenter::class.java, javaClass.classLoader) as Binding<BringLocalUserStore>
		listStore = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalListStore", StatisticsPresenter::class.java, javaClass.classLoader) as Binding<BringLocalListStore>
		// The members/ prefix asks for MvpBasePresenter's member injection, not for an instance,
		// which matches the members key this adapter registers under.
		supertype = linker.requestBinding("members/com.hannesdorfmann.mosby3.mvp.MvpBasePresenter", StatisticsPresenter::class.java, javaClass.classLoader, false, true) as Binding<MvpBasePresenter<*>>
	}

	/**
	 * Constructor arguments go into getBindings, while the supertype goes into
	 * injectMembersBindings because it only injects into an existing object.
	 */
	override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
		getBindings.add(statisticsLocalStore)
		getBindings.add(userStore)
		getBindings.add(listStore)
		injectMembersBindings.add(supertype)
	}

	/**
	 * The presenter is constructed before any field injection, so the supertype's members are set
	 * only after the constructor has finished.
	 */
	override fun get(): StatisticsPresenter {
		val statisticsPresenter = StatisticsPresenter(statisticsLocalStore.get(), userStore.get(), listStore.get())
		injectMembers(statisticsPresenter)
		return statisticsPresenter
	}

	override fun injectMembers(presenter: StatisticsPresenter?) {
		supertype.injectMembers(presenter)
	}

}
