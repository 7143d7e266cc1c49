package ch.evtevex.bring.offers.dagger

import android.content.Context

import ch.evtevex.bring.R
import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
class BringOfferistaModule_ProvidesOfferistaApiBaseUrlFactory(
        @JvmField val contextProvider: Provider<Context>,
        @JvmField val implementationDeciderProvider: Provider<BringOffersImplementationDecider>
) : Factory<Any> {

    override fun get(): Any {
        val context = contextProvider.get()
        val implementationDecider = implementationDeciderProvider.get()

        return when (implementationDecider.offersApi.ordinal) {
            1 -> context.getString(R.string.OFFERISTA_AUSTRIA_API_BASE_URL)
            2 -> context.getString(R.string.OFFERISTA_GERMANY_API_BASE_URL)
            else -> context.getString(R.string.OFFERISTA_API_BASE_URL)
        }
    }

}
