/*
 * Supplies the FirebaseRemoteConfig singleton as an injection Provider, failing with an exception
 * if getInstance() returns null.
 */
package ch.evtevex.bring.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import dagger.internal.Preconditions

import javax.inject.Provider

class BringFirebaseModule_ProvidesFirebaseRemoteConfigFactory : Provider<FirebaseRemoteConfig> {
    override fun get(): FirebaseRemoteConfig = Preconditions.checkNotNullFromProvides(FirebaseRemoteConfig.getInstance())

    /**
     * Holds one shared factory, which keeps no state of its own.
     */
    object InstanceHolder {
        val INSTANCE = BringFirebaseModule_ProvidesFirebaseRemoteConfigFactory()
    }
}
