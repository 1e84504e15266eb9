/*
 * Gives typed access to the layout_debug tree: a LinearLayout root holding two required buttons,
 * debug_crash and reset_settings. An instance comes from inflate, which creates the views, or from
 * bind on an existing view; either way both buttons are found once and kept in final fields.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import io.nekohasekai.sagernet.R;

public final class LayoutDebugBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button debugCrash;

  @NonNull
  public final Button resetSettings;

  private LayoutDebugBinding(@NonNull LinearLayout rootView, @NonNull Button debugCrash,
      @NonNull Button resetSettings) {
    this.rootView = rootView;
    this.debugCrash = debugCrash;
    this.resetSettings = resetSettings;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_debug, parent, false);
    // Attaching after inflation keeps the binding rooted at the new view; a null parent with
    // attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDebugBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.debug_crash;
      Button debugCrash = ViewBindings.findChildViewById(rootView, id);
      if (debugCrash == null) {
        break missingId;
      }

      // Only reached once debug_crash was found, so if reset_settings alone is absent, this is the
      // ID reported.
      id = R.id.reset_settings;
      Button resetSettings = ViewBindings.findChildViewById(rootView, id);
      if (resetSettings == null) {
        break missingId;
      }

      return new LayoutDebugBinding((LinearLayout) rootView, debugCrash, resetSettings);
    }
    // For example, a missing reset_settings gives a resource name ending in id/reset_settings in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
