/*
 * Binds the layout_stun view tree. inflate creates it, and bind maps its CoordinatorLayout root
 * plus five child views found by ID onto final fields. The coordinator field is the root itself,
 * so getRoot and coordinator return the same object. Any missing child makes bind throw a
 * NullPointerException with that child's resource name. Lookups run in field order, so only the
 * first gap is reported.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.nekohasekai.sagernet.R;

public final class LayoutStunBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final NestedScrollView mainLayout;

  @NonNull
  public final TextView natResult;

  @NonNull
  public final EditText natStunServer;

  @NonNull
  public final Button stunTest;

  @NonNull
  public final LinearLayout waitLayout;

  @NonNull
  private final CoordinatorLayout rootView;

  private LayoutStunBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull NestedScrollView mainLayout,
      @NonNull TextView natResult, @NonNull EditText natStunServer, @NonNull Button stunTest,
      @NonNull LinearLayout waitLayout) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.mainLayout = mainLayout;
    this.natResult = natResult;
    this.natStunServer = natStunServer;
    this.stunTest = stunTest;
    this.waitLayout = waitLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStunBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from a container and is not attached; the
    // caller must add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the CoordinatorLayout itself. If the inflater attached
    // it, inflate would return the parent, and the cast in bind would be applied to that parent
    // instead.
    View root = inflater.inflate(R.layout.layout_stun, parent, false);
    // Attaching requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStunBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first miss, reports that view's ID.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a CoordinatorLayout throws ClassCastException
      // before any child ID is checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.main_layout;
      NestedScrollView mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.nat_result;
      TextView natResult = ViewBindings.findChildViewById(rootView, id);
      if (natResult == null) {
        break missingId;
      }

      id = R.id.nat_stun_server;
      EditText natStunServer = ViewBindings.findChildViewById(rootView, id);
      if (natStunServer == null) {
        break missingId;
      }

      id = R.id.stunTest;
      Button stunTest = ViewBindings.findChildViewById(rootView, id);
      if (stunTest == null) {
        break missingId;
      }

      id = R.id.wait_layout;
      LinearLayout waitLayout = ViewBindings.findChildViewById(rootView, id);
      if (waitLayout == null) {
        break missingId;
      }

      return new LayoutStunBinding((CoordinatorLayout) rootView, coordinator, mainLayout, natResult,
          natStunServer, stunTest, waitLayout);
    }
    // Example: with nat_result absent, id still holds R.id.nat_result and its resource name goes
    // into the message. stunTest and wait_layout are never examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
