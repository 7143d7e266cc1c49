/*
 * Wraps a row layout with a LinearLayout root that holds a ProgressbarWithLabel and a name
 * TextView, exposing both as typed fields. The inflate overloads build the layout and pass it to
 * bind, which requires ivPercentList and then tvNameList and throws a NullPointerException naming
 * the first absent one.
 */
package ch.evtevex.bring.settings.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.settings.views.ProgressbarWithLabel;

public final class ViewStatsListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressbarWithLabel ivPercentList;

  @NonNull
  public final TextView tvNameList;

  public ViewStatsListBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressbarWithLabel ivPercentList, @NonNull TextView tvNameList) {
    this.rootView = rootView;
    this.ivPercentList = ivPercentList;
    this.tvNameList = tvNameList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below and requires a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.view_stats_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivPercentList;
      // The view's type is inferred from the assignment, so a view with this id of another class
      // raises ClassCastException instead of reaching the null check.
      ProgressbarWithLabel ivPercentList = rootView.findViewById(id);
      if (ivPercentList == null) {
        break missingId;
      }
      id = R.id.tvNameList;
      TextView tvNameList = rootView.findViewById(id);
      if (tvNameList == null) {
        break missingId;
      }
      // The cast requires the layout root to be a LinearLayout.
      return new ViewStatsListBinding((LinearLayout) rootView, ivPercentList, tvNameList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
