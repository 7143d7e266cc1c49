package ch.evtevex.bring.base.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.databinding.ActivityImageChooserBinding
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.base.helpers.BringFileProvider
import ch.evtevex.bring.utils.BitmapDecodeCallable
import ch.evtevex.bring.utils.BitmapStoreCallable
import ch.evtevex.bring.utils.extensions.showStatusBar
import com.canhub.cropper.CropImageView
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.Optional
import java.util.UUID
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import timber.log.Timber

/**
 * default activity for cropping an image.
 *
 *
 * depending on the given mode, the user either takes a picture with an external camera app or
 * picks one with the photo picker. the image is then shown in a crop view.
 * when the user presses the ok button, a loading dialog is shown while the cropped image is
 * written to the given `outputImage` uri.
 *
 *
 * the resulting uri is given back as the [IMAGE_CROPPED_URI] extra of the result intent.
 */
class BringImageChooserActivity : BringBaseActivity() {
	@Inject
	lateinit var bringFileProvider: BringFileProvider

	// file and uri of the camera picture, or the uri of the picked image
	var imageCaptureUri: Uri? = null
	var imageCaptureFile: File? = null

	// target for the cropped image
	val outputImage: Uri? by lazy {
		// From API 33 the typed getter is used. Older versions cast instead, so an extra that is
		// not a Uri becomes null.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			intent.getParcelableExtra("outputImage", Uri::class.java)
		} else {
			intent.getParcelableExtra<Parcelable>("outputImage") as? Uri
		}
	}


	var intentImageSource = -1
	override val screenTrackingName = "/ListItemDetailCropView"

	val viewBinding: ActivityImageChooserBinding by lazy(LazyThreadSafetyMode.NONE) {
		ActivityImageChooserBinding.inflate(layoutInflater)
	}

	@SuppressLint("CheckResult")
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Restores the capture uri so the camera result can still load the picture after the
		// activity is recreated.
		savedInstanceState?.let {
			imageCaptureUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				savedInstanceState.getParcelable(IMAGE_CAPTURE_URI, Uri::class.java)
			} else {
				savedInstanceState.getParcelable<Parcelable>(IMAGE_CAPTURE_URI) as? Uri
			}
		}

		dismissProgressDialog()

		setContentView(viewBinding.root)
		// Without an output target there is nowhere to write the crop, so the activity closes at
		// once.
		if (outputImage == null) {
			showToastDialog(ToastDialogType.GENERIC_ERROR)
			finish()
			return
		}

		// The 4:3 defaults only apply when fixedModeEnabled is true.
		val cropAspectX = intent.getIntExtra("cropAspectX", 4)
		val cropAspectY = intent.getIntExtra("cropAspectY", 3)
		val fixedModeEnabled = intent.getBooleanExtra("fixedModeEnabled", true)

		viewBinding.ivCrop.setFixedAspectRatio(fixedModeEnabled)
		if (fixedModeEnabled) {
			viewBinding.ivCrop.setAspectRatio(cropAspectX, cropAspectY)
			viewBinding.ivCrop.setFixedAspectRatio(true)
		}
		viewBinding.ivCrop.guidelines = CropImageView.Guidelines.ON_TOUCH


	}

	override fun onRestoreInstanceState(savedInstanceState: Bundle) {
		super.onRestoreInstanceState(savedInstanceState)
		imageCaptureUri = savedInstanceState.getParcelable(IMAGE_CAPTURE_URI)
	}

	override fun onResume() {
		super.onResume()

		/**
		 * NOTE: the camera or picker is only started once; once an image source
		 * is set, later calls of `onResume` just return here.
		 */
		if (isFinishing || intentImageSource != -1) {
			return
		}

		// A mode value other than the two constants starts neither the camera nor the picker.
		when (intent.getIntExtra("mode", MODE_IMAGE_EXTERNAL_CAM)) {
			MODE_IMAGE_EXTERNAL_CAM -> try {
				val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
				val tempFile = File(bringFileProvider.imageChooserCache, "${UUID.randomUUID()}.jpg")
				// Creates the cache directory so the camera app can create the file inside it.
				tempFile.parentFile?.mkdirs()
				val uri = FileProvider.getUriForFile(bringFileProvider.context, bringFileProvider.bringFileProviderAuthority, tempFile)
				// The camera app writes the photo into this uri, so it needs write access as well
				// as read access.
				bringFileProvider.grantPermissionsForUri(takePictureIntent, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
				imageCaptureUri = uri
				imageCaptureFile = tempFile
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
				try {
					takePictureIntent.putExtra("return-data", false)
					window.showStatusBar()
					activityCallbackFromCamera.launch(takePictureIntent)
					overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
				} catch (e: ActivityNotFoundException) {
					// The activity is not finished here, so it stays open with no image loaded.
					Timber.d("no activity found for intent %s", MediaStore.ACTION_IMAGE_CAPTURE)
					showToastDialog(ToastDialogType.GENERIC_ERROR, "No camera app installed")
				}
			} catch (e: Exception) {
				Timber.e(e, "failed to start external camera")
				showToastDialog(ToastDialogType.GENERIC_ERROR)
			}
			// MODE_IMAGE_PICKER
			MODE_IMAGE_PICKER -> {
				val request = PickVisualMediaRequest.Builder()
						.setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
						.build()
				pickPhoto.launch(request)
			}
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// Pairs with the restore in onCreate, so the uri survives recreation while the camera app
		// is in front.
		outState.putParcelable(IMAGE_CAPTURE_URI, imageCaptureUri)
	}

	override fun onStart() {
		super.onStart()

		// A failed save turns into an empty value instead of an error, because an error would end
		// this clicks subscription and later presses of the ok button would do nothing.
		addDisposable(viewBinding.okButton.clicks()
				.doOnNext { showProgressDialog() }
				.flatMapSingle { _ ->
					val croppedImage = viewBinding.ivCrop.croppedImage
					val outputImageUri = this.outputImage
					val outputImageUriPath = outputImageUri?.path
					if (croppedImage == null || outputImageUriPath == null) {
						return@flatMapSingle Single.just(Optional.empty<Uri>())
					}
					return@flatMapSingle Single.fromCallable {
						BitmapStoreCallable(
								croppedImage,
								outputImageUriPath,
								outputImageUri).call()
					}
							.subscribeOn(Schedulers.computation())
							.onErrorReturnItem(Optional.empty())
				}
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						{ result ->
							dismissProgressDialog()
							doFinish(if (result.isPresent) RESULT_OK else RESULT_CANCELED)
						},
						{ _ ->
							dismissProgressDialog()
							doFinish(RESULT_CANCELED)
						},
						{ },
				))
	}

	override fun onStop() {
		super.onStop()
		dismissProgressDialog()
	}

	/**
	 * handles the camera result and loads the taken picture into the crop view
	 */
	private val activityCallbackFromCamera = registerForActivityResult(
			ActivityResultContracts.StartActivityForResult()
	) { activityResult: ActivityResult ->
		if (activityResult.resultCode != Activity.RESULT_OK) {
			// The camera was cancelled, so the temp file it may have written is deleted before
			// closing.
			val imageCaptureFile = this.imageCaptureFile
			if (imageCaptureFile != null && imageCaptureFile.exists()) {
				try {
					if (imageCaptureFile.isDirectory) {
						imageCaptureFile.deleteRecursively()
					} else {
						imageCaptureFile.delete()
					}
				} catch (ignored: Exception) {
				}
				imageCaptureUri = null
			}
			finish()
			setResult(RESULT_CANCELED)
			return@registerForActivityResult
		}
		intentImageSource = MODE_IMAGE_EXTERNAL_CAM
		// Takes back the read and write grant given to the camera app once its result is in.
		imageCaptureUri?.let { uri ->
			bringFileProvider.context.revokeUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
		}
		initCropView(imageCaptureUri)
	}

	private val pickPhoto = registerForActivityResult(
			ActivityResultContracts.PickVisualMedia()
	) { uri: Uri? ->
		// Callback is invoked after the user selects a media item or closes the
		// photo picker.
		if (uri != null) {
			intentImageSource = MODE_IMAGE_PICKER
			// prepare the crop view:
			// 1. set source type
			// 2. set URI
			// 3. load the image
			imageCaptureUri = uri
			initCropView(imageCaptureUri)
		} else { // close picker, without selection? -> treat as 'cancel'
			val imageCaptureFile = this.imageCaptureFile
			if (imageCaptureFile != null && imageCaptureFile.exists()) {
				try {
					if (imageCaptureFile.isDirectory) {
						imageCaptureFile.deleteRecursively()
					} else {
						imageCaptureFile.delete()
					}
				} catch (ignored: Exception) {
				}
				imageCaptureUri = null
			}
			finish()
			setResult(RESULT_CANCELED)
		}
	}

	@SuppressLint("CheckResult")
	fun initCropView(imageUri: Uri?) {
		// Hides the crop view until the bitmap is set, so an empty view is never shown.
		viewBinding.ivCrop.visibility = View.INVISIBLE
		showProgressDialog()
		addDisposable(
				(if (imageUri == null) {
					Single.just(Optional.empty<android.graphics.Bitmap>())
				} else {
					// Decodes and scales the image off the main thread. An empty result means it
					// could not be loaded.
					Single.fromCallable { BitmapDecodeCallable(this, imageUri, 1080).call() }
							.subscribeOn(Schedulers.computation())
				})
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(
								{
									val bitmap = it.orElse(null)
									if (bitmap != null) {
										viewBinding.ivCrop.setImageBitmap(bitmap)
										viewBinding.ivCrop.visibility = View.VISIBLE
										dismissProgressDialog()
									} else {
										dismissProgressDialog()
										showToastDialog(ToastDialogType.GENERIC_ERROR)
										doFinish(RESULT_CANCELED)
									}
								},
								{
									dismissProgressDialog()
									showToastDialog(ToastDialogType.GENERIC_ERROR)
									doFinish(RESULT_CANCELED)
								},
						)
		)
	}

	/**
	 * finishes the activity with the given result; on success the output uri is added to the result
	 *
	 * @param resultCode the activity result code
	 */
	private fun doFinish(resultCode: Int) {
		val returnIntent = Intent()
		// Only a successful result carries the uri. It is the same uri the caller passed in as
		// outputImage.
		if (resultCode == RESULT_OK) {
			returnIntent.putExtra(IMAGE_CROPPED_URI, outputImage)
		}
		setResult(resultCode, returnIntent)
		finish()
	}

	companion object {

		/**
		 * instructs the activity to let the user pick an image with the photo picker
		 */
		const val MODE_IMAGE_PICKER = 2
		const val MODE_IMAGE_EXTERNAL_CAM = 1
		const val IMAGE_CROPPED_URI = "IMAGE_CROPPED_URI"
		const val IMAGE_CAPTURE_URI = "IMAGE_CAPTURE_URI"

		@JvmStatic
		fun getIntent(context: Activity, mode: Int, outputImage: Uri) = Intent(context, BringImageChooserActivity::class.java).apply {
			putExtra("mode", mode)
			putExtra("outputImage", outputImage)
			putExtra("fixedModeEnabled", false)
		}
	}
}
