package ch.evtevex.bring.base.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a dialog with an icon, a title, a message, positive and negative buttons, and a
 * skip image.
 */
public final class BringDialogWithIconBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btNegative;

  @NonNull
  public final Button btPositive;

  @NonNull
  public final ImageView btnSkip;

  @NonNull
  public final ImageView ivDialogIcon;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * All seven views are required. The binding only stores references and attaches no listeners or
   * content.
   */
  public BringDialogWithIconBinding(@NonNull RelativeLayout rootView, @NonNull Button btNegative,
      @NonNull Button btPositive, @NonNull ImageView btnSkip, @NonNull ImageView ivDialogIcon,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btNegative = btNegative;
    this.btPositive = btPositive;
    this.btnSkip = btnSkip;
    this.ivDialogIcon = ivDialogIcon;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
