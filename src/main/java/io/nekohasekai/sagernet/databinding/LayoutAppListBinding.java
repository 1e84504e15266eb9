/*
 * Binds the app-list screen layout to typed references to its eight required child views under a
 * CoordinatorLayout root. inflate creates the view tree, optionally attaches it to a parent, and
 * delegates to bind. bind resolves every child by id in a fixed order and either returns a fully
 * populated holder or throws on the first missing view. Every field is final and set once, so the
 * references stay tied to the tree passed to bind.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import io.nekohasekai.sagernet.R;

import kotlin.ResultKt;

public final class LayoutAppListBinding implements ViewBinding {
    /**
     * Root view returned by getRoot. The other fields all point to views inside this tree.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Button actionLearnMore;

    @NonNull
    public final LinearLayout hintNekoPlugin;

    @NonNull
    public final FastScrollRecyclerView list;

    @NonNull
    public final LinearLayout loading;

    @NonNull
    public final TextInputEditText search;

    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final Chip showSystemApps;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public static LayoutAppListBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached tree: there is no parent, so addView is never reached.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAppListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so that the parent is used only for layout params. The
        // explicit addView does the attaching. Passing true with a null parent throws a
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.layout_app_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAppListBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to the shared error code below, with id
        // still set to the id that was not found. For example, if search is absent, the first four
        // lookups succeed and the fifth breaks out with id equal to R.id.search. searchLayout,
        // showSystemApps and toolbar are then never looked up.
        missingId:
        {
            id = R.id.action_learn_more;
            Button actionLearnMore = (Button) ResultKt.findChildViewById(rootView, id);
            if (actionLearnMore == null) {
                break missingId;
            }

            id = R.id.hint_neko_plugin;
            LinearLayout hintNekoPlugin = (LinearLayout) ResultKt.findChildViewById(rootView, id);
            if (hintNekoPlugin == null) {
                break missingId;
            }

            id = R.id.list;
            FastScrollRecyclerView list = (FastScrollRecyclerView) ResultKt.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.loading;
            LinearLayout loading = (LinearLayout) ResultKt.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.search;
            TextInputEditText search = (TextInputEditText) ResultKt.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.search_layout;
            LinearLayout searchLayout = (LinearLayout) ResultKt.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.show_system_apps;
            Chip showSystemApps = (Chip) ResultKt.findChildViewById(rootView, id);
            if (showSystemApps == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ResultKt.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast comes last, so a root that is not a CoordinatorLayout passes every
            // lookup and then fails with a ClassCastException. Each cast above fails the same way
            // if the layout gives that id to a view of a different class.
            return new LayoutAppListBinding((CoordinatorLayout) rootView, actionLearnMore, hintNekoPlugin, list, loading, search, searchLayout, showSystemApps, toolbar);
        }
        // Reports only the first missing id, as a resource name such as package:id/search, inside
        // a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Private, so instances come only from bind, and bind has already checked every argument for
     * null.
     */
    private LayoutAppListBinding(@NonNull CoordinatorLayout rootView, @NonNull Button actionLearnMore, @NonNull LinearLayout hintNekoPlugin, @NonNull FastScrollRecyclerView list, @NonNull LinearLayout loading, @NonNull TextInputEditText search, @NonNull LinearLayout searchLayout, @NonNull Chip showSystemApps, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.actionLearnMore = actionLearnMore;
        this.hintNekoPlugin = hintNekoPlugin;
        this.list = list;
        this.loading = loading;
        this.search = search;
        this.searchLayout = searchLayout;
        this.showSystemApps = showSystemApps;
        this.toolbar = toolbar;
    }
}
