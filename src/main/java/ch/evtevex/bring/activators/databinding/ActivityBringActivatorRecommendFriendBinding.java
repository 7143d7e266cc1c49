/*
 * Inflates the recommend-friend activator screen, a ConstraintLayout root holding an image, a
 * primary button, a close button and a subtitle text. Both inflate overloads end in bind, which
 * checks that each of these views exists and then builds the binding around the root. If a view is
 * missing, bind throws an exception that names its ID.
 */
package ch.evtevex.bring.activators.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityBringActivatorRecommendFriendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityBringActivatorRecommendFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activatorImageView, @NonNull Button btnActivatorPrimary,
      @NonNull ImageButton btnClose, @NonNull TextView tvActivatorSubTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBringActivatorRecommendFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBringActivatorRecommendFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false makes LayoutInflater return the layout root rather than
    // the parent, and bind needs the root. The view is then attached by hand, so parent must not
    // be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bring_activator_recommend_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBringActivatorRecommendFriendBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the ID that was not found,
    // and the code below uses it for the error message. Lookups run in a fixed order, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.activatorImageView;
      ImageView activatorImageView = rootView.findViewById(id);
      if (activatorImageView == null) {
        break missingId;
      }
      id = R.id.btnActivatorPrimary;
      Button btnActivatorPrimary = rootView.findViewById(id);
      if (btnActivatorPrimary == null) {
        break missingId;
      }
      id = R.id.btnClose;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.tvActivatorSubTitle;
      TextView tvActivatorSubTitle = rootView.findViewById(id);
      if (tvActivatorSubTitle == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ActivityBringActivatorRecommendFriendBinding((ConstraintLayout) rootView, activatorImageView, btnActivatorPrimary, btnClose, tvActivatorSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
