/*
 * Shows a square crop editor for an image whose URI arrives as an intent extra. onCreate inflates
 * the binding and locks the crop view to a 1:1 ratio. onStart loads the URI into that view
 * asynchronously, and onStop dismisses any open progress dialog. initCropView must therefore run
 * before onStart touches the lateinit field.
 */
package ch.evtevex.bring.onboarding.misc

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.onboarding.databinding.ActivityBringCropImageBinding
import com.canhub.cropper.CropImageView
import kotlin.LazyThreadSafetyMode

class BringCropActivity : BringBaseActivity() {

    private lateinit var civCropImageView: CropImageView

    /**
     * Unsynchronized lazy is enough because the binding is only touched from lifecycle callbacks
     * on the main thread.
     */
    private val viewBinding: ActivityBringCropImageBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBringCropImageBinding.inflate(layoutInflater)
    }

    override val screenTrackingName = "/CropView"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding)
        initCropView()
    }

    private fun initCropView() {
        civCropImageView = viewBinding.root.findViewById(R.id.CropImageView)
        civCropImageView.setAspectRatio(1, 1)
    }

    override fun onStart() {
        super.onStart()
        // The typed getter exists only from API 33, so older versions use the deprecated untyped
        // getter with a safe cast, which turns a non-Uri extra into null.
        @Suppress("DEPRECATION")
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("IMAGE_CAPTURE_URI", Uri::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("IMAGE_CAPTURE_URI") as? Uri
        }
        civCropImageView.setImageUriAsync(uri)
    }

    override fun onStop() {
        super.onStop()
        dismissProgressDialog()
    }
}
