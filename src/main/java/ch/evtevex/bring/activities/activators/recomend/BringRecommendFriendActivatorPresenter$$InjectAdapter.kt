/*
 * Lets the Dagger object graph build BringRecommendFriendActivatorPresenter. attach() resolves
 * bindings for the three constructor arguments and for the base presenter's members, and
 * getDependencies() reports them to the graph. get() calls the constructor with the three resolved
 * instances, then injectMembers() passes the new object to the supertype binding. attach() must
 * run first, because every other method dereferences these fields with !! and throws while they
 * are still null.
 */
package ch.evtevex.bring.activities.activators.recomend

import ch.evtevex.bring.activities.activators.BringBaseActivatorPresenter
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.misc.messages.BringMessageManager
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * A Dagger Injector for [BringRecommendFriendActivatorPresenter]
 *
 * @see ch.evtevex.bring.activities.activators.recomend.BringRecommendFriendActivatorPresenter
 */
@Suppress("nothing", "unused", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "UNCHECKED_CAST", "DuplicatedCode", "RedundantVisibilityModifier", "SimplifiableIfExpression", "RedundantExplicitType", "RedundantSemicolon")
class `BringRecommendFriendActivatorPresenter$$InjectAdapter`: Binding<BringRecommendFriendActivatorPresenter>("ch.evtevex.bring.activities.activators.recomend.BringRecommendFriendActivatorPresenter", "members/ch.evtevex.bring.activities.activators.recomend.BringRecommendFriendActivatorPresenter", false, BringRecommendFriendActivatorPresenter::class.java) {
    /**
     * These fields stay null until attach(). Each is looked up by a class-name string, so moving
     * or renaming that class without updating the string breaks the lookup.
     */
    private var bringTrackingManager : Binding<BringTrackingManager>? = null
    private var googleAnalyticsTracker : Binding<BringGoogleAnalyticsTracker>? = null
    private var localMessageStore : Binding<BringMessageManager>? = null
    private var supertype : Binding<BringBaseActivatorPresenter<BringRecommendFriendActivatorView>>? = null

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    override fun attach(linker: Linker) {
        bringTrackingManager = linker.requestBinding("ch.evtevex.bring.tracking.bringtracking.BringTrackingManager", BringRecommendFriendActivatorPresenter::class.java, javaClass.classLoader) as Binding<BringTrackingManager>
        googleAnalyticsTracker = linker.requestBinding("ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker", BringRecommendFriendActivatorPresenter::class.java, javaClass.classLoader) as Binding<BringGoogleAnalyticsTracker>
        localMessageStore = linker.requestBinding("ch.evtevex.bring.misc.messages.BringMessageManager", BringRecommendFriendActivatorPresenter::class.java, javaClass.classLoader) as Binding<BringMessageManager>
        // The "members/" key requests only the base presenter's field injection, not a way to
        // construct it; construction stays in get().
        supertype = linker.requestBinding("members/ch.evtevex.bring.activities.activators.BringBaseActivatorPresenter", BringRecommendFriendActivatorPresenter::class.java, javaClass.classLoader, false, true) as Binding<BringBaseActivatorPresenter<BringRecommendFriendActivatorView>>
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        // Constructor arguments go into getBindings and the supertype goes into
        // injectMembersBindings, which keeps what get() needs apart from what injectMembers()
        // needs.
        getBindings.add(bringTrackingManager!!)
        getBindings.add(googleAnalyticsTracker!!)
        getBindings.add(localMessageStore!!)
        injectMembersBindings.add(supertype!!)
    }

    /**
     * Creates a new instance of the injected class and injects it's
     * members.
     */
    override fun get(): BringRecommendFriendActivatorPresenter {
        // The argument order must match the constructor: tracking manager, then analytics tracker,
        // then message manager.
        val result = BringRecommendFriendActivatorPresenter(bringTrackingManager!!.get(), googleAnalyticsTracker!!.get(), localMessageStore!!.get())
        injectMembers(result)
        return result
    }

    /**
     * Injects any member fields on the given `object`.
     */
    override fun injectMembers(`object`: BringRecommendFriendActivatorPresenter) {
        supertype!!.injectMembers(`object`)
    }

}
