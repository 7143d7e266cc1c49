/*
 * This is the last step of the product-detail pipeline. It receives the ProductDetailSheetData
 * that ProductDetailSheetMapper prepared and turns it into the bottom sheet's argument bundle. The
 * company name and list style are read from the activity when the data arrives, not when the tap
 * happened.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import androidx.core.os.bundleOf

import ch.evtevex.bring.bringoffers.ui.viewer.add2list.ProductDetailBottomSheetFragment

import io.reactivex.rxjava3.functions.Consumer

/**
 * Creates the ProductDetailBottomSheetFragment with the pre-processed data and shows it,
 * unless the activity is going away or the sheet is already shown.
 */
class ProductDetailSheetLauncher(
    private val activity: BringBrochureGalleryActivity,
) : Consumer<BringBrochureGalleryActivity.ProductDetailSheetData> {

    override fun accept(data: BringBrochureGalleryActivity.ProductDetailSheetData) {
        // Committing a fragment transaction on an activity that is finishing or destroyed can
        // fail, so the data is dropped in that case.
        if (activity.isFinishing || activity.isDestroyed) return
        // This tag must match the one passed to show(). A second tap that arrives while a sheet is
        // open is ignored.
        if (activity.supportFragmentManager.findFragmentByTag("ProductDetailBottomSheet") != null) return

        val discount = data.discount
        val croppedBytes = data.croppedImageBytes
        val iconBytes = data.iconImageBytes

        // This is null when the activity has no brochure; bundleOf stores the null as is.
        val companyName = activity.brochure?.companyName
        val listStyle = activity.personalisationManager.listStyle

        val state = data.linkedState
        val isInList = state.isInList
        val existingItemUuid = state.existingItemUuid
        val existingSpecification = state.existingSpecification

        // Create and show the bottom sheet
        val sheet = ProductDetailBottomSheetFragment().apply {
            // Both byte arrays may be null when cropping or icon loading failed. The list style
            // goes in as its enum name string.
            arguments = bundleOf(
                "arg_discount" to discount,
                "arg_cropped_image" to croppedBytes,
                "arg_icon_image" to iconBytes,
                "arg_company_name" to companyName,
                "arg_list_style" to listStyle.name,
                "arg_is_in_list" to isInList,
                "arg_existing_item_uuid" to existingItemUuid,
                "arg_existing_specification" to existingSpecification,
            )
        }

        sheet.show(activity.supportFragmentManager, "ProductDetailBottomSheet")
    }
}
