package ch.evtevex.bring.onboarding.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

/**
 * Holds the email-invitation views, including a nested binding for the first recipient row.
 */
public final class ActivityEmailInvitationBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final TextView btnAddMore;

  @NonNull
  public final Button btnSend;

  /**
   * etLayout is a child binding, so the recipient input's own views are reached through it.
   */
  @NonNull
  public final ViewAddRecipientBinding etLayout;

  @NonNull
  public final LinearLayout llRecipients;

  /**
   * tvText and tvTitle are accepted and dropped. The order of the TextView-typed arguments must
   * still be kept.
   */
  public ActivityEmailInvitationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar, @NonNull TextView btnAddMore,
      @NonNull Button btnSend, @NonNull ViewAddRecipientBinding etLayout,
      @NonNull LinearLayout llRecipients, @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnAddMore = btnAddMore;
    this.btnSend = btnSend;
    this.etLayout = etLayout;
    this.llRecipients = llRecipients;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
