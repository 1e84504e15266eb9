/*
 * Builds a non-cancelable connection-error dialog with a title, icon, message and two buttons.
 * Each view is sized from the display metrics passed in, and the texts are chosen by
 * Constant.Language. The constructor does all setup, so Show and Dismiss only toggle the same
 * Dialog.
 */
package com.ixvoro.hbvpn.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.ixvoro.hbvpn.Constant;
import com.ixvoro.hbvpn.R;

import java.util.Objects;

/**
 * Network error dialog. Callers attach listeners to relBtnYes (Retry) and relBtnNo (Close).
 */
public final class DialogCheckNetwork {

    public final Dialog dialog;
    public final RelativeLayout relMain;
    public final RelativeLayout relBtnYes;
    public final RelativeLayout relBtnNo;
    public final TextView tvDescription;
    public final TextView tvBtnYes;
    public final TextView tvBtnNo;
    public final TextView tvTitle;
    public final DisplayMetrics dm;
    public final Activity context;
    public final Space spaceHeader;
    public final ImageView imgIcon;

    public DialogCheckNetwork(Activity context, DisplayMetrics dm) {

        // The context must be an Activity so the dialog window can attach to it.
        dialog = new Dialog(context);
        this.dm = dm;
        this.context = context;
        dialog.setContentView(R.layout.layout_dialog_check_network);
        // On a 1080x1920 screen the window is 972 x 384 px; requireNonNull throws if the dialog
        // has no window.
        Objects.requireNonNull(dialog.getWindow()).setLayout((int) (dm.widthPixels * 0.9), (int) (dm.heightPixels * 0.2));
        // A transparent window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Back presses and outside taps cannot close it, so it stays until a caller calls Dismiss.
        dialog.setCancelable(false);

        relMain = dialog.findViewById(R.id.rel_main);
        tvDescription = dialog.findViewById(R.id.tvDialog);
        relBtnYes = dialog.findViewById(R.id.relBtnYes);
        relBtnNo = dialog.findViewById(R.id.relBtnNo);
        tvBtnYes = dialog.findViewById(R.id.tvBtnYes);
        tvBtnNo = dialog.findViewById(R.id.tvBtnNo);
        spaceHeader = dialog.findViewById(R.id.spaceHeader);
        imgIcon = dialog.findViewById(R.id.imgIcon);
        tvTitle = dialog.findViewById(R.id.tvTitle);

        // Matches the window height of 20% of screen height.
        relMain.getLayoutParams().height = (int) (dm.heightPixels * 0.2);
        tvTitle.setTextSize((int) (dm.widthPixels * 0.016));
        imgIcon.getLayoutParams().width = (int) (dm.widthPixels * 0.1);
        imgIcon.getLayoutParams().height = (int) (dm.widthPixels * 0.1);
        spaceHeader.getLayoutParams().height = (int) (dm.heightPixels * 0.0225);
        tvDescription.setTextSize((int) (dm.widthPixels * 0.016));
        tvDescription.getLayoutParams().width = (int) (dm.widthPixels * 0.7);

        // Value 1 selects English texts; every other value selects the second language.
        if (Constant.Language == 1) {
            tvDescription.setText("No Internet Connection");
            tvTitle.setText("Connection error");
            tvBtnNo.setText("Close");
            tvBtnYes.setText("Retry");

        }else {
            tvDescription.setText("اینترنت شما دچار مشکل شده است");
            tvTitle.setText("توجه!!");
            tvBtnNo.setText("خروج");
            tvBtnYes.setText("تلاش مجدد");

        }
        relBtnYes.getLayoutParams().width = (int) (dm.widthPixels * 0.2);
        relBtnNo.getLayoutParams().width = (int) (dm.widthPixels * 0.2);
        tvBtnYes.setTextSize((int) (dm.widthPixels * 0.015));
        tvBtnNo.setTextSize((int) (dm.widthPixels * 0.015));
    }

    public void Show() {
        // Exceptions from show(), such as when the activity's window is already gone, are caught
        // so the caller carries on.
        try {
            if (dialog != null) {
                dialog.show();
            }
        }catch (Exception e) {
            e.fillInStackTrace();
        }

    }

    public void Dismiss() {
        dialog.dismiss();
    }
}
