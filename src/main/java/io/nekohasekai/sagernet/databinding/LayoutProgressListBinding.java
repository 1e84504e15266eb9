/*
 * Binds the progress list layout, keeping its LinearLayout root, the nowTesting and progress
 * TextViews and a circular progress indicator. inflate creates the view tree and passes it to
 * bind. bind looks up now_testing, progress and progress_circular in that order and throws naming
 * the first missing one, so every returned holder has all three fields set.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import io.nekohasekai.sagernet.R;

import kotlin.ResultKt;

public final class LayoutProgressListBinding {
    private final LinearLayout rootView;
    public final TextView nowTesting;
    public final TextView progress;
    public final CircularProgressIndicator progressCircular;

    public static LayoutProgressListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutProgressListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; the later addView needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_progress_list, parent, false);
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

    private LayoutProgressListBinding(LinearLayout rootView, TextView nowTesting, TextView progress, CircularProgressIndicator progressCircular) {
        this.rootView = rootView;
        this.nowTesting = nowTesting;
        this.progress = progress;
        this.progressCircular = progressCircular;
    }

    public static LayoutProgressListBinding bind(View rootView) {
        // id is updated before each lookup so the exception names the failing one. For example,
        // with now_testing and progress found but progress_circular missing, id ends at
        // R.id.progress_circular.
        int id = R.id.now_testing;
        TextView nowTesting = (TextView) ResultKt.findChildViewById(rootView, id);
        if (nowTesting != null) {
            id = R.id.progress;
            TextView progress = (TextView) ResultKt.findChildViewById(rootView, id);
            if (progress != null) {
                id = R.id.progress_circular;
                CircularProgressIndicator progressCircular = (CircularProgressIndicator) ResultKt.findChildViewById(rootView, id);
                if (progressCircular != null) {
                    // The cast requires a LinearLayout root; another type throws
                    // ClassCastException.
                    return new LayoutProgressListBinding((LinearLayout) rootView, nowTesting, progress, progressCircular);
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
