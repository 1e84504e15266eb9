/*
 * Binds the about-screen layout resource to typed references to its views. inflate builds the view
 * tree and passes it to bind. bind looks up three required children by id and stores them,
 * together with the root, in an immutable holder. Callers can either inflate a new tree or call
 * bind on a tree that already exists. Either way, a missing child ends the call with an exception,
 * so a caller never gets a partly filled binding.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import io.nekohasekai.sagernet.R;

import kotlin.ResultKt;

public final class LayoutAboutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CoordinatorLayout aboutFragmentHolder;

    @NonNull
    public final TextView license;

    @NonNull
    public final MaterialCardView titleCard;

    @NonNull
    public static LayoutAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached tree. With a null parent and false, the returned root has no
        // parent and gets no layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot set to false even when a parent is given, so the parent only
        // supplies layout params. Attaching happens through the explicit addView below. If
        // attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.layout_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAboutBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes its id into id before the lookup. A break therefore leaves id holding
        // the first view not found, in the order checked here, and any later ids are never looked
        // up.
        missingId:
        {
            id = R.id.about_fragment_holder;
            CoordinatorLayout aboutFragmentHolder = (CoordinatorLayout) ResultKt.findChildViewById(rootView, id);
            if (aboutFragmentHolder == null) {
                break missingId;
            }

            id = R.id.license;
            TextView license = (TextView) ResultKt.findChildViewById(rootView, id);
            if (license == null) {
                break missingId;
            }

            id = R.id.title_card;
            MaterialCardView titleCard = (MaterialCardView) ResultKt.findChildViewById(rootView, id);
            if (titleCard == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed. A root of another type raises
            // a ClassCastException instead of the missing-view exception.
            return new LayoutAboutBinding((LinearLayout) rootView, aboutFragmentHolder, license, titleCard);
        }
        // Turns the failing id into its resource name for the message. For example, a missing
        // license view yields a name of the form package:id/license.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private LayoutAboutBinding(@NonNull LinearLayout rootView, @NonNull CoordinatorLayout aboutFragmentHolder, @NonNull TextView license, @NonNull MaterialCardView titleCard) {
        this.rootView = rootView;
        this.aboutFragmentHolder = aboutFragmentHolder;
        this.license = license;
        this.titleCard = titleCard;
    }
}
