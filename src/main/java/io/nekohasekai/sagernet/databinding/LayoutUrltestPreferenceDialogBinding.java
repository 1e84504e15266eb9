/*
 * Binds layout_urltest_preference_dialog: a ScrollView root with a LinearLayout
 * (concurrent_layout), two TextInputEditText fields and a TextInputLayout, all required. inflate
 * builds the tree and passes the root to bind, which gathers the four children by ID. Either entry
 * point therefore ends in the same checks and the same NullPointerException for a missing child.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.nekohasekai.sagernet.R;

public final class LayoutUrltestPreferenceDialogBinding implements ViewBinding {
  /**
   * Not found by ID; it is the view that bind was called on, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout concurrentLayout;

  /**
   * Identified by the platform ID android.R.id.edit, not an app ID, unlike the other three
   * children.
   */
  @NonNull
  public final TextInputEditText edit;

  @NonNull
  public final TextInputEditText editConcurrent;

  @NonNull
  public final TextInputLayout inputLayout;

  private LayoutUrltestPreferenceDialogBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout concurrentLayout, @NonNull TextInputEditText edit,
      @NonNull TextInputEditText editConcurrent, @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.concurrentLayout = concurrentLayout;
    this.edit = edit;
    this.editConcurrent = editConcurrent;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUrltestPreferenceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUrltestPreferenceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params. With attachToParent true, the parent must
    // be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_urltest_preference_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUrltestPreferenceDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first miss, reports that view's ID.
    int id;
    missingId: {
      id = R.id.concurrent_layout;
      LinearLayout concurrentLayout = ViewBindings.findChildViewById(rootView, id);
      if (concurrentLayout == null) {
        break missingId;
      }

      // Comes from the android namespace, so a missing view here is reported under the platform's
      // resource name, of the form "android:id/edit".
      id = android.R.id.edit;
      TextInputEditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.edit_concurrent;
      TextInputEditText editConcurrent = ViewBindings.findChildViewById(rootView, id);
      if (editConcurrent == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      return new LayoutUrltestPreferenceDialogBinding((ScrollView) rootView, concurrentLayout, edit,
          editConcurrent, inputLayout);
    }
    // Example: with concurrent_layout and edit present but edit_concurrent absent, id holds
    // R.id.edit_concurrent when the block is left, and the message names that ID. input_layout is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
