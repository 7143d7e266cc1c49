/*
 * Shows one intro page. onCreate copies the text, image and background choices from the arguments
 * bundle that newInstance fills, and onViewCreated applies them to the inflated layout. A positive
 * imageId shows a bundled drawable at once. Otherwise Picasso loads imageUrl while an
 * indeterminate spinner stands in, and its callback swaps the spinner for the image and applies
 * backgroundHex. A positive backgroundId sets a resource color on the root layout, and
 * onDestroyView cancels any pending Picasso request for the image view.
 */
package ch.evtevex.bring.misc.activities.intro

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ch.evtevex.bring.base.activities.base.BringBaseFragment
import ch.evtevex.bring.misc.R
import ch.evtevex.bring.ui.views.CenterBottomImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import javax.inject.Inject
import timber.log.Timber

class BringIntroFragment : BringBaseFragment() {
    /**
     * These defaults only hold until onCreate fills the fields from the arguments.
     */
    private var text: String = ""
    private var imageId: Int = 0
    private var backgroundId: Int = 0
    private var imageUrl: String = ""
    private var backgroundHex: String = ""

    @Inject
    lateinit var picasso: Picasso

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        text = arguments?.getString("text").orEmpty()
        // Bundle.getInt yields 0 for a missing key, so -1 only results when there is no arguments
        // bundle at all; both 0 and -1 fail the > 0 checks in onViewCreated.
        imageId = arguments?.getInt("imageId") ?: -1
        backgroundId = arguments?.getInt("backgroundId") ?: -1
        imageUrl = arguments?.getString("imageUrl").orEmpty()
        // getString returns null for a missing key, so this fallback color applies then as well as
        // with no arguments; an explicit blank string passes through and is skipped in onSuccess.
        backgroundHex = arguments?.getString("backgroundHex") ?: "#455b68"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Defines the xml file for the fragment
        return inflater.inflate(R.layout.fragment_bring_intro, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set the text
        requireView().findViewById<TextView>(R.id.tvIntroText).text = text

        // Example: an imageId of 0 from newInstance takes the remote branch and loads imageUrl,
        // while any positive resource id skips the network and hides the spinner.
        if (imageId > 0) {
            // take the resource image
            requireView().findViewById<CenterBottomImageView>(R.id.ivIntroImage).setImageDrawable(ContextCompat.getDrawable(requireView().findViewById<CenterBottomImageView>(R.id.ivIntroImage).context, imageId))
            requireView().findViewById<ProgressBar>(R.id.pvIntroImage).visibility = View.INVISIBLE
        } else {
            // or load the remote image
            requireView().findViewById<CenterBottomImageView>(R.id.ivIntroImage).visibility = View.INVISIBLE
            requireView().findViewById<ProgressBar>(R.id.pvIntroImage).visibility = View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.pvIntroImage).isIndeterminate = true
            picasso
                .load(imageUrl)
                .fit()
                .centerInside()
                .into(requireView().findViewById<CenterBottomImageView>(R.id.ivIntroImage), object : Callback {
                    override fun onSuccess() {
                        // The hex color is only applied after a successful remote load, never in
                        // the resource-image branch.
                        if (backgroundHex.isNotBlank()) {
                            requireView().findViewById<ConstraintLayout>(R.id.introView).setBackgroundColor(Color.parseColor(backgroundHex))
                        }
                        requireView().findViewById<CenterBottomImageView>(R.id.ivIntroImage).visibility = View.VISIBLE
                        requireView().findViewById<ProgressBar>(R.id.pvIntroImage).visibility = View.INVISIBLE
                    }

                    // Errors are logged and the spinner is hidden. The image stays invisible.
                    override fun onError(e: Exception) {
                        Timber.e(e, "failed to load image from %s", imageUrl)
                        requireView().findViewById<ProgressBar>(R.id.pvIntroImage).visibility = View.INVISIBLE
                    }
                })
        }

        // This runs after the Picasso request has started, so when both backgroundId and
        // backgroundHex apply, whichever color is set last stays on the view.
        if (backgroundId > 0) {
            requireView().findViewById<ConstraintLayout>(R.id.introView).setBackgroundColor(ContextCompat.getColor(requireView().findViewById<ConstraintLayout>(R.id.introView).context, backgroundId))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling the pending load for the image view also drops its callback, so it does not
        // run after the view is destroyed.
        picasso.cancelRequest(requireView().findViewById<CenterBottomImageView>(R.id.ivIntroImage))
    }

    override val screenTrackingName: String? = null

    companion object {
        /**
         * The bundle keys written here must match the ones read in onCreate. Pass 0 for imageId or
         * backgroundId to skip the resource image or color.
         */
        fun newInstance(
            text: String,
            imageId: Int,
            backgroundId: Int,
            imageUrl: String,
            backgroundHex: String,
        ): BringIntroFragment {
            val bringIntroFragment = BringIntroFragment()
            val bundle = Bundle()
            bundle.putString("text", text)
            bundle.putInt("imageId", imageId)
            bundle.putInt("backgroundId", backgroundId)
            bundle.putString("imageUrl", imageUrl)
            bundle.putString("backgroundHex", backgroundHex)

            bringIntroFragment.arguments = bundle
            return bringIntroFragment
        }
    }
}
