/*
 * Provides BringSmartLockManager to the Dagger object graph. attach looks up the Picasso and
 * analytics tracker bindings by key, getDependencies reports them so the linker can check the
 * graph, and get builds a manager from their values. attach has to run before the other two
 * methods, because the lateinit fields are unset until then.
 */
package ch.evtevex.bring.helpers

import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker

import com.squareup.picasso.Picasso

import dagger.internal.Binding
import dagger.internal.Linker

class `BringSmartLockManager$$InjectAdapter` : Binding<BringSmartLockManager>("ch.evtevex.bring.helpers.BringSmartLockManager", "members/ch.evtevex.bring.helpers.BringSmartLockManager", true, BringSmartLockManager::class.java) {
    private lateinit var picasso: Binding<Picasso>
    private lateinit var googleAnalyticsTracker: Binding<BringGoogleAnalyticsTracker>

    override fun attach(linker: Linker) {
        picasso = linker.requestBinding("com.squareup.picasso.Picasso", BringSmartLockManager::class.java, javaClass.classLoader) as Binding<Picasso>
        googleAnalyticsTracker = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker", BringSmartLockManager::class.java, javaClass.classLoader) as Binding<BringGoogleAnalyticsTracker>
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        getBindings.add(picasso)
        getBindings.add(googleAnalyticsTracker)
    }

    override fun get(): BringSmartLockManager {
        return BringSmartLockManager(picasso.get(), googleAnalyticsTracker.get())
    }
}
