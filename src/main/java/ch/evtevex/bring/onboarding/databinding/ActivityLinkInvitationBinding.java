package ch.evtevex.bring.onboarding.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

/**
 * Holds the link-invitation views.
 */
public final class ActivityLinkInvitationBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView btnSendAgain;

  /**
   * This Group controls, as one unit, the visibility of the views that belong to the link-sent
   * state.
   */
  @NonNull
  public final Group gLinkSent;

  @NonNull
  public final TextView tvShareHint;

  /**
   * appbar, tvSendAgain, tvText and tvTitle are dropped. Five TextView-typed parameters sit close
   * together, so a misordered call still compiles.
   */
  public ActivityLinkInvitationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar, @NonNull Button btnNext,
      @NonNull TextView btnSendAgain, @NonNull Group gLinkSent, @NonNull TextView tvSendAgain,
      @NonNull TextView tvShareHint, @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSendAgain = btnSendAgain;
    this.gLinkSent = gLinkSent;
    this.tvShareHint = tvShareHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
