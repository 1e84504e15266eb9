/*
 * Binds the backup screen layout, a LinearLayout root, to typed references to six required
 * children: three buttons and three check boxes. inflate builds the tree, optionally attaches it
 * to a parent, and delegates to bind. bind resolves each child by id in a fixed order and either
 * returns a holder with every field set or throws on the first view it cannot find. All fields are
 * final, so the binding always refers to the tree it was built from.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.nekohasekai.sagernet.R;

import kotlin.ResultKt;

public final class LayoutBackupBinding implements ViewBinding {
    /**
     * Root returned by getRoot. The six public fields are children found beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button actionExport;

    @NonNull
    public final Button actionImportFile;

    @NonNull
    public final Button actionShare;

    @NonNull
    public final CheckBox backupConfigurations;

    @NonNull
    public final CheckBox backupRules;

    @NonNull
    public final CheckBox backupSettings;

    @NonNull
    public static LayoutBackupBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only lends layout params. The explicit addView
        // attaches when asked, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_backup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBackupBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break carries the first missing id to the
        // shared error code. For example, if backup_rules is absent, the three buttons and
        // backup_configurations are found, id ends as R.id.backup_rules, and backup_settings is
        // never searched.
        missingId:
        {
            id = R.id.action_export;
            Button actionExport = (Button) ResultKt.findChildViewById(rootView, id);
            if (actionExport == null) {
                break missingId;
            }

            id = R.id.action_import_file;
            Button actionImportFile = (Button) ResultKt.findChildViewById(rootView, id);
            if (actionImportFile == null) {
                break missingId;
            }

            id = R.id.action_share;
            Button actionShare = (Button) ResultKt.findChildViewById(rootView, id);
            if (actionShare == null) {
                break missingId;
            }

            id = R.id.backup_configurations;
            CheckBox backupConfigurations = (CheckBox) ResultKt.findChildViewById(rootView, id);
            if (backupConfigurations == null) {
                break missingId;
            }

            id = R.id.backup_rules;
            CheckBox backupRules = (CheckBox) ResultKt.findChildViewById(rootView, id);
            if (backupRules == null) {
                break missingId;
            }

            id = R.id.backup_settings;
            CheckBox backupSettings = (CheckBox) ResultKt.findChildViewById(rootView, id);
            if (backupSettings == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all six lookups succeed. A root of
            // another type fails here with a ClassCastException.
            return new LayoutBackupBinding((LinearLayout) rootView, actionExport, actionImportFile, actionShare, backupConfigurations, backupRules, backupSettings);
        }
        // Builds the message from the failing id's resource name, for example
        // package:id/backup_rules.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Private, so instances come only from bind, with all six views already checked for null.
     */
    private LayoutBackupBinding(@NonNull LinearLayout rootView, @NonNull Button actionExport, @NonNull Button actionImportFile, @NonNull Button actionShare, @NonNull CheckBox backupConfigurations, @NonNull CheckBox backupRules, @NonNull CheckBox backupSettings) {
        this.rootView = rootView;
        this.actionExport = actionExport;
        this.actionImportFile = actionImportFile;
        this.actionShare = actionShare;
        this.backupConfigurations = backupConfigurations;
        this.backupRules = backupRules;
        this.backupSettings = backupSettings;
    }
}
