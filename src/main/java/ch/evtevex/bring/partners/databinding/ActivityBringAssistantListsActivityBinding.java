package ch.evtevex.bring.partners.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

public final class ActivityBringAssistantListsActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final RecyclerView rvAssistantEnabledSync;

  @NonNull
  public final SwitchCompat swAssistantNewListsAutoSync;

  public ActivityBringAssistantListsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar,
      @NonNull RecyclerView rvAssistantEnabledSync,
      @NonNull SwitchCompat swAssistantNewListsAutoSync,
      @NonNull TextView tvAssistantNewListsAutoSync, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.rvAssistantEnabledSync = rvAssistantEnabledSync;
    this.swAssistantNewListsAutoSync = swAssistantNewListsAutoSync;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
