/*
 * Holds the root LinearLayout of the view_list_item_title layout with its attribution and title
 * text views. bind looks up the attribution first, then the title, and throws NullPointerException
 * naming the first one missing. inflate inflates detached and only then attaches if asked.
 */
package ch.evtevex.bring.specials.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewListItemTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAttribution;

  @NonNull
  public final TextView tvTitle;

  public ViewListItemTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAttribution, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvAttribution = tvAttribution;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw NullPointerException; a null
    // parent with false is fine and leaves the root unattached.
    View root = inflater.inflate(R.layout.view_list_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListItemTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvAttribution;
      TextView tvAttribution = rootView.findViewById(id);
      if (tvAttribution == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      // A root of any type other than LinearLayout fails here with ClassCastException after both
      // lookups pass.
      return new ViewListItemTitleBinding((LinearLayout) rootView, tvAttribution, tvTitle);
    }
    // Only the first missing id is named; if both are absent, the message names tvAttribution.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
