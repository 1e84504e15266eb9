/*
 * Binds the layout_import tree: a LinearLayout root with three required CheckBoxes,
 * backup_configurations, backup_rules and backup_settings. bind resolves each checkbox once in
 * that order and returns a binding only when all three exist; otherwise it throws a
 * NullPointerException naming the first absent ID. inflate builds the tree and sends it through
 * bind.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import io.nekohasekai.sagernet.R;

/**
 * The fields are final and assigned once, so a binding keeps the same three CheckBox instances for
 * its whole life; reading their checked state is left to callers.
 */
public final class LayoutImportBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox backupConfigurations;

  @NonNull
  public final CheckBox backupRules;

  @NonNull
  public final CheckBox backupSettings;

  private LayoutImportBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox backupConfigurations, @NonNull CheckBox backupRules,
      @NonNull CheckBox backupSettings) {
    this.rootView = rootView;
    this.backupConfigurations = backupConfigurations;
    this.backupRules = backupRules;
    this.backupSettings = backupSettings;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so the inflater returns the new root
    // rather than parent.
    View root = inflater.inflate(R.layout.layout_import, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImportBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backup_configurations;
      CheckBox backupConfigurations = ViewBindings.findChildViewById(rootView, id);
      if (backupConfigurations == null) {
        break missingId;
      }

      // Reached only after backup_configurations was found; if backup_rules and backup_settings
      // are both absent, id stays at backup_rules and only that ID is reported.
      id = R.id.backup_rules;
      CheckBox backupRules = ViewBindings.findChildViewById(rootView, id);
      if (backupRules == null) {
        break missingId;
      }

      id = R.id.backup_settings;
      CheckBox backupSettings = ViewBindings.findChildViewById(rootView, id);
      if (backupSettings == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new LayoutImportBinding((LinearLayout) rootView, backupConfigurations, backupRules,
          backupSettings);
    }
    // id identifies the checkbox whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
