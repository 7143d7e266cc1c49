package ch.evtevex.bring.onboarding.helpers

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.AsyncTask
import android.widget.AutoCompleteTextView
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.core.persistence.ProfilePictureStorage
import ch.evtevex.bring.core.rest.service.BringLocalUserStore
import ch.evtevex.bring.onboarding.R

object BringUserAutoCompleteHelper {
    fun enable(activity: BringBaseActivity, bringLocalUserStore: BringLocalUserStore, autoCompleteEditText: AutoCompleteTextView, profilePictureStorage: ProfilePictureStorage) {
        // The task holds the activity and the view until it finishes, which is why the leak
        // warning is suppressed.
        @SuppressLint("StaticFieldLeak")
        val loadContactsTask = object : AsyncTask<Void?, Void?, List<BringUserAutoCompleteAdapter.BringAutoCompleteUser>>() {

            // Runs off the main thread, listing stored Bring users first and then address-book
            // contacts.
            protected override fun doInBackground(vararg voids: Void?): List<BringUserAutoCompleteAdapter.BringAutoCompleteUser> {
                val allBringUsers = bringLocalUserStore.allUsers
                val allContactUsers = BringAddressBookHelper.fetchContacts(activity)
                val values: MutableList<BringUserAutoCompleteAdapter.BringAutoCompleteUser> = ArrayList()
                for (u in allBringUsers) {
                    values.add(BringUserAutoCompleteAdapter.BringAutoCompleteUser(u, profilePictureStorage))
                }
                for (c in allContactUsers) {
                    values.add(BringUserAutoCompleteAdapter.BringAutoCompleteUser(c.name, c.email,
                            object : BringUserAutoCompleteAdapter.BringAutoCompleteUser.ProfileImageFetcher {
                                // The contact photo is loaded only when fetchImage is called, not
                                // while the list is built.
                                override fun fetchImage(): Bitmap {
                                    return BringAddressBookHelper.fetchProfilePhoto(c.photoId, autoCompleteEditText.context.contentResolver)
                                }
                            }, profilePictureStorage)
                    )
                }
                return values
            }

            // Runs on the main thread, so the adapter can be set on the view here.
            override fun onPostExecute(values: List<BringUserAutoCompleteAdapter.BringAutoCompleteUser>) {
                autoCompleteEditText.setAdapter(BringUserAutoCompleteAdapter(autoCompleteEditText.context, R.layout.view_bring_user_dropdown_item, values))
            }

        }
        loadContactsTask.execute()
    }
}
