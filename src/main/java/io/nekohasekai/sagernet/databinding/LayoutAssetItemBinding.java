/*
 * Binds the asset list item, a card, to typed references to its views. bind finds four required
 * children, a name label, a status label, an update button and a progress indicator, and exposes
 * the root card twice, as rootView and as content. inflate builds the item tree, optionally
 * attaches it, and delegates to bind. A missing child causes a throw instead of a partial binding.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import io.nekohasekai.sagernet.R;

import kotlin.ResultKt;

public final class LayoutAssetItemBinding implements ViewBinding {
    /**
     * Root card returned by getRoot, and the same object as content.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView assetName;

    @NonNull
    public final TextView assetStatus;

    @NonNull
    public final MaterialCardView content;

    @NonNull
    public final MaterialButton rulesUpdate;

    @NonNull
    public final LinearProgressIndicator subscriptionUpdateProgress;

    @NonNull
    public static LayoutAssetItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: null parent, never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAssetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params here. attachToParent set to true
        // triggers the explicit addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_asset_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAssetItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order written, and each one records its id first. A break reports
        // only the earliest missing view. For example, if rules_update is absent, id ends as
        // R.id.rules_update and the progress indicator is never searched.
        missingId:
        {
            id = R.id.asset_name;
            TextView assetName = (TextView) ResultKt.findChildViewById(rootView, id);
            if (assetName == null) {
                break missingId;
            }

            id = R.id.asset_status;
            TextView assetStatus = (TextView) ResultKt.findChildViewById(rootView, id);
            if (assetStatus == null) {
                break missingId;
            }

            // The root cast runs after the two label lookups. It is reached only if both labels
            // exist, and it throws a ClassCastException if the root is not a MaterialCardView.
            MaterialCardView content = (MaterialCardView) rootView;
            id = R.id.rules_update;
            MaterialButton rulesUpdate = (MaterialButton) ResultKt.findChildViewById(rootView, id);
            if (rulesUpdate == null) {
                break missingId;
            }

            id = R.id.subscription_update_progress;
            LinearProgressIndicator subscriptionUpdateProgress = (LinearProgressIndicator) ResultKt.findChildViewById(rootView, id);
            if (subscriptionUpdateProgress == null) {
                break missingId;
            }

            // rootView and content point to the same card object.
            return new LayoutAssetItemBinding((MaterialCardView) rootView, assetName, assetStatus, content, rulesUpdate, subscriptionUpdateProgress);
        }
        // Reports the failing id's resource name, for example
        // package:id/subscription_update_progress.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Private, so only bind creates instances, after every view has been checked for null.
     */
    private LayoutAssetItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView assetName, @NonNull TextView assetStatus, @NonNull MaterialCardView content, @NonNull MaterialButton rulesUpdate, @NonNull LinearProgressIndicator subscriptionUpdateProgress) {
        this.rootView = rootView;
        this.assetName = assetName;
        this.assetStatus = assetStatus;
        this.content = content;
        this.rulesUpdate = rulesUpdate;
        this.subscriptionUpdateProgress = subscriptionUpdateProgress;
    }
}
