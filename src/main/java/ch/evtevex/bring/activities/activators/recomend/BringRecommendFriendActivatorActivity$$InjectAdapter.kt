package ch.evtevex.bring.activities.activators.recomend

import ch.evtevex.bring.activities.activators.BringBaseActivatorActivity
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * A Dagger Injector for [BringRecommendFriendActivatorActivity]
 *
 * @see ch.evtevex.bring.activities.activators.recomend.BringRecommendFriendActivatorActivity
 */
@Suppress("nothing", "unused", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "UNCHECKED_CAST", "DuplicatedCode", "RedundantVisibilityModifier", "SimplifiableIfExpression", "RedundantExplicitType", "RedundantSemicolon")
class `BringRecommendFriendActivatorActivity$$InjectAdapter`: Binding<BringRecommendFriendActivatorActivity>("ch.evtevex.bring.activities.activators.recomend.BringRecommendFriendActivatorActivity", "members/ch.evtevex.bring.activities.activators.recomend.BringRecommendFriendActivatorActivity", false, BringRecommendFriendActivatorActivity::class.java) {
    private var presenter : Binding<BringRecommendFriendActivatorPresenter>? = null
    private var supertype : Binding<BringBaseActivatorActivity<BringRecommendFriendActivatorView, BringRecommendFriendActivatorPresenter>>? = null

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    override fun attach(linker: Linker) {
        presenter = linker.requestBinding("ch.evtevex.bring.activities.activators.recomend.BringRecommendFriendActivatorPresenter", BringRecommendFriendActivatorActivity::class.java, javaClass.classLoader) as Binding<BringRecommendFriendActivatorPresenter>
        // The "members/" key asks only for the base class's field injection, not for a way to
        // construct it.
        supertype = linker.requestBinding("members/ch.evtevex.bring.activities.activators.BringBaseActivatorActivity", BringRecommendFriendActivatorActivity::class.java, javaClass.classLoader, false, true) as Binding<BringBaseActivatorActivity<BringRecommendFriendActivatorView, BringRecommendFriendActivatorPresenter>>
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        // Both go to injectMembersBindings because the activity is built with a no-arg constructor
        // and gets everything through fields.
        injectMembersBindings.add(presenter!!)
        injectMembersBindings.add(supertype!!)
    }

    /**
     * Creates a new instance of the injected class and injects it's
     * members.
     */
    override fun get(): BringRecommendFriendActivatorActivity {
        // This uses the no-arg constructor, so the presenter arrives only through injectMembers.
        val result = BringRecommendFriendActivatorActivity()
        injectMembers(result)
        return result
    }

    /**
     * Injects any member fields on the given `object`.
     */
    override fun injectMembers(`object`: BringRecommendFriendActivatorActivity) {
        // The bindings stay null until attach has run, so calling this earlier throws on the !!
        // checks. This class's own field is set before the base class's members.
        `object`.presenter = presenter!!.get()
        supertype!!.injectMembers(`object`)
    }

}
