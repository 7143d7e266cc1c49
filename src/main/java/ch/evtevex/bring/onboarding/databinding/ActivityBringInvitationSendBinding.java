package ch.evtevex.bring.onboarding.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

/**
 * Holds the invitation-send views that callers use. Each field is set once in the constructor and
 * is declared non-null.
 */
public final class ActivityBringInvitationSendBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button btnInvitationSend;

  @NonNull
  public final TextView btnShareOption1;

  @NonNull
  public final TextView btnShareOption2;

  @NonNull
  public final TextView btnShareOthers;

  @NonNull
  public final ScrollView invitationSendLayout;

  @NonNull
  public final TextView invitationText;

  /**
   * Setting this Group's visibility applies to every view it references, not just one.
   */
  @NonNull
  public final Group linkShareGroup;

  @NonNull
  public final LinearLayout llRecepients;

  @NonNull
  public final TextView tvSkipInvitations;

  /**
   * The appbar, invitationSendTheme, ruleEnd, ruleStart and tvOr arguments have no field and are
   * dropped after this call. They still sit in the signature, so callers must pass every argument
   * in exactly this order.
   */
  public ActivityBringInvitationSendBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar, @NonNull Button btnInvitationSend,
      @NonNull TextView btnShareOption1, @NonNull TextView btnShareOption2,
      @NonNull TextView btnShareOthers, @NonNull ScrollView invitationSendLayout,
      @NonNull ImageView invitationSendTheme, @NonNull TextView invitationText,
      @NonNull Group linkShareGroup, @NonNull LinearLayout llRecepients, @NonNull View ruleEnd,
      @NonNull View ruleStart, @NonNull TextView tvOr, @NonNull TextView tvSkipInvitations) {
    this.rootView = rootView;
    this.btnInvitationSend = btnInvitationSend;
    this.btnShareOption1 = btnShareOption1;
    this.btnShareOption2 = btnShareOption2;
    this.btnShareOthers = btnShareOthers;
    this.invitationSendLayout = invitationSendLayout;
    this.invitationText = invitationText;
    this.linkShareGroup = linkShareGroup;
    this.llRecepients = llRecepients;
    this.tvSkipInvitations = tvSkipInvitations;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
