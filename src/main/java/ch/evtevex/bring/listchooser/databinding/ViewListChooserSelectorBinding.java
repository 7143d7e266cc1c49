/*
 * Binds the list selector layout, which is rooted at a LinearLayout. bind checks six child ids
 * with ViewBindings.findChildViewById, which searches beneath the root and not the root itself,
 * and it builds the binding only if all six are found. It keeps llListIndicator, tvArticleCount
 * and tvListName as fields, while frameLayout, ivIndicator and tvSelectedListLabel only have to
 * exist.
 */
package ch.evtevex.bring.listchooser.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.evtevex.bring.R;

public final class ViewListChooserSelectorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout llListIndicator;

  @NonNull
  public final TextView tvArticleCount;

  @NonNull
  public final TextView tvListName;

  public ViewListChooserSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout llListIndicator, @NonNull TextView tvArticleCount,
      @NonNull TextView tvListName) {
    this.rootView = rootView;
    this.llListIndicator = llListIndicator;
    this.tvArticleCount = tvArticleCount;
    this.tvListName = tvListName;
  }

  @NonNull
  public static ViewListChooserSelectorBinding bind(@NonNull View rootView) {
    // Every listed child must be present; otherwise the id of the first missing one is reported.
    int id;
    // When a lookup fails, id still holds that lookup's id. With frameLayout present but
    // ivIndicator absent, the break happens at ivIndicator and the four later ids are never
    // searched.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.ivIndicator;
      ImageView ivIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.llListIndicator;
      ConstraintLayout llListIndicator = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llListIndicator == null) {
        break missingId;
      }

      id = R.id.tvArticleCount;
      TextView tvArticleCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvArticleCount == null) {
        break missingId;
      }

      id = R.id.tvListName;
      TextView tvListName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvListName == null) {
        break missingId;
      }

      id = R.id.tvSelectedListLabel;
      TextView tvSelectedListLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedListLabel == null) {
        break missingId;
      }

      // Only three of the six found views are passed on; the others were needed only for the
      // presence check above. The root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new ViewListChooserSelectorBinding((LinearLayout) rootView, llListIndicator,
          tvArticleCount, tvListName);
    }
    // getResourceName resolves the numeric id to its full resource name for the message. It needs
    // the id to exist in this app's resources, which holds because every id here comes from R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListChooserSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListChooserSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent gives layout parameters only. Attaching is done afterwards so bind receives the
    // inflated root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_list_chooser_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
