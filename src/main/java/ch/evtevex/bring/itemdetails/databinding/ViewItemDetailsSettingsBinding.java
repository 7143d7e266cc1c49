package ch.evtevex.bring.itemdetails.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Keeps direct references to the views of the item-details settings layout, so callers need no
 * repeated view lookups. The root is a FlexboxLayout.
 */
public final class ViewItemDetailsSettingsBinding implements ViewBinding {

    @NonNull
    public final FlexboxLayout rootView;

    @NonNull
    public final LinearLayout btnAssignIcon;

    @NonNull
    public final LinearLayout btnAssignImage;

    @NonNull
    public final LinearLayout btnAssignSection;

    @NonNull
    public final LinearLayout btnMoveArticle;

    @NonNull
    public final ImageView ivPhoto;
    /**
     * This field is typed as a ProgressBar, not an ImageView.
     */
    @NonNull
    public final ProgressBar ivPhotoLoading;

    /**
     * All seven views are marked non-null and stored as given. The binding never looks them up
     * again.
     */
    public ViewItemDetailsSettingsBinding(@NonNull FlexboxLayout rootView,
                                          @NonNull LinearLayout btnAssignIcon,
                                          @NonNull LinearLayout btnAssignImage,
                                          @NonNull LinearLayout btnAssignSection,
                                          @NonNull LinearLayout btnMoveArticle,
                                          @NonNull ImageView ivPhoto,
                                          @NonNull ProgressBar ivPhotoLoading) {
        this.rootView = rootView;
        this.btnAssignIcon = btnAssignIcon;
        this.btnAssignImage = btnAssignImage;
        this.btnAssignSection = btnAssignSection;
        this.btnMoveArticle = btnMoveArticle;
        this.ivPhoto = ivPhoto;
        this.ivPhotoLoading = ivPhotoLoading;
    }

    /**
     * Returns the FlexboxLayout passed in as rootView. This is the view to add to a parent.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

}
