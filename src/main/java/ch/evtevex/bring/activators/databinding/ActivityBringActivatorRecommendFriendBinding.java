package ch.evtevex.bring.activators.databinding;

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

  /**
   * Only rootView is stored. The image view, the two buttons and the subtitle passed in are not
   * kept as fields.
   */
  public ActivityBringActivatorRecommendFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activatorImageView, @NonNull Button btnActivatorPrimary,
      @NonNull ImageButton btnClose, @NonNull TextView tvActivatorSubTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
