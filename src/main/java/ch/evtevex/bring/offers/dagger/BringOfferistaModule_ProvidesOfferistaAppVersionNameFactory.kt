package ch.evtevex.bring.offers.dagger

import android.content.Context

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
class BringOfferistaModule_ProvidesOfferistaAppVersionNameFactory(@JvmField val contextProvider: Provider<Context>) :
        Factory<Any> {

    override fun get(): Any {
        val context = contextProvider.get()
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }

}
