/*
 * Builds a confirmation dialog asking whether to disconnect, with two buttons and a progress
 * spinner. It is sized from the display metrics passed in and labelled by Constant.Language. Only
 * the buttons, the Yes label and the spinner are kept as fields, since callers need them after
 * construction; the other views are configured once as locals. SetProgress swaps the Yes label for
 * the spinner and records the state in progress. Cancelable is left at the Dialog default.
 */
package com.ixvoro.hbvpn.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.ixvoro.hbvpn.Constant;
import com.ixvoro.hbvpn.R;

import java.util.Objects;

public final class DialogDisConnect {
    public final Dialog dialog;
    /**
     * Mirrors the last SetProgress call so callers can tell whether the spinner is showing.
     */
    public boolean progress = false;
    public final RelativeLayout relBtnYes;
    public final RelativeLayout relBtnNo;

    public final TextView tvBtnYes;


    public final ProgressBar progressBar;



    public DialogDisConnect(Activity context, DisplayMetrics dm) {

        dialog = new Dialog(context);
        dialog.setContentView(R.layout.layout_dialog_disconnect);
        // On a 1080x1920 screen the window is 999 x 288 px.
        Objects.requireNonNull(dialog.getWindow()).setLayout((int) (dm.widthPixels * 0.925), (int) (dm.heightPixels * 0.15));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        RelativeLayout relMain = dialog.findViewById(R.id.rel_main);
        TextView tvDescription = dialog.findViewById(R.id.tvDialog);
        relBtnYes = dialog.findViewById(R.id.relBtnYes);
        relBtnNo = dialog.findViewById(R.id.relBtnNo);
        tvBtnYes = dialog.findViewById(R.id.tvBtnYes);
        TextView tvBtnNo = dialog.findViewById(R.id.tvBtnNo);

        Space space1 = dialog.findViewById(R.id.space1);
        Space spaceHeader = dialog.findViewById(R.id.spaceHeader);

        ImageView imgIcon = dialog.findViewById(R.id.imgIcon);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        progressBar = dialog.findViewById(R.id.progress);

        relMain.getLayoutParams().height = (int) (dm.heightPixels * 0.15);
        tvTitle.setTextSize((int) (dm.widthPixels * 0.021));

        spaceHeader.getLayoutParams().height = (int) (dm.heightPixels * 0.0275);
        // The spinner is a square of 5% of screen width, 54 px on a 1080-pixel-wide screen.
        progressBar .getLayoutParams().width = (int) (dm.widthPixels * 0.05);
        progressBar .getLayoutParams().height = (int) (dm.widthPixels * 0.05);
        tvDescription.setTextSize((int) (dm.widthPixels * 0.017));

        if (Constant.Language == 1) {
            tvDescription.setText("Are you sure you want to disconnect?");
            tvTitle.setText("Warning");
            tvBtnNo.setText("No");
            tvBtnYes.setText("Yes");

        }else {
            tvDescription.setText("متوقف شود؟");
            tvTitle.setText("توجه!!");
            tvBtnNo.setText("خیر");
            tvBtnYes.setText("بله");
        }
        relBtnYes .getLayoutParams().width = (int) (dm.widthPixels * 0.2);
        relBtnNo .getLayoutParams().width = (int) (dm.widthPixels * 0.2);
        tvBtnYes.setTextSize((int) (dm.widthPixels * 0.015));
        tvBtnNo.setTextSize((int) (dm.widthPixels * 0.015));
        // This vertical gap is derived from screen width, not height: 1080 * 0.025 = 27 px.
        space1 .getLayoutParams().height = (int) (dm.widthPixels * 0.025);
    }


    /**
     * Only closes the window; the progress flag and view visibility are left as they are.
     */
    public void Dismiss() {
        dialog.dismiss();
    }
    /**
     * GONE removes the Yes label from layout so the spinner takes its place inside the same
     * button; false restores the label and hides the spinner.
     */
    public void SetProgress (boolean b) {
        if (b) {

            progress = true;
            tvBtnYes.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }else {

            progress = false;
            tvBtnYes.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    public final void Show() {
        dialog.show();
    }
}
