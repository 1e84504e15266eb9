package com.ixvoro.hbvpn.dialogs;

import _COROUTINE._BOUNDARY;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.app.NavUtils;
import androidx.core.provider.CallbackWithHandler;
import androidx.recyclerview.widget.OpReorderer;
import androidx.transition.ViewOverlayApi18;
import androidx.work.WorkContinuation;

import com.ixvoro.hbvpn.Constant;
import com.ixvoro.hbvpn.R;
import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.ads.zzaxc;
import com.google.android.gms.internal.ads.zzcei;
import com.google.android.gms.internal.ads.zzdgg;
import com.google.android.gms.internal.ads.zzext;
import com.google.android.gms.internal.ads.zzfhh;
import com.google.android.gms.internal.ads.zzfkr;
import com.google.android.gms.internal.ads.zzflg;
import com.google.android.gms.internal.ads.zzflm;
import com.google.android.gms.internal.ads.zzhgx;
import com.google.android.gms.internal.consent_sdk.zzaa;
import com.google.android.gms.internal.consent_sdk.zzao;
import com.google.android.gms.internal.consent_sdk.zzdm;
import com.google.android.gms.internal.consent_sdk.zzdq;
import com.google.android.gms.internal.consent_sdk.zzf;
import com.google.android.gms.internal.consent_sdk.zzo;
import com.google.android.gms.internal.consent_sdk.zzv;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.UNINITIALIZED_VALUE;
import kotlin.io.ExceptionsKt;

import okio.Segment$Companion;

/**
 * Fields are typed Object because each constructor stores different kinds of values in them. Each
 * method casts to the types one particular constructor stored, so calling it on an instance built
 * another way throws ClassCastException or NullPointerException.
 */
public final class DialogCheckNetwork {

    public Object dialog;
    public Object relMain;
    public Object relBtnYes;
    public Object relBtnNo;
    public Object tvDescription;
    public Object tvBtnYes;
    public Object tvBtnNo;
    public Object tvTitle;
    public Object dm;
    public Object context;
    public Object spaceHeader;
    public Object imgIcon;

    public static DialogCheckNetwork instance = null;

    // Only mode 4 fills the fields with default corner treatments and sizes.
    public DialogCheckNetwork(int mode) {
        // Any other mode leaves every field null, so Show() does nothing.
        if (mode != 4) {
            return;
        }
        dialog = new RoundedCornerTreatment();
        relMain = new RoundedCornerTreatment();
        relBtnYes = new RoundedCornerTreatment();
        relBtnNo = new RoundedCornerTreatment();
        tvDescription = new AbsoluteCornerSize(0);
        tvBtnYes = new AbsoluteCornerSize(0);
        tvBtnNo = new AbsoluteCornerSize(0);
        tvTitle = new AbsoluteCornerSize(0);
        dm = new UNINITIALIZED_VALUE();
        context = new UNINITIALIZED_VALUE();
        spaceHeader = new UNINITIALIZED_VALUE();
        imgIcon = new UNINITIALIZED_VALUE();
    }

    /**
     * Builds the shared instance once under the class lock. Later calls return that same object
     * whatever context they pass, and context must not be null.
     */
    public static DialogCheckNetwork getInstance(Context context) {
        final DialogCheckNetwork result;

        synchronized (DialogCheckNetwork.class) {
            if (instance == null) {
                // The cast assumes getApplicationContext() returns an Application.
                Application application =   (Application) context.getApplicationContext();
                instance = new DialogCheckNetwork(application);
            }
            result = instance;

        }
        return result;
    }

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
     * Stores the arguments unchanged in this order. requestSignals and requestParcel only work on
     * instances built here, because they cast dialog to zzflm, dm to zzext, imgIcon to zzdgg and
     * tvBtnNo to zzhgx.
     */
    public DialogCheckNetwork(zzflm dialog,
                   zzcei relMain,
                   ApplicationInfo relBtnYes,
                   String relBtnNo,
                   ArrayList tvDescription,
                   PackageInfo tvBtnYes,
                   zzhgx tvBtnNo,
                   zzj context,
                   String tvTitle,
                   zzext dm,
                   zzfhh spaceHeader,
                   zzdgg imgIcon

    ) {
        this.dialog = dialog;
        this.relMain = relMain;
        this.relBtnYes = relBtnYes;
        this.relBtnNo = relBtnNo;
        this.tvDescription = tvDescription;
        this.tvBtnYes = tvBtnYes;
        this.tvBtnNo = tvBtnNo;
        this.tvTitle = tvTitle;
        this.dm = dm;
        this.context = context;
        this.spaceHeader = spaceHeader;
        this.imgIcon = imgIcon;

    }

