/*
 * Dagger binding that builds BringWalletService. attach resolves the client binding through the
 * linker, and getDependencies reports that binding. get then constructs the service from it.
 */
package ch.evtevex.bring.wallet.rest.service

import ch.evtevex.bring.wallet.rest.retrofit.RetrofitBringWalletService

import dagger.internal.Binding
import dagger.internal.Linker

// Dagger looks this adapter up by its class name
class `BringWalletService$$InjectAdapter` :
    Binding<BringWalletService>("ch.evtevex.bring.wallet.rest.service.BringWalletService", "members/ch.evtevex.bring.wallet.rest.service.BringWalletService",
        true, BringWalletService::class.java) {
    /**
     * Set only in attach, so attach must run before getDependencies or get. Reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var rest: Binding<RetrofitBringWalletService>

    override fun attach(linker: Linker) {
        rest = linker.requestBinding("ch.evtevex.bring.wallet.rest.retrofit.RetrofitBringWalletService", BringWalletService::class.java,
            javaClass.classLoader) as Binding<RetrofitBringWalletService>
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        getBindings.add(rest)
    }

    /**
     * Builds a new instance on each call.
     */
    override fun get(): BringWalletService {
        return BringWalletService(rest.get())
    }
}
