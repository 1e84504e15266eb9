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

    /**
     * Network error dialog at 90% of screen width and 20% of height. A 1080 x 2400 screen gives
     * 972 x 480 px.
     */
    public DialogCheckNetwork(Activity context, DisplayMetrics dm) {

        dialog = new Dialog(context);
        this.dm = dm;
        this.context = context;
        ((Dialog) dialog).setContentView(R.layout.layout_dialog_check_network);
        // requireNonNull throws if the dialog has no window. The transparent background lets the
        // layout's own shape show. The dialog is not cancelable, so Back and outside taps leave it
        // open until a button handler closes it.
        Objects.requireNonNull(((Dialog) dialog).getWindow()).setLayout((int) (dm.widthPixels * 0.9), (int) (dm.heightPixels * 0.2));
        ((Dialog) dialog).getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ((Dialog) dialog).setCancelable(false);

        relMain = ((Dialog)this.dialog).findViewById(R.id.rel_main);;
        tvDescription = ((Dialog)this.dialog).findViewById(R.id.tvDialog);
        relBtnYes = ((Dialog)this.dialog).findViewById(R.id.relBtnYes);
        relBtnNo = ((Dialog)this.dialog).findViewById(R.id.relBtnNo);
        tvBtnYes = ((Dialog)this.dialog).findViewById(R.id.tvBtnYes);
        tvBtnNo = ((Dialog)this.dialog).findViewById(R.id.tvBtnNo);
        spaceHeader = ((Dialog)this.dialog).findViewById(R.id.spaceHeader);
        imgIcon = ((Dialog)this.dialog).findViewById(R.id.imgIcon);
        tvTitle = ((Dialog)this.dialog).findViewById(R.id.tvTitle);

        ((RelativeLayout)relMain) .getLayoutParams().height = (int) (dm.heightPixels * 0.2);
        ((TextView)tvTitle).setTextSize((int) (dm.widthPixels * 0.016));
        ((ImageView)imgIcon).getLayoutParams().width = (int) (dm.widthPixels * 0.1);
        ((ImageView)imgIcon).getLayoutParams().height = (int) (dm.widthPixels * 0.1);
        ((Space)spaceHeader).getLayoutParams().height = (int) (dm.heightPixels * 0.0225);
        ((TextView)tvDescription).setTextSize((int) (dm.widthPixels * 0.016));
        ((TextView)tvDescription).getLayoutParams().width = (int) (dm.widthPixels * 0.7);

        // Language 1 selects the English texts; any other value uses the second set.
        if (Constant.Language == 1) {
            ((TextView)tvDescription).setText("No Internet Connection");
            ((TextView)tvTitle).setText("Connection error");
            ((TextView)tvBtnNo).setText("Close");
            ((TextView)this.tvBtnYes).setText("Retry");

        }else {
            ((TextView)tvDescription).setText("اینترنت شما دچار مشکل شده است");
            ((TextView)tvTitle).setText("توجه!!");
            ((TextView)tvBtnNo).setText("خروج");
            ((TextView)this.tvBtnYes).setText("تلاش مجدد");

        }
        ((RelativeLayout)relBtnYes).getLayoutParams().width = (int) (dm.widthPixels * 0.2);
        ((RelativeLayout)relBtnNo).getLayoutParams().width = (int) (dm.widthPixels * 0.2);
        ((TextView)this.tvBtnYes).setTextSize((int) (dm.widthPixels * 0.015));
        ((TextView)tvBtnNo).setTextSize((int) (dm.widthPixels * 0.015));
    }

    /**
     * Only instances built from an Activity hold a real Dialog. Exceptions from show() are
     * swallowed.
     */
    public void Show() {
        try {
            if (dialog != null) {
                ((Dialog) dialog).show();
            }
        }catch (Exception e) {
            e.fillInStackTrace();
        }

    }

    public void Dismiss() {
        dialog.dismiss();
    }
}