    // Builds the cached providers held by the shared instance.
    public DialogCheckNetwork(Application application) {

        // dialog points at this object, so Show() on this instance fails its cast to Dialog;
        // Show() swallows that exception and nothing appears.
        dialog = this;
        if (application ==  null) {

            throw new NullPointerException("instance cannot be null");
        }
        OpReorderer reorderer = new OpReorderer(application);
        relMain = reorderer;

        // Later steps cast and pass fields assigned earlier, including relBtnYes in several
        // places. Moving a step above the assignment of its inputs passes null.
        this.relBtnYes = zzdm.zzb(new zzf(reorderer, 1));
        this.relBtnNo = zzdm.zzb(_BOUNDARY.zza_5);
        this.tvDescription = new ViewOverlayApi18(25,this);

        Segment$Companion segment$Companion = NavUtils.zza_4;

        CallbackWithHandler callbackWithHandler = new CallbackWithHandler((ViewOverlayApi18) this.tvDescription, 16, segment$Companion);

        this.tvBtnYes = zzdm.zzb(callbackWithHandler);
        this.tvBtnNo = new zzo(reorderer, (zzdq) this.relBtnYes);

        // This provider is shared by contextValue and spaceHeaderValue.
        zzdq tvTitleProvider = zzdm.zzb(new zzf(segment$Companion, 0));

        this.tvTitle = tvTitleProvider;

        zzao dmValue = new zzao(reorderer, (zzdq) this.relBtnYes);
        this.dm = dmValue;
        zzaa contextValue = new zzaa(tvTitleProvider, dmValue, (zzdq) this.relBtnYes);
        this.context = contextValue;

        zzdq relBtnNoProvider = (zzdq) this.relBtnNo;
        zzdq relBtnYesProvider = (zzdq) this.relBtnYes;
        zzdq tvBtnYesProvider = (zzdq) this.tvBtnYes;
        zzdq tvBtnNoProvider = (zzdq) this.tvBtnNo;
        zzv spaceHeaderValue = new zzv(reorderer, relBtnNoProvider, relBtnYesProvider, tvBtnYesProvider, tvBtnNoProvider, contextValue, tvTitleProvider);

        this.spaceHeader = spaceHeaderValue;

        Object imgIconValue = zzdm.zzb(new Api((zzdq) this.relBtnYes, spaceHeaderValue, (zzdq) this.tvBtnYes, 3));

        this.imgIcon = imgIconValue;
    }


    /**
     * Fields are first filled with default treatments and sizes, then overwritten from the
     * builder. dialog, relMain, relBtnYes and relBtnNo take the top-left, top-right, bottom-right
     * and bottom-left corners. The next four fields take the corner sizes in the same order. dm,
     * context, spaceHeader and imgIcon take the top, right, bottom and left edges.
     */
    public DialogCheckNetwork(ShapeAppearanceModel builder) {
        dialog = new RoundedCornerTreatment();
        relMain = new RoundedCornerTreatment();
        relBtnYes = new RoundedCornerTreatment();
        relBtnNo = new RoundedCornerTreatment();
        tvDescription = new AbsoluteCornerSize(0);
        tvBtnYes = new AbsoluteCornerSize(0);
        tvBtnNo = new AbsoluteCornerSize(0);
        tvTitle = new AbsoluteCornerSize(0);
        dm = new UNINITIALIZED_VALUE();
        context = new UNINITIALIZED_VALUE();
        spaceHeader = new UNINITIALIZED_VALUE();
        imgIcon = new UNINITIALIZED_VALUE();
        
        dialog = builder.topLeftCorner;
        relMain = builder.topRightCorner;
        relBtnYes = builder.bottomRightCorner;
        relBtnNo = builder.bottomLeftCorner;
        tvDescription = builder.topLeftCornerSize;
        tvBtnYes = builder.topRightCornerSize;
        tvBtnNo = builder.bottomRightCornerSize;
        tvTitle = builder.bottomLeftCornerSize;
        dm = builder.topEdge;
        context = builder.rightEdge;
        spaceHeader = builder.bottomEdge;
        imgIcon = builder.leftEdge;
            
    }

    public static void compatCornerTreatmentSize(WorkContinuation treatment1) {
        if (treatment1 instanceof RoundedCornerTreatment) {
            RoundedCornerTreatment treatment = (RoundedCornerTreatment) treatment1;
        } else if (treatment1 instanceof CutCornerTreatment) {
            CutCornerTreatment treatment = (CutCornerTreatment) treatment1;
        }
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

    /**
     * Passes this object back to ShapeAppearanceModel, which is meaningful only for instances
     * holding corner and edge values.
     */
    public ShapeAppearanceModel build() {

        return new ShapeAppearanceModel(this);
    }

    /**
     * Calls zza$1 on imgIcon, then creates the signals future from an empty Bundle and ties it to
     * the dialog field under stage SIGNALS.
     */
    public zzfkr requestSignals() {

        ((zzdgg) imgIcon).zza$1();

        Bundle bundle = new Bundle();
        zzflg stage = zzflg.SIGNALS;
        ListenableFuture signalsFuture = ((zzext) dm).zza(bundle);
        zzflm pipeline = (zzflm) dialog;

        return ExceptionsKt.zzc(signalsFuture, stage, pipeline).zza_2();
    }

    /**
     * Each call starts a fresh requestSignals task. That task is combined with the future from
     * tvBtnNo under REQUEST_PARCEL and then handed to zzaxc.
     */
    public zzfkr requestParcel() {
        zzfkr requestSignalsTask = this.requestSignals();
        zzflg stage = zzflg.REQUEST_PARCEL;

        ListenableFuture providedFuture = (ListenableFuture) ((zzhgx) this.tvBtnNo).zzb();

        ListenableFuture[] listenableFutureArray = new ListenableFuture[]{
                requestSignalsTask, providedFuture
        };

        zzflm pipeline = (zzflm) this.dialog;
        zzfkr task = pipeline.zza(stage, listenableFutureArray).zza(new zzaxc(this, 3, requestSignalsTask)).zza_2();
        return task;

    }

}
