/*
 * Wipes the client's local state on an IO thread: the injected reset workers, the stored account,
 * preferences, several database tables, avatar and item-detail images, the core model and the
 * cache directory. The returned Single emits whether a user identifier was set before the wipe.
 * factoryResetClient subscribes to that result on the main thread and relaunches the app.
 * resetAllWorkers runs only the worker set. Both Singles log any thrown error and turn it into
 * false, so subscribers get onSuccess rather than onError.
 */
package ch.evtevex.bring.core

import android.content.Context
import android.content.Intent
import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager
import ch.evtevex.bring.core.listcontent.persistence.BringListDao
import ch.evtevex.bring.core.listcontent.persistence.BringPendingAttributeChangeRequestDao
import ch.evtevex.bring.core.listcontent.persistence.BringPendingListChangeRequestDao
import ch.evtevex.bring.core.lists.persistence.dao.BringListUserDao
import ch.evtevex.bring.core.lists.persistence.dao.BringUserListDao
import ch.evtevex.bring.core.user.persistence.dao.BringUserDao
import ch.evtevex.bring.featuretoggles.persistence.BringFeatureDao
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.location.BringCatalogLanguageProvider
import ch.evtevex.bring.security.account.BringAuthenticationManager
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.lib.BringBaseApplication
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import ch.evtevex.common.persistence.helpers.FactoryResetter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.io.File
import javax.inject.Inject
import javax.inject.Named

class FactoryResetManager @Inject constructor(
   val application: BringBaseApplication,
   val resetWorkers: Set<@JvmSuppressWildcards FactoryResetWorker>,
   val listDao: BringListDao,
   val pendingListChangeRequestDao: BringPendingListChangeRequestDao,
   val pendingAttributeChangeRequestDao: BringPendingAttributeChangeRequestDao,
   val userDao: BringUserDao,
   val bringFeatureDao: BringFeatureDao,
   val listUserDao: BringListUserDao,
   val userListDao: BringUserListDao,
   val listItemDetailManager: BringListItemDetailManager,
   val bringUserSettings: BringUserSettings,
   val bringModelResetter: BringCoreModelResetter,
   val catalogLanguageProvider: BringCatalogLanguageProvider,
   val authenticationManager: BringAuthenticationManager,
   @Named("internalCacheDir") val cacheDir: File
) : FactoryResetter {

   /**
    * Resets everything in the background and then starts the app's launcher activity in a new
    * task, so the client begins anew without a user.
    */
   override fun factoryResetClient() {
      // The emitted Boolean is ignored, so the relaunch happens on false as well as on true.
      resetEverything()
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe { _ ->
            val context = application.context
            // getLaunchIntentForPackage returns null when the package has no launcher activity,
            // and then nothing is started.
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { launchIntent ->
               launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
               context.startActivity(launchIntent)
            }
         }
   }

   /**
    * Resets only the registered reset workers; emits false if one of them throws.
    */
   fun resetAllWorkers(): Single<Boolean> {
      // The first worker that throws stops the ones after it.
      return Single.fromCallable {
         resetWorkers.forEach { it.reset() }
         true
      }
         .subscribeOn(Schedulers.io())
         .doOnError { throwable -> Timber.e(throwable, "failure in resetting the workers") }
         .onErrorReturnItem(false)
   }

   fun resetEverything(): Single<Boolean> {
      return Single.fromCallable {
         // This is read before any preferences are cleared. On a normal run this flag is the
         // emitted value, so a client that was never logged in emits false, just as a failure
         // does.
         val hasBeenLoggedIn = bringUserSettings.userIdentifier.isNotNullOrBlank()

         resetWorkers.forEach { it.reset() }

         authenticationManager.bringLocalAccountStore.deleteAccount()

         // The language is looked up before the clear so that initUserSettings can seed the new
         // settings with it.
         val articleLang = catalogLanguageProvider.getArticleLanguageForCurrentLocaleLanguage()
         bringUserSettings.preferences.preferences.edit().clear().apply()
         bringUserSettings.initUserSettings(articleLang)

         // This clears the default preference file by its conventional name. commit writes
         // synchronously, unlike apply above.
         application.context.getSharedPreferences(application.context.packageName + "_preferences", Context.MODE_PRIVATE)
            .edit().clear().commit()

         val localDatabase = listDao.briteDatabase
         localDatabase.delete("BRING_LIST_PURCHASE_ITEMS", "")
         localDatabase.delete("BRING_LIST_RECENTLY_ITEMS", "")
         localDatabase.delete("BRING_LIST", "")

         // remove all stored avatar images
         val profilePictureStorage = userDao.profilePictureStorage
         Timber.i("deleting ALL profile pictures")
         // fileList lists the app's private files directory, and only names ending in
         // "_avatar.jpg" are deleted.
         profilePictureStorage.context.fileList()
            .filter { it.endsWith("_avatar.jpg") }
            .forEach { profilePictureStorage.deleteBitMap(it) }
         userDao.database.delete("USER", null, null)

         pendingListChangeRequestDao.database.delete("PENDING_LIST_CHANGE_REQUESTS", "", arrayOf())
         pendingAttributeChangeRequestDao.database.delete("PENDING_ATTRIBUTE_CHANGE_REQUESTS", "", arrayOf())
         bringFeatureDao.database.delete("FEATURES", "", arrayOf())
         // The where clause "1" is true for every row, so the whole table is emptied.
         userListDao.database.delete("USER_LIST", "1", arrayOf())
         listUserDao.database.delete("LIST_USER", "1", arrayOf())

         val listItemDetailStore = listItemDetailManager.listItemDetailStore
         listItemDetailStore.listItemDetailDao.briteDatabase.delete("ITEM_DETAILS", "1")
         val itemDetailsImagePaths = listItemDetailStore.itemDetailImageStorage.itemDetailsImagePaths
         Timber.i("deleting all item detail images in ${itemDetailsImagePaths.baseCachePath.absolutePath}")
         // deleteRecursively also removes the base directory itself. Its Boolean result is
         // ignored, so a partial failure does not stop the reset.
         itemDetailsImagePaths.baseCachePath.deleteRecursively()

         // blockingGet waits on this IO thread for the model reset. An error from it ends the
         // callable and leads to false.
         bringModelResetter.resetBringModel().blockingGet()

         // Only this step is guarded, so a failed cache deletion is logged and the reset still
         // emits hasBeenLoggedIn.
         try {
            cacheDir.deleteRecursively()
         } catch (t: Throwable) {
            Timber.e(t, "Could not delete cache")
         }

         authenticationManager.cachedApiAccessToken = null

         hasBeenLoggedIn
      }
         .subscribeOn(Schedulers.io())
         .doOnError { throwable -> Timber.e(throwable, "failure in factory reset") }
         .onErrorReturnItem(false)
         .doOnSuccess { successful ->
            if (successful) {
               Timber.i("factory reset successful")
            } else {
               Timber.e("factory reset failed")
            }
         }
   }
}
