/*
 * Binds the network settings layout, keeping its LinearLayout root, two buttons and a TextView as
 * typed fields. inflate builds the view tree and hands it to bind. bind looks up stunTest,
 * warpGenerate and wrap_license in that order and throws naming the first one missing, so a
 * returned holder always has all three fields set.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.nekohasekai.sagernet.R;

import kotlin.ResultKt;

public final class LayoutNetworkBinding {

    private final LinearLayout rootView;
    public final Button stunTest;

    public final Button warpGenerate;

    public final TextView wrapLicense;

    public static LayoutNetworkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutNetworkBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false; the optional addView below does the attaching, so a null
        // parent is only allowed when attachToParent is false.
        View root = inflater.inflate(R.layout.layout_network, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public View getRoot() {
        return getRootLayout();
    }

    public LinearLayout getRootLayout() {
        return rootView;
    }

    private LayoutNetworkBinding(LinearLayout rootView,
            Button stunTest, Button warpGenerate, TextView wrapLicense) {
        this.rootView = rootView;
        this.stunTest = stunTest;
        this.warpGenerate = warpGenerate;
        this.wrapLicense = wrapLicense;
    }

    public static LayoutNetworkBinding bind(View rootView) {
        // id tracks the lookup in progress so the exception below can name it. For example, a
        // missing warpGenerate leaves id at R.id.warpGenerate.
        int id = R.id.stunTest;
        Button stunTest = (Button) ResultKt.findChildViewById(rootView, id);
        if (stunTest != null) {
            id = R.id.warpGenerate;
            Button warpGenerate = (Button) ResultKt.findChildViewById(rootView, id);
            if (warpGenerate != null) {
                id = R.id.wrap_license;
                TextView wrapLicense = (TextView) ResultKt.findChildViewById(rootView, id);
                if (wrapLicense != null) {
                    // The cast assumes a LinearLayout root; another root type throws
                    // ClassCastException.
                    return new LayoutNetworkBinding((LinearLayout) rootView, stunTest,
                            warpGenerate, wrapLicense);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
