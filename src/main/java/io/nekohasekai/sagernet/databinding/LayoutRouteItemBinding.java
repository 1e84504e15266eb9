/*
 * Binds the route-item card layout. inflate builds the view tree from R.layout.layout_route_item
 * and hands its root to bind, which finds eleven child views by ID and stores them with the root
 * in final fields. Both entry points end in bind, so a layout missing any listed ID fails there
 * with a NullPointerException naming that ID, not later at first use. The root must be a
 * MaterialCardView, because bind casts it.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.nekohasekai.sagernet.R;

public final class LayoutRouteItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  private final MaterialCardView rootView;

  /**
   * Not looked up by ID: bind fills it with the root card itself, so content and getRoot return
   * the same object.
   */
  @NonNull
  public final MaterialCardView content;

  @NonNull
  public final LinearLayout contentLin;

  @NonNull
  public final AppCompatImageView edit;

  @NonNull
  public final SwitchCompat enable;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView profileType;

  @NonNull
  public final TextView routeOutbound;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final LinearLayout shareLayer;

  @NonNull
  public final AppCompatImageView subscription;

  private LayoutRouteItemBinding(@NonNull MaterialCardView rootView, @NonNull LinearLayout container,
      @NonNull MaterialCardView content, @NonNull LinearLayout contentLin,
      @NonNull AppCompatImageView edit, @NonNull SwitchCompat enable,
      @NonNull TextView profileName, @NonNull TextView profileType, @NonNull TextView routeOutbound,
      @NonNull LinearLayout share, @NonNull AppCompatImageView shareIcon,
      @NonNull LinearLayout shareLayer, @NonNull AppCompatImageView subscription) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.contentLin = contentLin;
    this.edit = edit;
    this.enable = enable;
    this.profileName = profileName;
    this.profileType = profileType;
    this.routeOutbound = routeOutbound;
    this.share = share;
    this.shareIcon = shareIcon;
    this.shareLayer = shareLayer;
    this.subscription = subscription;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRouteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRouteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attaching is asked for. The parent only
    // supplies the root's layout params. Attaching by hand afterwards means bind receives the
    // inflated card, not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.layout_route_item, parent, false);
    // A caller asking to attach must pass a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRouteItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first miss, reports that view's ID.
    int id;
    // Each failed lookup leaves id holding the ID just tried and breaks out of this labelled
    // block. Only a run where every lookup succeeds reaches the return inside it.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The card is the layout's root, so it is cast rather than looked up. A root of another type
      // throws ClassCastException here, once container has been found.
      MaterialCardView content = (MaterialCardView) rootView;

      id = R.id.content_lin;
      LinearLayout contentLin = ViewBindings.findChildViewById(rootView, id);
      if (contentLin == null) {
        break missingId;
      }

      id = R.id.edit;
      AppCompatImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.enable;
      SwitchCompat enable = ViewBindings.findChildViewById(rootView, id);
      if (enable == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_type;
      TextView profileType = ViewBindings.findChildViewById(rootView, id);
      if (profileType == null) {
        break missingId;
      }

      id = R.id.route_outbound;
      TextView routeOutbound = ViewBindings.findChildViewById(rootView, id);
      if (routeOutbound == null) {
        break missingId;
      }

      id = R.id.share;
      LinearLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      AppCompatImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_layer;
      LinearLayout shareLayer = ViewBindings.findChildViewById(rootView, id);
      if (shareLayer == null) {
        break missingId;
      }

      id = R.id.subscription;
      AppCompatImageView subscription = ViewBindings.findChildViewById(rootView, id);
      if (subscription == null) {
        break missingId;
      }

      return new LayoutRouteItemBinding((MaterialCardView) rootView, container, content,
          contentLin, edit, enable, profileName, profileType, routeOutbound, share, shareIcon,
          shareLayer, subscription);
    }
    // Example: if route_outbound is missing but every earlier ID is found, id still holds
    // R.id.route_outbound. getResourceName turns it into a full "package:id/route_outbound" style
    // name for the message. Later IDs are never checked, so only the first gap is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
