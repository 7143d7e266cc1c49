/*
 * Binds the store finder activator layout: a ConstraintLayout root with three required TextViews
 * for the button, message and title. Both inflate overloads inflate view_store_finder_activator
 * without attaching, add it to the parent if asked, and then delegate to bind. bind looks the
 * children up in the order button, message, title. It throws a NullPointerException naming the
 * first one that is missing.
 */
package ch.evtevex.bring.discounts.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewStoreFinderActivatorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvStoreActivatorButton;

    @NonNull
    public final TextView tvStoreActivatorMessage;

    @NonNull
    public final TextView tvStoreActivatorTitle;

    /**
     * Public constructor lets callers build a binding from views they already hold, skipping the
     * id checks in bind.
     */
    public ViewStoreFinderActivatorBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvStoreActivatorButton, @NonNull TextView tvStoreActivatorMessage,
            @NonNull TextView tvStoreActivatorTitle) {
        this.rootView = rootView;
        this.tvStoreActivatorButton = tvStoreActivatorButton;
        this.tvStoreActivatorMessage = tvStoreActivatorMessage;
        this.tvStoreActivatorTitle = tvStoreActivatorTitle;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

  @NonNull
  public static ViewStoreFinderActivatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStoreFinderActivatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the parent from adopting the view during inflation; addView below
    // attaches it once, when requested.
    View root = inflater.inflate(R.layout.view_store_finder_activator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStoreFinderActivatorBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. A layout missing only tvStoreActivatorMessage breaks out
    // right after the button check succeeds and reports the message id.
    missingId: {
      id = R.id.tvStoreActivatorButton;
      TextView tvStoreActivatorButton = rootView.findViewById(id);
      if (tvStoreActivatorButton == null) {
        break missingId;
      }
      id = R.id.tvStoreActivatorMessage;
      TextView tvStoreActivatorMessage = rootView.findViewById(id);
      if (tvStoreActivatorMessage == null) {
        break missingId;
      }
      id = R.id.tvStoreActivatorTitle;
      TextView tvStoreActivatorTitle = rootView.findViewById(id);
      if (tvStoreActivatorTitle == null) {
        break missingId;
      }
      // All three children were found; the root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new ViewStoreFinderActivatorBinding((ConstraintLayout) rootView, tvStoreActivatorButton, tvStoreActivatorMessage, tvStoreActivatorTitle);
    }
    // The resource name gives the message a readable id rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
