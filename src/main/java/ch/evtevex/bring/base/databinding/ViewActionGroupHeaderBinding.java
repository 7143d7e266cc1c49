/*
 * Binds the action group header layout: a header image beside a title text. inflate() builds the
 * tree, and bind() resolves both children in order. It returns a binding only when both exist and
 * otherwise throws with the missing view's resource name.
 */
package ch.evtevex.bring.base.databinding;

import ch.evtevex.bring.base.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewActionGroupHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvHeaderTitle;

  public ViewActionGroupHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeader,
      @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionGroupHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false so that the inflater does not attach the view. The optional
    // attach below requires a non-null parent.
    View root = inflater.inflate(R.layout.view_action_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionGroupHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was absent.
    missingId: {
      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      // Reached only once the header image was found. If the title is missing, the error names the
      // title id.
      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ViewActionGroupHeaderBinding((LinearLayout) rootView, ivHeader, tvHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
