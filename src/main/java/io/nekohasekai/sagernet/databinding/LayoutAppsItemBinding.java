/*
 * Binds the per-app list item, a card, to typed references to its views. bind looks up five
 * required children and exposes the root card twice, as rootView and as content. It either returns
 * a complete holder or throws on the first child it cannot find. inflate builds the item tree,
 * optionally attaches it, and delegates to bind.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import io.nekohasekai.sagernet.R;

import kotlin.ResultKt;

public final class LayoutAppsItemBinding implements ViewBinding {
    /**
     * Root card returned by getRoot, and the same object as content.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ImageButton button;

    @NonNull
    public final MaterialCardView content;

    @NonNull
    public final TextView desc;

    @NonNull
    public final SwitchCompat itemcheck;

    @NonNull
    public final ImageView itemicon;

    @NonNull
    public final TextView title;

    @NonNull
    public static LayoutAppsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAppsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so a parent, typically the list container, supplies
        // layout params without receiving the view. Attaching happens only through addView when
        // requested, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_apps_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAppsItemBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the view being searched. A break therefore leaves it naming
        // the first missing view.
        missingId:
        {
            id = R.id.button;
            ImageButton button = (ImageButton) ResultKt.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // The root cast sits between lookups. If button is missing, the missing-view exception
            // is thrown before this cast. Otherwise, a root that is not a MaterialCardView fails
            // here with a ClassCastException before desc is checked.
            MaterialCardView content = (MaterialCardView) rootView;
            id = R.id.desc;
            TextView desc = (TextView) ResultKt.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.itemcheck;
            SwitchCompat itemcheck = (SwitchCompat) ResultKt.findChildViewById(rootView, id);
            if (itemcheck == null) {
                break missingId;
            }

            id = R.id.itemicon;
            ImageView itemicon = (ImageView) ResultKt.findChildViewById(rootView, id);
            if (itemicon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ResultKt.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // rootView and content are the same card, so changes made through either field affect
            // one view.
            return new LayoutAppsItemBinding((MaterialCardView) rootView, button, content, desc, itemcheck, itemicon, title);
        }
        // Names the failing id in the exception, for example package:id/itemcheck when the switch
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private LayoutAppsItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageButton button, @NonNull MaterialCardView content, @NonNull TextView desc, @NonNull SwitchCompat itemcheck, @NonNull ImageView itemicon, @NonNull TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.content = content;
        this.desc = desc;
        this.itemcheck = itemcheck;
        this.itemicon = itemicon;
        this.title = title;
    }
}
