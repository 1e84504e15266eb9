/*
 * Binds the apps layout to typed references to ten required child views under a CoordinatorLayout
 * root. These include four chips, a chip group, a fast-scroll list, a loading panel, a search
 * field and a toolbar. inflate builds the tree and passes it to bind, which resolves each child by
 * id in the order written and returns a fully filled holder or throws on the first gap. The ids
 * list, loading, search, show_system_apps and toolbar are also used by LayoutAppListBinding. Each
 * lookup is limited to the root passed in, so the two layouts do not interfere.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import io.nekohasekai.sagernet.R;

import kotlin.ResultKt;

public final class LayoutAppsBinding implements ViewBinding {
    /**
     * Root returned by getRoot. The ten public fields are children found beneath it.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Chip appProxyModeBypass;

    @NonNull
    public final Chip appProxyModeDisable;

    @NonNull
    public final Chip appProxyModeOn;

    @NonNull
    public final Chip autoSelectProxyApps;

    @NonNull
    public final ChipGroup bypassGroup;

    @NonNull
    public final FastScrollRecyclerView list;

    @NonNull
    public final LinearLayout loading;

    @NonNull
    public final TextInputEditText search;

    @NonNull
    public final Chip showSystemApps;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public static LayoutAppsBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: the parent is null and attach is false.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the parent only contributes layout params, then attaches
        // explicitly. attachToParent set to true requires a non-null parent, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.layout_apps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAppsBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup stores its id before searching, so a break reports exactly the first
        // missing view. For example, if bypassGroup is absent, the four chip lookups succeed, id
        // is left as R.id.bypassGroup, and the last five views are never searched.
        missingId:
        {
            // The ids here mix camelCase and snake_case, but the field names are camelCase in both
            // cases.
            id = R.id.appProxyModeBypass;
            Chip appProxyModeBypass = (Chip) ResultKt.findChildViewById(rootView, id);
            if (appProxyModeBypass == null) {
                break missingId;
            }

            id = R.id.appProxyModeDisable;
            Chip appProxyModeDisable = (Chip) ResultKt.findChildViewById(rootView, id);
            if (appProxyModeDisable == null) {
                break missingId;
            }

            id = R.id.appProxyModeOn;
            Chip appProxyModeOn = (Chip) ResultKt.findChildViewById(rootView, id);
            if (appProxyModeOn == null) {
                break missingId;
            }

            id = R.id.autoSelectProxyApps;
            Chip autoSelectProxyApps = (Chip) ResultKt.findChildViewById(rootView, id);
            if (autoSelectProxyApps == null) {
                break missingId;
            }

            id = R.id.bypassGroup;
            // Cast to ChipGroup. If the layout gives this id to another class, the result is a
            // ClassCastException rather than the missing-view exception.
            ChipGroup bypassGroup = (ChipGroup) ResultKt.findChildViewById(rootView, id);
            if (bypassGroup == null) {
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

            // The root is cast after all ten lookups, so a root that is not a CoordinatorLayout
            // fails here with a ClassCastException.
            return new LayoutAppsBinding((CoordinatorLayout) rootView, appProxyModeBypass, appProxyModeDisable, appProxyModeOn, autoSelectProxyApps, bypassGroup, list, loading, search, showSystemApps, toolbar);
        }
        // Builds the message from the resource name of the failing id, for example
        // package:id/bypassGroup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Private, so every instance comes from bind with all ten views already checked for null.
     */
    private LayoutAppsBinding(@NonNull CoordinatorLayout rootView, @NonNull Chip appProxyModeBypass, @NonNull Chip appProxyModeDisable, @NonNull Chip appProxyModeOn, @NonNull Chip autoSelectProxyApps, @NonNull ChipGroup bypassGroup, @NonNull FastScrollRecyclerView list, @NonNull LinearLayout loading, @NonNull TextInputEditText search, @NonNull Chip showSystemApps, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appProxyModeBypass = appProxyModeBypass;
        this.appProxyModeDisable = appProxyModeDisable;
        this.appProxyModeOn = appProxyModeOn;
        this.autoSelectProxyApps = autoSelectProxyApps;
        this.bypassGroup = bypassGroup;
        this.list = list;
        this.loading = loading;
        this.search = search;
        this.showSystemApps = showSystemApps;
        this.toolbar = toolbar;
    }
}
