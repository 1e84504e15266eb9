/*
 * Builds a non-cancelable update prompt whose views are sized as fractions of the screen. Its
 * title, description and button views are public, so the caller fills in text and attaches click
 * handlers before calling Show().
 */
package com.ixvoro.hbvpn.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.ixvoro.hbvpn.R;

import java.util.Objects;

public final class DialogUpdate {


    public final Dialog dialog;

    public final RelativeLayout relBtnYes, relBtnNo;

    /**
     * Public so callers can set the title, description and button text directly.
     */
    public final TextView tvTitle, tvDescription, tvBtnYes, tvBtnNo;


    public DialogUpdate(Activity activity, DisplayMetrics displayMetrics) {

        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.layout_dialog_update);
        Objects.requireNonNull(dialog.getWindow())
                .setLayout((int) (displayMetrics.widthPixels * 0.9), (int) (displayMetrics.heightPixels * 0.15));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RelativeLayout rel = dialog.findViewById(R.id.rel_main);
        tvDescription = dialog.findViewById(R.id.tvDialog);
        relBtnYes = dialog.findViewById(R.id.relBtnYes);
        relBtnNo = dialog.findViewById(R.id.relBtnNo);
        tvBtnYes = dialog.findViewById(R.id.tvBtnYes);
        tvBtnNo = dialog.findViewById(R.id.tvBtnNo);
        Space space1 = dialog.findViewById(R.id.space1);


        Space spaceHeader = dialog.findViewById(R.id.spaceHeader);


        ImageView imgIcon = dialog.findViewById(R.id.imgIcon);
        tvTitle = dialog.findViewById(R.id.tvTitle);


       rel.getLayoutParams().height = (int) (displayMetrics.heightPixels * 0.15);

        tvTitle.setTextSize((int) (displayMetrics.widthPixels * 0.017));

        spaceHeader.getLayoutParams().height = (int) (displayMetrics.heightPixels * 0.0275);

        tvDescription.setTextSize((int) (displayMetrics.widthPixels * 0.013));

        // The description box is 80% of the width wide and 10% of the width tall, which is 864x108
        // px at a width of 1080.
        tvDescription.getLayoutParams().width= (int) (displayMetrics.widthPixels * 0.8);

        tvDescription.getLayoutParams().height= (int) (displayMetrics.widthPixels * 0.1);

        relBtnYes.getLayoutParams().width= (int) (displayMetrics.widthPixels * 0.285);

        relBtnYes.getLayoutParams().height= (int) (displayMetrics.widthPixels * 0.085);

        relBtnNo.getLayoutParams().width= (int) (displayMetrics.widthPixels * 0.285);

        relBtnNo.getLayoutParams().height= (int) (displayMetrics.widthPixels * 0.085);

        // The space1 height is also based on the width, which gives 27 px at a width of 1080.
        space1.getLayoutParams().height = (int) (displayMetrics.widthPixels * 0.025);


        tvBtnYes.setTextSize((int) (displayMetrics.widthPixels * 0.015));
        tvBtnNo.setTextSize((int) (displayMetrics.widthPixels * 0.015));





        // Back presses and outside touches cannot close the prompt, so the user has to press one
        // of the buttons the caller wires up.
        dialog.setCancelable(false);


    }


    /**
     * Only the yes label has a setter; other texts go through the public fields.
     */
    public final void SetTextYes(String text) {
        tvBtnYes.setText(text);
    }

    public final void Show() {
        dialog.show();
    }

    public final void Dismiss() {
        dialog.dismiss();
    }
}
