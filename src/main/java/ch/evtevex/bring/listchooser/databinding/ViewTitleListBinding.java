/*
 * Binds a title layout whose root is itself a TextView and which must also yield a view with id
 * tvListName. Because findViewById also matches the view it is called on, rootView and tvListName
 * can be the same object if the root carries that id.
 */
package ch.evtevex.bring.listchooser.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewTitleListBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvListName;

  public ViewTitleListBinding(@NonNull TextView rootView, @NonNull TextView tvListName) {
    this.rootView = rootView;
    this.tvListName = tvListName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout parameters only; with attachToParent true it must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.view_title_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvListName;
      // This is the only lookup, so a missing tvListName is the only case that reaches the
      // NullPointerException below. A root that is not a TextView fails with ClassCastException
      // instead.
      TextView tvListName = rootView.findViewById(id);
      if (tvListName == null) {
        break missingId;
      }
      return new ViewTitleListBinding((TextView) rootView, tvListName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
