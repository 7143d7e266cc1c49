/*
 * Singleton Dagger component that injects BringApplication; its Builder takes the Application plus
 * the Firebase and Picasso modules before build creates it.
 */
package ch.evtevex.bring.dagger

import android.app.Application

import ch.evtevex.bring.BringApplication
import ch.evtevex.bring.firebase.BringFirebaseModule

import dagger.android.AndroidInjector

import javax.inject.Singleton

@Singleton
interface AppComponent : AndroidInjector<BringApplication> {

    interface Builder {

        fun application(application: Application): Builder

        fun build(): AppComponent
        fun firebase(module: BringFirebaseModule): Builder
        fun picasso(module: PicassoModule): Builder
    }
}
