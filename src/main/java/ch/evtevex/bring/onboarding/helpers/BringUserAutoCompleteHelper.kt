package ch.evtevex.bring.onboarding.helpers

import android.app.Activity
import android.graphics.Bitmap

import ch.evtevex.bring.core.user.store.BringLocalUserStore

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

object BringUserAutoCompleteHelper {

    /**
     * The autocompletion entries: stored Bring users first, then the address-book contacts. They
     * are read on an io thread and delivered on the main thread, ready for a
     * BringUserAutoCompleteAdapter.
     */
    fun enable(activity: Activity, bringLocalUserStore: BringLocalUserStore): Single<List<BringUserAutoCompleteAdapter.BringAutoCompleteUser>> =
        Single.fromCallable {
            val bringUsers = bringLocalUserStore.allUsers.map { user ->
                BringUserAutoCompleteAdapter.BringAutoCompleteUser(user = user)
            }
            val contentResolver = activity.applicationContext.contentResolver
            val contacts = BringAddressBookHelper.fetchContacts(activity).map { contact ->
                BringUserAutoCompleteAdapter.BringAutoCompleteUser(
                    name = contact.name,
                    fallbackEmail = contact.email,
                    // The contact photo is loaded only when a row asks for it, not while the list
                    // is built.
                    profileImageFetcher = object : BringUserAutoCompleteAdapter.BringAutoCompleteUser.ProfileImageFetcher {
                        override fun fetchImage(): Bitmap? =
                            BringAddressBookHelper.fetchProfilePhoto(contact.photoId, contentResolver)
                    },
                )
            }
            bringUsers + contacts
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
