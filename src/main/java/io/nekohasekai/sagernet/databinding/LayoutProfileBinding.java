/*
 * Binds one profile entry, whose MaterialCardView root holds several text views, image controls
 * and container layouts. inflate builds the tree, optionally attaches it, and passes it to bind.
 * bind checks thirteen children in a fixed order and builds the holder only if every one is found;
 * otherwise it throws naming the first missing ID. The root card is stored twice, as rootView and
 * as the public content field.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

import io.nekohasekai.sagernet.R;

import kotlin.ResultKt;

public final class LayoutProfileBinding {
    private final MaterialCardView rootView;
    public final LinearLayout container;
    /**
     * Same instance as rootView; bind takes it from the root cast, not from a child lookup.
     */
    public final MaterialCardView content;
    public final LinearLayout contentLin;
    public final AppCompatImageView edit;
    public final TextView profileAddress;
    public final TextView profileName;
    public final TextView profileStatus;
    public final TextView profileType;
    public final AppCompatImageView remove;
    public final LinearLayout selectedView;
    public final LinearLayout share;
    public final AppCompatImageView shareIcon;
    public final LinearLayout shareLayer;
    public final TextView trafficText;

    public static LayoutProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only supplies layout parameters. When attachToParent is
        // true, parent must be non-null for addView below.
        View root = inflater.inflate(R.layout.layout_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public View getRoot() {
        // Returns the root card typed as a plain View.
        return getRootLayout();
    }

    public MaterialCardView getRootLayout() {
        return rootView;
    }

    private LayoutProfileBinding(MaterialCardView rootView, LinearLayout container,
            MaterialCardView content, LinearLayout contentLin,
            AppCompatImageView edit, TextView profileAddress,
            TextView profileName, TextView profileStatus, TextView profileType,
            AppCompatImageView remove, LinearLayout selectedView, LinearLayout share,
            AppCompatImageView shareIcon, LinearLayout shareLayer, TextView trafficText) {
        this.rootView = rootView;
        this.container = container;
        this.content = content;
        this.contentLin = contentLin;
        this.edit = edit;
        this.profileAddress = profileAddress;
        this.profileName = profileName;
        this.profileStatus = profileStatus;
        this.profileType = profileType;
        this.remove = remove;
        this.selectedView = selectedView;
        this.share = share;
        this.shareIcon = shareIcon;
        this.shareLayer = shareLayer;
        this.trafficText = trafficText;
    }

    public static LayoutProfileBinding bind(View rootView) {
        // Each lookup first sets id, so on failure id names the child that came back null. For
        // example, if container through remove are found but selected_view is not, the message
        // reports selected_view and the later lookups never run.
        int id = R.id.container;
        LinearLayout container = (LinearLayout) ResultKt.findChildViewById(rootView, id);
        if (container != null) {
            // The root itself serves as content, so it cannot be missing. A root that is not a
            // MaterialCardView throws ClassCastException here, after the container lookup has
            // already succeeded.
            MaterialCardView content = (MaterialCardView) rootView;
            id = R.id.content_lin;
            LinearLayout contentLin = (LinearLayout) ResultKt.findChildViewById(rootView, id);
            if (contentLin != null) {
                id = R.id.edit;
                AppCompatImageView edit = (AppCompatImageView) ResultKt.findChildViewById(rootView, id);
                if (edit != null) {
                    id = R.id.profile_address;
                    TextView profileAddress = (TextView) ResultKt.findChildViewById(rootView, id);
                    if (profileAddress != null) {
                        id = R.id.profile_name;
                        TextView profileName = (TextView) ResultKt.findChildViewById(rootView, id);
                        if (profileName != null) {
                            id = R.id.profile_status;
                            TextView profileStatus = (TextView) ResultKt.findChildViewById(rootView, id);
                            if (profileStatus != null) {
                                id = R.id.profile_type;
                                TextView profileType = (TextView) ResultKt.findChildViewById(rootView, id);
                                if (profileType != null) {
                                    id = R.id.remove;
                                    AppCompatImageView remove = (AppCompatImageView) ResultKt.findChildViewById(rootView, id);
                                    if (remove != null) {
                                        id = R.id.selected_view;
                                        LinearLayout selectedView = (LinearLayout) ResultKt.findChildViewById(rootView, id);
                                        if (selectedView != null) {
                                            id = R.id.share;
                                            LinearLayout share = (LinearLayout) ResultKt.findChildViewById(rootView, id);
                                            if (share != null) {
                                                id = R.id.shareIcon;
                                                AppCompatImageView shareIcon = (AppCompatImageView) ResultKt.findChildViewById(rootView, id);
                                                if (shareIcon != null) {
                                                    id = R.id.share_layer;
                                                    LinearLayout shareLayer = (LinearLayout) ResultKt.findChildViewById(rootView, id);
                                                    if (shareLayer != null) {
                                                        id = R.id.traffic_text;
                                                        TextView trafficText = (TextView) ResultKt.findChildViewById(rootView, id);
                                                        if (trafficText != null) {
                                                            // content is passed as both the root and the content
                                                            // argument, so getRootLayout() and the content field
                                                            // return the same card.
                                                            return new LayoutProfileBinding(content, container, content, contentLin,edit,profileAddress,profileName,profileStatus,profileType,remove,selectedView,share,shareIcon,shareLayer,trafficText);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, because the success path returns from the
        // innermost check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
