/*
 * Holds typed references into the layout_edit_group tree: a LinearLayout root containing a
 * deduplication checkbox and its card, name and subscription-link text fields, and the
 * TextInputLayout wrappers group_name_layout and group_links_layout. bind checks the six IDs one
 * after another and throws on the first one it cannot find, so a returned binding has every field
 * non-null. inflate creates the tree first and then goes through the same bind path.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.nekohasekai.sagernet.R;

/**
 * The public fields are final and set once in the constructor; code that needs one of these views
 * reads it here rather than searching the tree.
 */
public final class LayoutEditGroupBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox deduplication;

  @NonNull
  public final MaterialCardView deduplicationCard;

  @NonNull
  public final TextInputLayout groupLinksLayout;

  @NonNull
  public final TextInputEditText groupName;

  @NonNull
  public final TextInputLayout groupNameLayout;

  @NonNull
  public final TextInputEditText groupSubscriptionLink;

  /**
   * Private, so an instance can only be obtained from inflate or bind, which find every argument
   * before calling it.
   */
  private LayoutEditGroupBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox deduplication, @NonNull MaterialCardView deduplicationCard,
      @NonNull TextInputLayout groupLinksLayout, @NonNull TextInputEditText groupName,
      @NonNull TextInputLayout groupNameLayout, @NonNull TextInputEditText groupSubscriptionLink) {
    this.rootView = rootView;
    this.deduplication = deduplication;
    this.deduplicationCard = deduplicationCard;
    this.groupLinksLayout = groupLinksLayout;
    this.groupName = groupName;
    this.groupNameLayout = groupNameLayout;
    this.groupSubscriptionLink = groupSubscriptionLink;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false; no container layout params
    // are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's XML layout params are resolved against it; the
    // inflater never attaches here.
    View root = inflater.inflate(R.layout.layout_edit_group, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.deduplication;
      MaterialCheckBox deduplication = ViewBindings.findChildViewById(rootView, id);
      if (deduplication == null) {
        break missingId;
      }

      id = R.id.deduplication_card;
      MaterialCardView deduplicationCard = ViewBindings.findChildViewById(rootView, id);
      if (deduplicationCard == null) {
        break missingId;
      }

      // group_links_layout is checked before group_name because the lookups follow the
      // alphabetical order of the IDs.
      id = R.id.group_links_layout;
      TextInputLayout groupLinksLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLinksLayout == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextInputEditText groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.group_name_layout;
      TextInputLayout groupNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupNameLayout == null) {
        break missingId;
      }

      id = R.id.group_subscription_link;
      TextInputEditText groupSubscriptionLink = ViewBindings.findChildViewById(rootView, id);
      if (groupSubscriptionLink == null) {
        break missingId;
      }

      // A ClassCastException here means the root of the passed tree is not a LinearLayout, even
      // though all six children exist.
      return new LayoutEditGroupBinding((LinearLayout) rootView, deduplication, deduplicationCard,
          groupLinksLayout, groupName, groupNameLayout, groupSubscriptionLink);
    }
    // If only group_name_layout is absent, the first four lookups pass and id still holds
    // R.id.group_name_layout when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
