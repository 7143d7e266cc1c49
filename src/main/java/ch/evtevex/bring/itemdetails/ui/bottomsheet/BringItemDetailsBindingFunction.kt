/*
 * Binds the inflated item-details bottom sheet layout to a FragmentItemDetailsBottomSheetBinding,
 * and serves as a one-argument function reference to that binding's bind(View) wherever a
 * View-to-binding function is expected. Required children are looked up by id one after another.
 * The first one that is missing stops the chain and becomes an exception naming that id.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ch.evtevex.bring.R
import ch.evtevex.bring.itemdetails.databinding.FragmentItemDetailsBottomSheetBinding
import kotlin.jvm.internal.FunctionReferenceImpl

object BringItemDetailsBindingFunction : FunctionReferenceImpl(1, FragmentItemDetailsBottomSheetBinding::class.java, "bind", "bind(Landroid/view/View;)Lch/evtevex/bring/itemdetails/databinding/FragmentItemDetailsBottomSheetBinding;", 0), Function1<View,FragmentItemDetailsBottomSheetBinding> {
    override fun invoke(rootView: View): FragmentItemDetailsBottomSheetBinding {
        // id of the view currently looked up, reported when it is missing
        var id = R.id.btnDone
        val btnDone = ViewBindings.findChildViewById<TextView>(rootView, R.id.btnDone)
        if (btnDone != null) {
            // The root must be a ConstraintLayout; any other root type fails here with a
            // ClassCastException instead of the missing-view message.
            val root = rootView as ConstraintLayout
            id = R.id.ivBottomSheetHandle
            // The handle is only checked for presence; it is not passed into the binding.
            if (ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivBottomSheetHandle) != null) {
                id = R.id.ivItemDetailsMore
                val ivItemDetailsMore = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.ivItemDetailsMore)
                if (ivItemDetailsMore != null) {
                    id = R.id.rvItemDetails
                    val rvItemDetails = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rvItemDetails)
                    if (rvItemDetails != null) {
                        id = R.id.tvItemName
                        val tvItemName = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvItemName)
                        if (tvItemName != null) {
                            id = R.id.viewEnd
                            val viewEnd = ViewBindings.findChildViewById<View>(rootView, R.id.viewEnd)
                            if (viewEnd != null) {
                                return FragmentItemDetailsBottomSheetBinding(root, btnDone, root, ivItemDetailsMore, rvItemDetails, tvItemName, viewEnd)
                            }
                        }
                    }
                }
            }
        }
        // Because id is advanced before each lookup, it names the first view not found; for
        // example, if tvItemName is missing, tvItemName is reported even though the four earlier
        // views were found.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
