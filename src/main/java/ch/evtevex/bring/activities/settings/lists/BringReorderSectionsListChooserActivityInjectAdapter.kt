/*
 * Injects BringReorderSectionsListChooserActivity through Dagger's Binding API. attach requests
 * the list store binding and the BringBaseActivity members binding from the Linker, and
 * getDependencies reports both. get builds the activity with its no-argument constructor and
 * injects it. injectMembers sets bringLocalListStore and then has the supertype binding fill the
 * base class members.
 */
package ch.evtevex.bring.activities.settings.lists

import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.core.lists.store.BringLocalListStore

import dagger.internal.Binding
import dagger.internal.Linker

class `BringReorderSectionsListChooserActivity$$InjectAdapter` : Binding<BringReorderSectionsListChooserActivity>("ch.evtevex.bring.activities.settings.lists.BringReorderSectionsListChooserActivity", "members/ch.evtevex.bring.activities.settings.lists.BringReorderSectionsListChooserActivity", false, BringReorderSectionsListChooserActivity::class.java) {
    private lateinit var bringLocalListStore: Binding<BringLocalListStore>
    private lateinit var supertype: Binding<BringBaseActivity>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // Keyed by core.lists.store.BringLocalListStore, the same type the activity's field
        // declares.
        bringLocalListStore = linker.requestBinding("ch.evtevex.bring.core.lists.store.BringLocalListStore", BringReorderSectionsListChooserActivity::class.java, javaClass.classLoader) as Binding<BringLocalListStore>
        supertype = linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringBaseActivity", BringReorderSectionsListChooserActivity::class.java, javaClass.classLoader, false, true) as Binding<BringBaseActivity>
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(bringLocalListStore)
        injectMembersBindings.add(supertype)
    }

    override fun get(): BringReorderSectionsListChooserActivity {
        val activity = BringReorderSectionsListChooserActivity()
        injectMembers(activity)
        return activity
    }

    override fun injectMembers(target: BringReorderSectionsListChooserActivity) {
        target.bringLocalListStore = bringLocalListStore.get()
        // The base class is injected last, after this class's own field.
        supertype.injectMembers(target)
    }
}
