/*
 * Holds typed references to the views of the provider chooser title layout, whose root is itself a
 * TextView. Both inflate overloads lead into bind, which looks up the one required child by id. If
 * that child is absent, bind throws a NullPointerException naming its resource.
 */
package ch.evtevex.bring.discounts.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewDiscountsProviderChooserTitleBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView etProviderSectionTitle;

    public ViewDiscountsProviderChooserTitleBinding(@NonNull TextView rootView,
            @NonNull TextView etProviderSectionTitle) {
        this.rootView = rootView;
        this.etProviderSectionTitle = etProviderSectionTitle;
    }

    @Override
    @NonNull
    public final TextView getRoot() {
        return rootView;
    }

  @NonNull
  public static ViewDiscountsProviderChooserTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscountsProviderChooserTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params; attaching happens
    // once, through addView below, and only when requested.
    View root = inflater.inflate(R.layout.view_discounts_provider_chooser_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscountsProviderChooserTitleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the shared error path while id still holds
    // the id that was not found.
    missingId: {
      id = R.id.etProviderSectionTitle;
      TextView etProviderSectionTitle = rootView.findViewById(id);
      if (etProviderSectionTitle == null) {
        break missingId;
      }
      // The cast throws ClassCastException if bind is handed a root that is not a TextView.
      return new ViewDiscountsProviderChooserTitleBinding((TextView) rootView, etProviderSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
