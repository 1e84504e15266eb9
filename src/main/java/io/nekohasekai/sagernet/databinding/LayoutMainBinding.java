/*
 * Binds the main screen layout, whose DrawerLayout root contains a coordinator, a service button
 * with its progress indicator, a fragment container, two navigation views, three text views and a
 * stats bar. inflate creates the tree and passes it to bind. bind checks each required child in a
 * fixed order and builds the holder only when all ten are present; otherwise it throws naming the
 * first missing ID. The holder gives callers typed fields, so they need no further lookups.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import io.nekohasekai.sagernet.R;
import io.nekohasekai.sagernet.widget.ServiceButton;
import io.nekohasekai.sagernet.widget.StatsBar;

import kotlin.ResultKt;

public final class LayoutMainBinding {
    private final DrawerLayout rootView;
    public final CoordinatorLayout coordinator;
    /**
     * Same object as rootView; bind sets it from the root cast rather than from a child lookup.
     */
    public final DrawerLayout drawerLayout;
    public final ServiceButton fab;
    public final CircularProgressIndicator fabProgress;
    public final CoordinatorLayout fragmentHolder;
    public final NavigationView navView;
    public final NavigationView navViewBlack;
    public final TextView rx;
    public final StatsBar stats;
    public final TextView status;
    public final TextView tx;

    public static LayoutMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only. Attachment happens below and requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same DrawerLayout as getRootLayout, typed as a plain View.
     */
    public View getRoot() {
        return getRootLayout();
    }

    public DrawerLayout getRootLayout() {
        return rootView;
    }

    private LayoutMainBinding(DrawerLayout rootView, CoordinatorLayout coordinator,
            DrawerLayout drawerLayout, ServiceButton fab,
            CircularProgressIndicator fabProgress, CoordinatorLayout fragmentHolder,
            NavigationView navView, NavigationView navViewBlack, TextView rx, StatsBar stats,
            TextView status, TextView tx) {
        this.rootView = rootView;
        this.coordinator = coordinator;
        this.drawerLayout = drawerLayout;
        this.fab = fab;
        this.fabProgress = fabProgress;
        this.fragmentHolder = fragmentHolder;
        this.navView = navView;
        this.navViewBlack = navViewBlack;
        this.rx = rx;
        this.stats = stats;
        this.status = status;
        this.tx = tx;
    }

    public static LayoutMainBinding bind(View rootView) {
        // Lookups run from coordinator through tx, and id is updated before each one so the final
        // exception reports the first view that came back null. For instance, if everything up to
        // navView is found but nav_view_black is missing, the message names nav_view_black and the
        // later lookups never run.
        int id = R.id.coordinator;
        CoordinatorLayout coordinator = (CoordinatorLayout) ResultKt.findChildViewById(rootView, id);
        if (coordinator != null) {
            // The drawer is the root itself, so no lookup is needed and it cannot be missing. The
            // cast throws ClassCastException if the root is some other view type.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;
            id = R.id.fab;
            ServiceButton fab = (ServiceButton) ResultKt.findChildViewById(rootView, id);
            if (fab != null) {
                id = R.id.fabProgress;
                CircularProgressIndicator fabProgress = (CircularProgressIndicator) ResultKt.findChildViewById(rootView, id);
                if (fabProgress != null) {
                    id = R.id.fragment_holder;
                    CoordinatorLayout fragmentHolder = (CoordinatorLayout) ResultKt.findChildViewById(rootView, id);
                    if (fragmentHolder != null) {
                        id = R.id.nav_view;
                        NavigationView navView = (NavigationView) ResultKt.findChildViewById(rootView, id);
                        if (navView != null) {
                            id = R.id.nav_view_black;
                            NavigationView navViewBlack = (NavigationView) ResultKt.findChildViewById(rootView, id);
                            if (navViewBlack != null) {
                                id = R.id.rx;
                                TextView rx = (TextView) ResultKt.findChildViewById(rootView, id);
                                if (rx != null) {
                                    id = R.id.stats;
                                    StatsBar stats = (StatsBar) ResultKt.findChildViewById(rootView, id);
                                    if (stats != null) {
                                        id = R.id.status;
                                        TextView status = (TextView) ResultKt.findChildViewById(rootView, id);
                                        if (status != null) {
                                            id = R.id.tx;
                                            TextView tx = (TextView) ResultKt.findChildViewById(rootView, id);
                                            if (tx != null) {
                                                // rootView and drawerLayout both receive the same
                                                // DrawerLayout instance.
                                                return new LayoutMainBinding((DrawerLayout) rootView, coordinator, drawerLayout, fab, fabProgress, fragmentHolder, navView, navViewBlack, rx, stats, status, tx);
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
        // Only reached after a null lookup. getResourceName turns the numeric ID into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
