/*
 * Builds a wait dialog whose window, root layout, header space, icon, spinner and text sizes are
 * all fractions of the screen's pixel size. It then fills the title and message in English when
 * Constant.Language is 1 and in the other language for any other value. Callers construct it, then
 * call Show(); the public dialog field stays reachable so they can dismiss it.
 */
package com.ixvoro.hbvpn.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.ixvoro.hbvpn.Constant;
import com.ixvoro.hbvpn.R;

import java.util.Objects;

/**
 * Asks the user to wait while the connection finishes, sized from the screen like the other
 * dialogs. The constructor only builds it; Show() shows it.
 */
public final class DialogWaitConnect {

    public final Dialog dialog;

    public DialogWaitConnect(Activity activity, DisplayMetrics displayMetrics) {
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.layout_dialog_wait_connect);
        // requireNonNull fails at once if the dialog has no window; the window is then fixed at
        // 90% of screen width and 15% of height, e.g. 972 x 360 px on a 1080 x 2400 px screen.
        Objects.requireNonNull(dialog.getWindow())
                .setLayout((int) (displayMetrics.widthPixels * 0.9), (int) (displayMetrics.heightPixels * 0.15));
        // A transparent window background means only the layout's own drawing shows, not the
        // default dialog background behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RelativeLayout rel = dialog.findViewById(R.id.rel_main);
        TextView tvDescription = dialog.findViewById(R.id.tvDialog);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        Space spaceHeader = dialog.findViewById(R.id.spaceHeader);
        ImageView imgIcon = dialog.findViewById(R.id.imgIcon);
        ProgressBar progressBar = dialog.findViewById(R.id.progress);

        // The root layout gets the same 15% height as the window, so the two match (360 px on a
        // 2400 px screen).
        rel.getLayoutParams().height = (int) (displayMetrics.heightPixels * 0.15);
        // setTextSize(float) takes sp, so the pixel-derived number is used as sp: 1080 px wide
        // gives (int) 18.36 = 18 sp here and (int) 16.2 = 16 sp for the message.
        tvTitle.setTextSize((int) (displayMetrics.widthPixels * 0.017));
        // 2.75% of height: 66 px on a 2400 px screen.
        spaceHeader.getLayoutParams().height = (int) (displayMetrics.heightPixels * 0.0275);
        // Icon is square at 10% of width each way (108 px on 1080); the spinner below is square at
        // 7.5% (81 px).
        imgIcon.getLayoutParams().width = (int) (displayMetrics.widthPixels * 0.1);
        imgIcon.getLayoutParams().height = (int) (displayMetrics.widthPixels * 0.1);
        progressBar.getLayoutParams().width = (int) (displayMetrics.widthPixels * 0.075);
        progressBar.getLayoutParams().height = (int) (displayMetrics.widthPixels * 0.075);
        tvDescription.setTextSize((int) (displayMetrics.widthPixels * 0.015));

        // The same connecting-wait texts as MainActivity's waiting message.
        if (Constant.Language == 1) {
            tvTitle.setText("Warning");
            tvDescription.setText("connecting... please do not exit");
        } else {
            tvTitle.setText("توجه!!");
            tvDescription.setText("در انتظار اتصال لطفا خارج نشوید ...");
        }
    }

    public void Show() {
        dialog.show();
    }
}
