/*
 * Builds one of two dialogs from a layout and sizes every view as a fraction of the screen's pixel
 * dimensions. One is an exit prompt and the other a non-cancelable warning that another VPN is
 * active. Labels are set in English when Constant.Language is 1 and in Persian otherwise. The
 * owner attaches click handlers to relBtnYes and relBtnNo, then calls Show() and Dismiss().
 */
package com.ixvoro.hbvpn.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.ixvoro.hbvpn.Constant;
import com.ixvoro.hbvpn.R;

import java.util.Objects;

public final class DialogExitApp {

    /**
     * Remembers which variant was built (1 is the VPN warning), so callers can tell the two
     * dialogs apart.
     */
    public final int type;

    public final Dialog dialog;

    /**
     * Exposed so the owner can attach click handlers; they read Yes/No in the exit prompt and
     * Retry/Turn Off in the warning.
     */
    public final RelativeLayout relBtnYes, relBtnNo;


    // check == 1 builds the "another VPN is active" warning, any other value the exit prompt
    public DialogExitApp(Activity activity, DisplayMetrics displayMetrics, int check) {
        type = check;
        // Exit-prompt branch. It returns early, so the warning setup below runs only when check is
        // 1, and each branch assigns every final field exactly once.
        if (check != 1) {
            dialog = new Dialog(activity);
            dialog.setContentView(R.layout.layout_dialog_exit);
            // The window is 90% of the screen wide and 15% tall; for example, a 1080x2340 screen
            // gives 972x351 pixels.
            Objects.requireNonNull(dialog.getWindow())
                    .setLayout((int) (displayMetrics.widthPixels * 0.9), (int) (displayMetrics.heightPixels * 0.15));
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            RelativeLayout rel = dialog.findViewById(R.id.rel_main);
            TextView textView = dialog.findViewById(R.id.tvDialog);
            relBtnYes = dialog.findViewById(R.id.relBtnYes);
            relBtnNo = dialog.findViewById(R.id.relBtnNo);
            TextView textViewBtnYes = dialog.findViewById(R.id.tvBtnYes);
            TextView textViewBtnNo = dialog.findViewById(R.id.tvBtnNo);
            Space spaceHeader = dialog.findViewById(R.id.spaceHeader);


            TextView tvTitle = dialog.findViewById(R.id.tvTitle);



            rel.getLayoutParams().height = (int) (displayMetrics.heightPixels * 0.15);
            // Text sizes are in sp, derived from the pixel width and truncated to int; a width of
            // 1080 gives 22 here (from 22.68).
            tvTitle.setTextSize((int) (displayMetrics.widthPixels * 0.021));

            spaceHeader.getLayoutParams().height = (int) (displayMetrics.heightPixels * 0.0275);

            textView.setTextSize((int) (displayMetrics.widthPixels * 0.017));

            if (Constant.Language==1){
                textView.setText("Are you sure you want to \u0650Exit?");
                tvTitle.setText("Exit");
                textViewBtnNo.setText("No");
                textViewBtnYes.setText("Yes");
            }
            else {
                textView.setText("میخواهید خارج شوید؟");
                tvTitle.setText("خارج");
                textViewBtnNo.setText("خیر");
                textViewBtnYes.setText("بله");

            }
            // Each button takes 20% of the screen width, which is 216 px when the width is 1080.
            relBtnYes.getLayoutParams().width= (int) (displayMetrics.widthPixels * 0.2);

            relBtnNo.getLayoutParams().width= (int) (displayMetrics.widthPixels * 0.2);


            textViewBtnYes.setTextSize((int) (displayMetrics.widthPixels * 0.015));
            textViewBtnNo.setTextSize((int) (displayMetrics.widthPixels * 0.015));
            return;
        }

        dialog = new Dialog(activity);
        // The warning variant is taller (22% of the height) to fit its longer message.
        dialog.setContentView(R.layout.layout_dialog_check_vpn);
        Objects.requireNonNull(dialog.getWindow())
                .setLayout((int) (displayMetrics.widthPixels * 0.9), (int) (displayMetrics.heightPixels * 0.22));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RelativeLayout rel = dialog.findViewById(R.id.rel_main);
        TextView textView = dialog.findViewById(R.id.tvDialog);
        relBtnYes = dialog.findViewById(R.id.relBtnYes);
        relBtnNo = dialog.findViewById(R.id.relBtnNo);
        TextView textViewBtnYes = dialog.findViewById(R.id.tvBtnYes);
        TextView textViewBtnNo = dialog.findViewById(R.id.tvBtnNo);
        Space spaceHeader = dialog.findViewById(R.id.spaceHeader);


        TextView tvTitle = dialog.findViewById(R.id.tvTitle);

        // Back presses and outside touches cannot dismiss this variant, so it must be closed
        // through the buttons' handlers or Dismiss().
        dialog.setCancelable(false);

        rel.getLayoutParams().height = (int) (displayMetrics.heightPixels * 0.22);
        tvTitle.setTextSize((int) (displayMetrics.widthPixels * 0.02));

        spaceHeader.getLayoutParams().height = (int) (displayMetrics.heightPixels * 0.0275);

        textView.setTextSize((int) (displayMetrics.widthPixels * 0.015));

        if (Constant.Language==1){
            textView.setText("An other VPN is already active. Please turn it off and try again.");
            tvTitle.setText("Warning");
            textViewBtnYes.setText("Retry");
            textViewBtnNo.setText("Turn Off");
        }
        else {
            textView.setText("لطفا فیلتر شکن خود را خاموش کنید");
            tvTitle.setText("توجه!!");
            textViewBtnYes.setText("تلاش دوباره");
            textViewBtnNo.setText("خاموش کردن");

        }
        relBtnYes.getLayoutParams().width= (int) (displayMetrics.widthPixels * 0.275);

        // Button height is derived from the width, not the height, so button proportions stay
        // fixed across aspect ratios; a width of 1080 gives 297x91 px.
        relBtnYes.getLayoutParams().height= (int) (displayMetrics.widthPixels * 0.085);

        relBtnNo.getLayoutParams().width= (int) (displayMetrics.widthPixels * 0.275);

        relBtnNo.getLayoutParams().height= (int) (displayMetrics.widthPixels * 0.085);


        textViewBtnYes.setTextSize((int) (displayMetrics.widthPixels * 0.0135));
        textViewBtnNo.setTextSize((int) (displayMetrics.widthPixels * 0.0135));


    }

    /**
     * Both Dismiss and Show wrap the single Dialog built in the constructor, which can be shown
     * again after dismissal.
     */
    public final void Dismiss() {
        dialog.dismiss();
    }

    public final void Show() {
        dialog.show();
    }
}
