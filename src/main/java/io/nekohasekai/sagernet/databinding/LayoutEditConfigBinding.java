/*
 * Binds the layout_edit_config tree: a LinearLayout root with four ImageView actions (format,
 * redo, tab, undo), an ExtendedKeyboard and the keyboard_container layout. bind looks up all six
 * children in alphabetical order of their IDs and builds the binding only when every one is
 * present; otherwise it throws a NullPointerException naming the first ID not found. The inflate
 * overloads only create the view tree and hand it to bind.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import io.nekohasekai.sagernet.R;

import moe.matsuri.nb4a.ui.ExtendedKeyboard;

/**
 * The constructor is private, so instances come only from bind, and every view field is final for
 * the life of the binding.
 */
public final class LayoutEditConfigBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionFormat;

  @NonNull
  public final ImageView actionRedo;

  @NonNull
  public final ImageView actionTab;

  @NonNull
  public final ImageView actionUndo;

  @NonNull
  public final ExtendedKeyboard extendedKeyboard;

  @NonNull
  public final LinearLayout keyboardContainer;

  private LayoutEditConfigBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionFormat, @NonNull ImageView actionRedo,
      @NonNull ImageView actionTab, @NonNull ImageView actionUndo,
      @NonNull ExtendedKeyboard extendedKeyboard, @NonNull LinearLayout keyboardContainer) {
    this.rootView = rootView;
    this.actionFormat = actionFormat;
    this.actionRedo = actionRedo;
    this.actionTab = actionTab;
    this.actionUndo = actionUndo;
    this.extendedKeyboard = extendedKeyboard;
    this.keyboardContainer = keyboardContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false for the inflater so the call returns the layout's own root, which bind
    // needs.
    View root = inflater.inflate(R.layout.layout_edit_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the ID in id before the lookup so that, after a break, id still names the
      // view that failed.
      id = R.id.action_format;
      ImageView actionFormat = ViewBindings.findChildViewById(rootView, id);
      if (actionFormat == null) {
        break missingId;
      }

      id = R.id.action_redo;
      ImageView actionRedo = ViewBindings.findChildViewById(rootView, id);
      if (actionRedo == null) {
        break missingId;
      }

      id = R.id.action_tab;
      ImageView actionTab = ViewBindings.findChildViewById(rootView, id);
      if (actionTab == null) {
        break missingId;
      }

      id = R.id.action_undo;
      ImageView actionUndo = ViewBindings.findChildViewById(rootView, id);
      if (actionUndo == null) {
        break missingId;
      }

      id = R.id.extended_keyboard;
      // The lookup is generic, so its result is assigned without a written cast; if a view with
      // this ID has another type, a ClassCastException arises at this assignment rather than
      // taking the null path.
      ExtendedKeyboard extendedKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (extendedKeyboard == null) {
        break missingId;
      }

      id = R.id.keyboard_container;
      LinearLayout keyboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (keyboardContainer == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must also be a LinearLayout for this
      // cast.
      return new LayoutEditConfigBinding((LinearLayout) rootView, actionFormat, actionRedo,
          actionTab, actionUndo, extendedKeyboard, keyboardContainer);
    }
    // For example, if action_redo and action_tab are both absent, the block is left at
    // action_redo, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
