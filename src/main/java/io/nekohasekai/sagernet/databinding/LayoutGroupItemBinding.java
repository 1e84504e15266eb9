/*
 * Binds the layout_group_item tree, whose MaterialCardView root carries edit and options icons,
 * name, status, traffic and user texts, an update button and a linear progress indicator. bind
 * first casts the root to MaterialCardView and exposes it twice, as the private root and as the
 * public content field. It then looks up the eight children in order and throws on the first ID it
 * cannot find. inflate only builds the card and passes it to bind.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import io.nekohasekai.sagernet.R;

public final class LayoutGroupItemBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView, so changes made through content affect the card returned by
   * getRoot.
   */
  @NonNull
  public final MaterialCardView content;

  @NonNull
  public final AppCompatImageView edit;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView groupStatus;

  @NonNull
  public final TextView groupTraffic;

  @NonNull
  public final MaterialButton groupUpdate;

  @NonNull
  public final TextView groupUser;

  @NonNull
  public final AppCompatImageView options;

  @NonNull
  public final LinearProgressIndicator subscriptionUpdateProgress;

  private LayoutGroupItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView content, @NonNull AppCompatImageView edit,
      @NonNull TextView groupName, @NonNull TextView groupStatus,
      @NonNull TextView groupTraffic, @NonNull MaterialButton groupUpdate,
      @NonNull TextView groupUser, @NonNull AppCompatImageView options,
      @NonNull LinearProgressIndicator subscriptionUpdateProgress) {
    this.rootView = rootView;
    this.content = content;
    this.edit = edit;
    this.groupName = groupName;
    this.groupStatus = groupStatus;
    this.groupTraffic = groupTraffic;
    this.groupUpdate = groupUpdate;
    this.groupUser = groupUser;
    this.options = options;
    this.subscriptionUpdateProgress = subscriptionUpdateProgress;
  }

  /**
   * Returns the card itself; getRoot() and content are the same reference.
   */
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach, so root is the card and not the parent.
    View root = inflater.inflate(R.layout.layout_group_item, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupItemBinding bind(@NonNull View rootView) {
    // The root card itself is the content view.
    MaterialCardView content = (MaterialCardView) rootView;

    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The content cast above runs before this block, so a root of the wrong type throws
      // ClassCastException before any child is looked up.
      id = R.id.edit;
      AppCompatImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.group_status;
      TextView groupStatus = ViewBindings.findChildViewById(rootView, id);
      if (groupStatus == null) {
        break missingId;
      }

      id = R.id.group_traffic;
      TextView groupTraffic = ViewBindings.findChildViewById(rootView, id);
      if (groupTraffic == null) {
        break missingId;
      }

      id = R.id.group_update;
      MaterialButton groupUpdate = ViewBindings.findChildViewById(rootView, id);
      if (groupUpdate == null) {
        break missingId;
      }

      id = R.id.group_user;
      TextView groupUser = ViewBindings.findChildViewById(rootView, id);
      if (groupUser == null) {
        break missingId;
      }

      id = R.id.options;
      AppCompatImageView options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      // This is the last of eight lookups; if only this indicator is absent, the seven earlier
      // views are found and discarded, and the error names subscription_update_progress.
      id = R.id.subscription_update_progress;
      LinearProgressIndicator subscriptionUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionUpdateProgress == null) {
        break missingId;
      }

      // rootView is cast again here, and this cannot fail, because the same cast already succeeded
      // for content.
      return new LayoutGroupItemBinding((MaterialCardView) rootView, content, edit, groupName,
          groupStatus, groupTraffic, groupUpdate, groupUser, options,
          subscriptionUpdateProgress);
    }
    // id holds the ID whose lookup caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
