/*
 * Drives photo picking from a dialog: its first button launches a camera permission request and
 * its second opens BringImageChooserActivity in mode 2 straight away. getCameraPermissionRequest
 * builds that request for a fragment. Once permission is granted it opens the chooser in mode 1;
 * it shows an explanation dialog when a rationale is due, and a settings prompt after a permanent
 * refusal. openBringImageChooserActivity hands each launch a fresh temporary avatar URI from
 * BringFileProvider and reports failures through the activity's toast handler when it has one. The
 * two companion dialogs are static and are also called by the small action classes.
 */
package ch.evtevex.bring.base.helpers

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ch.evtevex.bring.R
import ch.evtevex.bring.base.activities.BringImageChooserActivity
import ch.evtevex.bring.base.base.BringToastDialogHandler
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.base.views.BringDialog
import javax.inject.Inject
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.ktx.PermissionsRequester
import permissions.dispatcher.ktx.constructPermissionsRequest
import timber.log.Timber

class BringCameraGalleryManager @Inject constructor(private val fileProvider: BringFileProvider) {

	fun choosePhoto(activity: Activity, dialogContent: Int, cameraPermission: PermissionsRequester, galleryResultLauncher: ActivityResultLauncher<Intent>) {
		val builder = BringDialog.DialogBuilder(activity).apply {
			titleResId = R.string.CHOOSE_PHOTO
			contentId = dialogContent
			setPrimaryButton(R.string.TAKE_PICTURE) { cameraPermission.launch() }
			// The gallery path skips the camera permission entirely and uses chooser mode 2.
			setSecondaryButton(R.string.CHOOSE_FROM_ALBUM) { openBringImageChooserActivity(activity, galleryResultLauncher, 2) }
		}
		// Shown through runOnUiThread, so callers on a background thread can use it too.
		activity.runOnUiThread { builder.showIn(activity) }
	}

	/**
	 * Nothing is requested until the returned requester is launched, as the camera button in
	 * choosePhoto does.
	 */
	fun getCameraPermissionRequest(fragment: Fragment, resultLauncher: ActivityResultLauncher<Intent>): PermissionsRequester {
		// From API 30 (R) on, only CAMERA is requested; older releases also need
		// WRITE_EXTERNAL_STORAGE.
		val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
			arrayOf(Manifest.permission.CAMERA)
		else
			arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
		// Resolved once here, so requireActivity throws if the fragment is not attached yet; all
		// three callbacks then use this activity.
		val activity: FragmentActivity = fragment.requireActivity()
		return fragment.constructPermissionsRequest(
			*permissions,
			onShowRationale = { request: PermissionRequest ->
				explainWhyWeNeedPermissions(request = request, activity = activity)
			},
			onNeverAskAgain = {
				goToAppSettingsToGiveUsPermission(activity = activity)
			},
			requiresPermission = {
				openBringImageChooserActivity(activity, resultLauncher, 1)
			}
		)
	}

	fun openBringImageChooserActivity(activity: Activity, launcher: ActivityResultLauncher<Intent>, imageChooserMode: Int) {
		try {
			val context: Context = activity

			// A new timestamped URI on each launch, so successive captures do not share a file
			// name.
			val photoUri = fileProvider.getTempAvatarUri()
			val intent = BringImageChooserActivity.getIntent(activity, imageChooserMode, photoUri)
			launcher.launch(intent, null)
			// Called right after launching to apply the app's own enter and exit animations.
			activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
		} catch (activityNotFoundException: ActivityNotFoundException) {
			// The log names the image-capture action whatever mode was launched; the toast only
			// appears if the activity implements BringToastDialogHandler.
			Timber.e(activityNotFoundException, "no activity found for intent $" + MediaStore.ACTION_IMAGE_CAPTURE)
			(activity as? BringToastDialogHandler)?.showToastDialog(ToastDialogType.GENERIC_ERROR, "No camera app installed")
		} catch (exception: Exception) {
			Timber.e(exception, "something failed")
			(activity as? BringToastDialogHandler)?.showToastDialog(ToastDialogType.GENERIC_ERROR)
		}
	}

	companion object {
		@JvmStatic
		fun explainWhyWeNeedPermissions(request: PermissionRequest, activity: Activity) {
			val builder = BringDialog.DialogBuilder(activity).apply {
				titleResId = R.string.ITEM_DETAIL_WHY_DO_WE_NEED_CAMERA_DIALOG_TITLE
				contentId = R.string.ITEM_DETAIL_WHY_DO_WE_NEED_CAMERA_DIALOG_CONTENT
				// Only the OK button calls proceed() to continue the request; Cancel has no
				// handler attached.
				setPrimaryButton(R.string.OK) { request.proceed() }
				setSecondaryButton(R.string.CANCEL, null)
			}
			activity.runOnUiThread { builder.showIn(activity) }
		}

		@JvmStatic
		fun goToAppSettingsToGiveUsPermission(activity: Activity) {
			val builder = BringDialog.DialogBuilder(activity).apply {
				titleResId = R.string.ITEM_DETAIL_WHY_DO_WE_NEED_CAMERA_DIALOG_TITLE
				contentId = R.string.ITEM_DETAIL_WHY_DO_WE_NEED_CAMERA_DIALOG_CONTENT
				setPrimaryButton(R.string.SETTINGS) {
					val intent = Intent()
					intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
					// A package-scheme URI such as package:<packageName> selects this app's own
					// details screen.
					val uri = Uri.fromParts("package", activity.packageName, null)
					intent.data = uri
					activity.startActivity(intent)
				}
			}
			activity.runOnUiThread { builder.showIn(activity) }
		}
	}
}
