/*
 * Performs member injection for BringIntroFragment through Dagger's binding API. attach looks up
 * bindings for Picasso and for the members of BringBaseFragment, and getDependencies reports both
 * as members-injection dependencies. injectMembers sets picasso, then hands the same object to the
 * base-class binding. attach must run before the other methods, since they dereference both
 * bindings with !!.
 */
package ch.evtevex.bring.misc.activities.intro

import ch.evtevex.bring.base.activities.base.BringBaseFragment
import com.squareup.picasso.Picasso
import dagger.internal.Binding
import dagger.internal.Linker

class `BringIntroFragment$$InjectAdapter` : Binding<BringIntroFragment>("ch.evtevex.bring.misc.activities.intro.BringIntroFragment", "members/ch.evtevex.bring.misc.activities.intro.BringIntroFragment", false, BringIntroFragment::class.java) {
    private var picasso: Binding<Picasso>? = null
    private var supertype: Binding<BringBaseFragment>? = null

    override fun attach(linker: Linker) {
        picasso = linker.requestBinding("com.squareup.picasso.Picasso", BringIntroFragment::class.java, javaClass.classLoader) as Binding<Picasso>
        supertype = linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringBaseFragment", BringIntroFragment::class.java, javaClass.classLoader, false, true) as Binding<BringBaseFragment>
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(picasso!!)
        injectMembersBindings.add(supertype!!)
    }

    /**
     * This uses the no-argument constructor, so the fragment gets no arguments bundle and onCreate
     * falls back to its defaults.
     */
    override fun get(): BringIntroFragment {
        val fragment = BringIntroFragment()
        injectMembers(fragment)
        return fragment
    }

    override fun injectMembers(`object`: BringIntroFragment) {
        `object`.picasso = picasso!!.get()
        supertype!!.injectMembers(`object`)
    }
}
