/*
 * Holds twelve bar images, twelve label texts and an average text from the view_stats_monthly_use
 * layout. Fields and constructor parameters follow the string order of their names, so the
 * numbered views run 1, 10, 11, 12, then 2 through 9 rather than counting up. The one- and
 * three-argument inflate overloads hand the root to bind, which checks those 25 views. The
 * two-argument inflate checks 29, adding divider, ivCandyCane, ivIceCream and textView, which it
 * drops. Any missing id ends the search with a NullPointerException naming that id.
 */
package ch.evtevex.bring.settings.databinding;

import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.evtevex.bring.R;

public final class ViewStatsMonthlyUseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * First of the twelve bar images; its neighbour in field order is ivBar10, not ivBar2, so code
   * walking the bars by number must map each number to its field explicitly.
   */
  @NonNull
  public final ImageView ivBar1;

  /**
   * Placed right after ivBar1 by name; ivBar11 and ivBar12 follow before ivBar2.
   */
  @NonNull
  public final ImageView ivBar10;

  @NonNull
  public final ImageView ivBar11;

  @NonNull
  public final ImageView ivBar12;

  /**
   * Comes fifth among the bars, after ivBar12, in both the fields and the constructor.
   */
  @NonNull
  public final ImageView ivBar2;

  @NonNull
  public final ImageView ivBar3;

  @NonNull
  public final ImageView ivBar4;

  @NonNull
  public final ImageView ivBar5;

  @NonNull
  public final ImageView ivBar6;

  @NonNull
  public final ImageView ivBar7;

  @NonNull
  public final ImageView ivBar8;

  @NonNull
  public final ImageView ivBar9;

  /**
   * Single text view outside the numbered sets; in the constructor it sits between ivBar9 and
   * tvLabel1.
   */
  @NonNull
  public final TextView tvAverageOfArticles;

  /**
   * First of twelve label texts, numbered like the bars and kept in the same string order, so
   * tvLabel10 follows it.
   */
  @NonNull
  public final TextView tvLabel1;

  /**
   * Follows tvLabel1 by string order; tvLabel2 comes only after tvLabel12.
   */
  @NonNull
  public final TextView tvLabel10;

  @NonNull
  public final TextView tvLabel11;

  @NonNull
  public final TextView tvLabel12;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabel4;

  @NonNull
  public final TextView tvLabel5;

  @NonNull
  public final TextView tvLabel6;

  @NonNull
  public final TextView tvLabel7;

  @NonNull
  public final TextView tvLabel8;

  @NonNull
  public final TextView tvLabel9;

  /**
   * Assigns all 26 arguments without checking them. Order matters because neighbours share a type:
   * after the root, argument 2 is ivBar1, 3 is ivBar10 and 6 is ivBar2, so passing bars in numeric
   * order compiles but puts the second bar into ivBar10. Labels work the same way: argument 15 is
   * tvLabel1, 16 is tvLabel10 and 19 is tvLabel2.
   */
  public ViewStatsMonthlyUseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBar1,
      @NonNull ImageView ivBar10, @NonNull ImageView ivBar11, @NonNull ImageView ivBar12,
      @NonNull ImageView ivBar2, @NonNull ImageView ivBar3, @NonNull ImageView ivBar4,
      @NonNull ImageView ivBar5, @NonNull ImageView ivBar6, @NonNull ImageView ivBar7,
      @NonNull ImageView ivBar8, @NonNull ImageView ivBar9, @NonNull TextView tvAverageOfArticles,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel10, @NonNull TextView tvLabel11,
      @NonNull TextView tvLabel12, @NonNull TextView tvLabel2, @NonNull TextView tvLabel3,
      @NonNull TextView tvLabel4, @NonNull TextView tvLabel5, @NonNull TextView tvLabel6,
      @NonNull TextView tvLabel7, @NonNull TextView tvLabel8, @NonNull TextView tvLabel9) {
    this.rootView = rootView;
    this.ivBar1 = ivBar1;
    this.ivBar10 = ivBar10;
    this.ivBar11 = ivBar11;
    this.ivBar12 = ivBar12;
    this.ivBar2 = ivBar2;
    this.ivBar3 = ivBar3;
    this.ivBar4 = ivBar4;
    this.ivBar5 = ivBar5;
    this.ivBar6 = ivBar6;
    this.ivBar7 = ivBar7;
    this.ivBar8 = ivBar8;
    this.ivBar9 = ivBar9;
    this.tvAverageOfArticles = tvAverageOfArticles;
    this.tvLabel1 = tvLabel1;
    this.tvLabel10 = tvLabel10;
    this.tvLabel11 = tvLabel11;
    this.tvLabel12 = tvLabel12;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvLabel5 = tvLabel5;
    this.tvLabel6 = tvLabel6;
    this.tvLabel7 = tvLabel7;
    this.tvLabel8 = tvLabel8;
    this.tvLabel9 = tvLabel9;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatsMonthlyUseBinding inflate(@NonNull LayoutInflater inflater, ViewGroup group) {
    View rootView = inflater.inflate(R.layout.view_stats_monthly_use, group, false);
    // Overwritten before every lookup, so after a break it holds the failing id; if ivBar12 is
    // absent, divider, ivBar1, ivBar10 and ivBar11 were found first, the message names ivBar12,
    // and later ids go unchecked.
    int id;
    missingId: {
      // Looked up as an ImageView and required, though no field keeps it.
      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Bars are searched in string order, ivBar1, ivBar10, ivBar11, ivBar12, then ivBar2 to
      // ivBar9, matching the constructor.
      id = R.id.ivBar1;
      ImageView ivBar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBar1 == null) {
        break missingId;
      }

      id = R.id.ivBar10;
      ImageView ivBar10 = ViewBindings.findChildViewById(rootView, id);
      if (ivBar10 == null) {
        break missingId;
      }

      id = R.id.ivBar11;
      ImageView ivBar11 = ViewBindings.findChildViewById(rootView, id);
      if (ivBar11 == null) {
        break missingId;
      }

      id = R.id.ivBar12;
      ImageView ivBar12 = ViewBindings.findChildViewById(rootView, id);
      if (ivBar12 == null) {
        break missingId;
      }

      id = R.id.ivBar2;
      ImageView ivBar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBar2 == null) {
        break missingId;
      }

      id = R.id.ivBar3;
      ImageView ivBar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBar3 == null) {
        break missingId;
      }

      id = R.id.ivBar4;
      ImageView ivBar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivBar4 == null) {
        break missingId;
      }

      id = R.id.ivBar5;
      ImageView ivBar5 = ViewBindings.findChildViewById(rootView, id);
      if (ivBar5 == null) {
        break missingId;
      }

      id = R.id.ivBar6;
      ImageView ivBar6 = ViewBindings.findChildViewById(rootView, id);
      if (ivBar6 == null) {
        break missingId;
      }

      id = R.id.ivBar7;
      ImageView ivBar7 = ViewBindings.findChildViewById(rootView, id);
      if (ivBar7 == null) {
        break missingId;
      }

      id = R.id.ivBar8;
      ImageView ivBar8 = ViewBindings.findChildViewById(rootView, id);
      if (ivBar8 == null) {
        break missingId;
      }

      id = R.id.ivBar9;
      ImageView ivBar9 = ViewBindings.findChildViewById(rootView, id);
      if (ivBar9 == null) {
        break missingId;
      }

      // ivCandyCane, ivIceCream and textView are only checked for presence; none of them reaches
      // the binding.
      id = R.id.ivCandyCane;
      ImageView ivCandyCane = ViewBindings.findChildViewById(rootView, id);
      if (ivCandyCane == null) {
        break missingId;
      }

      id = R.id.ivIceCream;
      ImageView ivIceCream = ViewBindings.findChildViewById(rootView, id);
      if (ivIceCream == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Required by both lookup paths and kept; it is the only unnumbered text view the binding
      // stores.
      id = R.id.tvAverageOfArticles;
      TextView tvAverageOfArticles = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageOfArticles == null) {
        break missingId;
      }

      // Labels are searched in the same string order as the bars, after tvAverageOfArticles.
      id = R.id.tvLabel1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tvLabel10;
      TextView tvLabel10 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel10 == null) {
        break missingId;
      }

      id = R.id.tvLabel11;
      TextView tvLabel11 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel11 == null) {
        break missingId;
      }

      id = R.id.tvLabel12;
      TextView tvLabel12 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel12 == null) {
        break missingId;
      }

      id = R.id.tvLabel2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tvLabel3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tvLabel4;
      TextView tvLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel4 == null) {
        break missingId;
      }

      id = R.id.tvLabel5;
      TextView tvLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel5 == null) {
        break missingId;
      }

      id = R.id.tvLabel6;
      TextView tvLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel6 == null) {
        break missingId;
      }

      id = R.id.tvLabel7;
      TextView tvLabel7 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel7 == null) {
        break missingId;
      }

      id = R.id.tvLabel8;
      TextView tvLabel8 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel8 == null) {
        break missingId;
      }

      id = R.id.tvLabel9;
      TextView tvLabel9 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel9 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a ConstraintLayout; the
      // arguments follow the constructor's string order.
      return new ViewStatsMonthlyUseBinding((ConstraintLayout) rootView, ivBar1, ivBar10, ivBar11,
          ivBar12, ivBar2, ivBar3, ivBar4, ivBar5, ivBar6, ivBar7, ivBar8, ivBar9,
          tvAverageOfArticles, tvLabel1, tvLabel10, tvLabel11, tvLabel12, tvLabel2, tvLabel3,
          tvLabel4, tvLabel5, tvLabel6, tvLabel7, tvLabel8, tvLabel9);
    }
    // Reached only through a break; getResourceName turns the id into its full package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewStatsMonthlyUseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatsMonthlyUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies layout parameters only; attaching is a separate addView below.
    View root = inflater.inflate(R.layout.view_stats_monthly_use, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatsMonthlyUseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order matches the two-argument inflate apart from leaving out divider, ivCandyCane,
      // ivIceCream and textView.
      id = R.id.ivBar1;
      ImageView ivBar1 = rootView.findViewById(id);
      if (ivBar1 == null) {
        break missingId;
      }
      id = R.id.ivBar10;
      ImageView ivBar10 = rootView.findViewById(id);
      if (ivBar10 == null) {
        break missingId;
      }
      id = R.id.ivBar11;
      ImageView ivBar11 = rootView.findViewById(id);
      if (ivBar11 == null) {
        break missingId;
      }
      id = R.id.ivBar12;
      ImageView ivBar12 = rootView.findViewById(id);
      if (ivBar12 == null) {
        break missingId;
      }
      id = R.id.ivBar2;
      ImageView ivBar2 = rootView.findViewById(id);
      if (ivBar2 == null) {
        break missingId;
      }
      id = R.id.ivBar3;
      ImageView ivBar3 = rootView.findViewById(id);
      if (ivBar3 == null) {
        break missingId;
      }
      id = R.id.ivBar4;
      ImageView ivBar4 = rootView.findViewById(id);
      if (ivBar4 == null) {
        break missingId;
      }
      id = R.id.ivBar5;
      ImageView ivBar5 = rootView.findViewById(id);
      if (ivBar5 == null) {
        break missingId;
      }
      id = R.id.ivBar6;
      ImageView ivBar6 = rootView.findViewById(id);
      if (ivBar6 == null) {
        break missingId;
      }
      id = R.id.ivBar7;
      ImageView ivBar7 = rootView.findViewById(id);
      if (ivBar7 == null) {
        break missingId;
      }
      id = R.id.ivBar8;
      ImageView ivBar8 = rootView.findViewById(id);
      if (ivBar8 == null) {
        break missingId;
      }
      id = R.id.ivBar9;
      ImageView ivBar9 = rootView.findViewById(id);
      if (ivBar9 == null) {
        break missingId;
      }
      id = R.id.tvAverageOfArticles;
      TextView tvAverageOfArticles = rootView.findViewById(id);
      if (tvAverageOfArticles == null) {
        break missingId;
      }
      id = R.id.tvLabel1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }
      id = R.id.tvLabel10;
      TextView tvLabel10 = rootView.findViewById(id);
      if (tvLabel10 == null) {
        break missingId;
      }
      id = R.id.tvLabel11;
      TextView tvLabel11 = rootView.findViewById(id);
      if (tvLabel11 == null) {
        break missingId;
      }
      id = R.id.tvLabel12;
      TextView tvLabel12 = rootView.findViewById(id);
      if (tvLabel12 == null) {
        break missingId;
      }
      id = R.id.tvLabel2;
      TextView tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }
      id = R.id.tvLabel3;
      TextView tvLabel3 = rootView.findViewById(id);
      if (tvLabel3 == null) {
        break missingId;
      }
      id = R.id.tvLabel4;
      TextView tvLabel4 = rootView.findViewById(id);
      if (tvLabel4 == null) {
        break missingId;
      }
      id = R.id.tvLabel5;
      TextView tvLabel5 = rootView.findViewById(id);
      if (tvLabel5 == null) {
        break missingId;
      }
      id = R.id.tvLabel6;
      TextView tvLabel6 = rootView.findViewById(id);
      if (tvLabel6 == null) {
        break missingId;
      }
      id = R.id.tvLabel7;
      TextView tvLabel7 = rootView.findViewById(id);
      if (tvLabel7 == null) {
        break missingId;
      }
      id = R.id.tvLabel8;
      TextView tvLabel8 = rootView.findViewById(id);
      if (tvLabel8 == null) {
        break missingId;
      }
      id = R.id.tvLabel9;
      TextView tvLabel9 = rootView.findViewById(id);
      if (tvLabel9 == null) {
        break missingId;
      }
      // Same cast and argument order as the two-argument inflate; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new ViewStatsMonthlyUseBinding((ConstraintLayout) rootView, ivBar1, ivBar10, ivBar11, ivBar12, ivBar2, ivBar3, ivBar4, ivBar5, ivBar6, ivBar7, ivBar8, ivBar9, tvAverageOfArticles, tvLabel1, tvLabel10, tvLabel11, tvLabel12, tvLabel2, tvLabel3, tvLabel4, tvLabel5, tvLabel6, tvLabel7, tvLabel8, tvLabel9);
    }
    // id still names the failing lookup here; with tvLabel7 missing, every bar, the average text
    // and labels 1, 10, 11, 12 and 2 to 6 were already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
