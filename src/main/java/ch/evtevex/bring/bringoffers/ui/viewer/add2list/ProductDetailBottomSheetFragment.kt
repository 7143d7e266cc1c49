/*
 * Shows the details of one brochure discount in a Compose bottom sheet and reports the user's
 * choice back to the caller as a fragment result under REQUEST_KEY. The caller supplies everything
 * through fragment arguments: the discount parcel, optional image bytes, a list style name, an
 * in-list flag, the existing specification and the existing item UUID. Image bytes are decoded
 * into ImageBitmaps inside the composition, kept in two fields, and cleared when the view is
 * destroyed. Adding sends the discount and quantity. Removing sends a delete flag, the item UUID
 * and the specification. Both paths then close the sheet.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.add2list

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.setFragmentResult
import ch.evtevex.android.common.offer.BrochureDiscount
import ch.evtevex.bring.R
import ch.evtevex.bring.base.model.BringListStyle
import ch.evtevex.bring.styleguide.composables.theme.BringTheme
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import timber.log.Timber

class ProductDetailBottomSheetFragment : BottomSheetDialogFragment() {

    // Caches decoded from arguments on first composition — avoids re-decoding on recompositions.
    private var croppedImageCache: ImageBitmap? = null
    private var iconImageCache: ImageBitmap? = null

    /**
     * Dialog theme resource applied to this bottom sheet.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialog_Add2List

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // BundleCompat chooses the typed or untyped getParcelable call to match the platform API
        // level.
        val discount = arguments?.let { BundleCompat.getParcelable(it, ARG_DISCOUNT, BrochureDiscount::class.java) }

        // Nothing can be shown without a discount. The sheet dismisses itself, allowing state loss
        // so this also works after state is saved, and returns an empty ComposeView because
        // onCreateView must return a View.
        if (discount == null) {
            Timber.e("Add2List: ProductDetailBottomSheetFragment created without discount - possible causes: bundle corruption, configuration change, or missing ARG_DISCOUNT")
            dismissAllowingStateLoss()
            return ComposeView(requireContext())
        }

        return ComposeView(requireContext()).apply {
            setContent {
                BringTheme {
                    // A null decode result leaves the cache empty, so missing or undecodable bytes
                    // are read and decoded again on each recomposition.
                    val croppedImage = croppedImageCache ?: run {
                        val bytes = arguments?.getByteArray(ARG_CROPPED_IMAGE)
                        var bmp: android.graphics.Bitmap? = null

                        if (bytes != null) {
                            try {
                                // decodeByteArray returns null for data it cannot decode, and the
                                // catch only handles exceptions that are thrown.
                                bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                            } catch (e: Exception) {
                                Timber.w(e, "Add2List: Failed to decode cropped image from Bundle")
                            }
                        }
                        val result = bmp?.asImageBitmap()
                        croppedImageCache = result

                        result
                    }
                    // Same lazy decode and cache pattern as the cropped image, applied to the icon
                    // bytes.
                    val iconImage = iconImageCache ?: run {
                        val bytes = arguments?.getByteArray(ARG_ICON_IMAGE)
                        var bmp: android.graphics.Bitmap? = null

                        if (bytes != null) {
                            try {
                                bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                            } catch (e: Exception) {
                                Timber.w(e, "Add2List: Failed to decode icon image from Bundle")
                            }
                        }
                        val result = bmp?.asImageBitmap()
                        iconImageCache = result

                        result
                    }
                    // A missing or unknown name falls back to DEFAULT. For example, "FOO" makes
                    // valueOf throw, runCatching turns that into null, and the Elvis operator
                    // picks DEFAULT.
                    val listStyle = arguments?.getString(ARG_LIST_STYLE)
                        ?.let { runCatching { BringListStyle.valueOf(it) }.getOrNull() }
                        ?: BringListStyle.DEFAULT
                    // Evaluates to false when there are no arguments or the key is absent.
                    val isInList = arguments?.getBoolean(ARG_IS_IN_LIST, false) ?: false
                    val existingSpecification = arguments?.getString(ARG_EXISTING_SPECIFICATION)

                    val onDismiss = { dismiss() }
                    // The add result carries no delete flag, so a listener can tell add from
                    // remove by whether RESULT_IS_DELETE is present.
                    val onAdd = { disc: BrochureDiscount, quantity: Int ->
                        setFragmentResult(
                            REQUEST_KEY,
                            bundleOf(RESULT_DISCOUNT to disc, RESULT_QUANTITY to quantity),
                        )
                        dismiss()
                    }
                    // The item UUID is taken from the arguments when the callback runs, while the
                    // specification comes from the sheet.
                    val onDelete = { disc: BrochureDiscount, existingSpec: String? ->
                        setFragmentResult(
                            REQUEST_KEY,
                            bundleOf(
                                RESULT_DISCOUNT to disc,
                                RESULT_IS_DELETE to true,
                                RESULT_EXISTING_ITEM_UUID to arguments?.getString(ARG_EXISTING_ITEM_UUID),
                                RESULT_EXISTING_SPEC to existingSpec,
                            ),
                        )
                        dismiss()
                    }

                    // The cropped image is shown as the divider and the icon as the product image.
                    // The unit comes from the discount's newItemSpec.
                    ProductDetailSheet(
                        discount = discount,
                        dividerImage = croppedImage,
                        productImage = iconImage,
                        unit = discount.newItemSpec,
                        listStyle = listStyle,
                        inList = isInList,
                        selectedSpecification = existingSpecification,
                        onDismiss = onDismiss,
                        onAddToList = onAdd,
                        onRemoveFromList = onDelete,
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        // Clearing the caches makes a recreated view decode the argument bytes again.
        croppedImageCache = null
        iconImageCache = null
        (view as? ComposeView)?.disposeComposition()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turning off decor fitting lets the sheet content draw behind the system bars.
        dialog?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
        (dialog as? com.google.android.material.bottomsheet.BottomSheetDialog)?.behavior?.apply {
            // Together with STATE_EXPANDED, skipping the collapsed state opens the sheet fully and
            // hides it directly on swipe-down.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    companion object {
        /**
         * Argument keys that the caller must fill before showing the sheet.
         */
        const val ARG_DISCOUNT = "arg_discount"
        const val ARG_CROPPED_IMAGE = "arg_cropped_image"
        const val ARG_ICON_IMAGE = "arg_icon_image"
        const val ARG_COMPANY_NAME = "arg_company_name"
        const val ARG_LIST_STYLE = "arg_list_style"
        const val ARG_IS_IN_LIST = "arg_is_in_list"
        const val ARG_EXISTING_SPECIFICATION = "arg_existing_specification"
        const val ARG_EXISTING_ITEM_UUID = "arg_existing_item_uuid"

        /**
         * Fragment result key that callers listen on. The RESULT_ keys below name the fields of
         * the returned bundle.
         */
        const val REQUEST_KEY = "add_to_list_request"
        const val RESULT_DISCOUNT = "result_discount"
        const val RESULT_QUANTITY = "result_quantity"
        const val RESULT_IS_DELETE = "result_is_delete"
        const val RESULT_EXISTING_ITEM_UUID = "result_existing_item_uuid"
        const val RESULT_EXISTING_SPEC = "result_existing_spec"
    }
}
