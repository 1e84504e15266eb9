/*
 * Routes callbacks from the VPN connection, a Volley HTTP request and the consent form to the main
 * activity, where the flow's state lives. A connection state change updates the on-screen status
 * only when it differs from the last recorded one. The response and error handlers share the
 * activity's retry counter: up to three more requests, after which the connection is completed
 * directly and the counter resets. When the form loads and consent status is 2, the form is shown
 * in a full-screen dialog on the main thread, and if showing fails the form is loaded again.
 */
package com.ixvoro.hbvpn;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import com.android.volley.Response$ErrorListener;
import com.android.volley.Response$Listener;
import com.google.android.gms.internal.ads.zzar;
import com.google.android.gms.internal.consent_sdk.zzay;
import com.google.android.gms.internal.consent_sdk.zzbb;
import com.google.android.gms.internal.consent_sdk.zzbr;
import com.google.android.gms.internal.consent_sdk.zzbu;
import com.google.android.gms.internal.consent_sdk.zzcr;
import com.google.android.gms.internal.consent_sdk.zzg;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform$OnConsentFormLoadFailureListener;
import com.google.android.ump.UserMessagingPlatform$OnConsentFormLoadSuccessListener;

import brirenor.interfaces.NekoConnectionListener;
import brirenor.utils.AppConfigs$CONNECTION_STATES;

import java.util.Objects;

import org.json.JSONObject;

public final class MainActivityListeners implements NekoConnectionListener, Response$Listener, Response$ErrorListener, UserMessagingPlatform$OnConsentFormLoadSuccessListener, UserMessagingPlatform$OnConsentFormLoadFailureListener {
    /**
     * Status text, retry count and consent information live on this activity, not here.
     */
    public final MainActivity activity;

    public MainActivityListeners(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // brirenor.interfaces.NekoConnectionListener
    public final void NekoConnectionStatsChanged(AppConfigs$CONNECTION_STATES connection_states) {
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        String status = String.valueOf(connection_states);
        // Compares the string form of the new state with the last one, so a repeated identical
        // event does not set the status again.
        if (!mainActivity.Last_STATUS.equals(status)) {
            // Ordinals 0, 1 and 2 map to CONNECTED, CONNECTING and DISCONNECTED, so the text
            // depends on the enum's declaration order. Any other ordinal sets no status but is
            // still recorded.
            int ordinal = connection_states.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        mainActivity.setStatus("DISCONNECTED");
                    }
                } else {
                    mainActivity.setStatus("CONNECTING");
                }
            } else {
                mainActivity.setStatus("CONNECTED");
            }
        }
        // Recorded after the comparison whether or not it changed, so the next call compares
        // against this state.
        mainActivity.Last_STATUS = status;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        String response = (String) obj;
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        try {
            JSONObject json = new JSONObject(response);
            // Expects string fields status and country. A missing field or a non-string value
            // throws and is handled as a failed attempt below.
            String status = (String) json.get("status");
            String country = (String) json.get("country");
            // Only a successful lookup whose country is not "Iran" goes to
            // InitAdmobInterstitialConnect. Every other result completes the connection directly.
            if (status.equals("success") && !country.equals("Iran")) {
                mainActivity.InitAdmobInterstitialConnect();
            } else {
                mainActivity.ConnectedVpn();
            }
        } catch (Exception e) {
            // Example: at counts 0, 1 and 2 the check is retried and the count grows, so at most
            // three extra requests are made. At 3 the connection completes and the count resets to
            // 0 for the next connect.
            if (mainActivity.count_retry_req < 3) {
                mainActivity.CheckConnectByRequest();
                mainActivity.count_retry_req++;
            } else {
                mainActivity.ConnectedVpn();
                mainActivity.count_retry_req = 0;
            }
            e.fillInStackTrace();
        }
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse() {
        MainActivity mainActivity = this.activity;
        // Same retry rule as the failure path in onResponse, with the same shared counter.
        if (mainActivity.count_retry_req < 3) {
            mainActivity.CheckConnectByRequest();
            mainActivity.count_retry_req++;
            return;
        }
        mainActivity.ConnectedVpn();
        mainActivity.count_retry_req = 0;
    }

    @Override // com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadSuccessListener
    public final void onConsentFormLoadSuccess(zzbb consentForm) {
        MainActivity mainActivity = this.activity;
        // Nothing happens unless the status is 2.
        if (mainActivity.consentInformation.getConsentStatus() == 2) {
            ConsentDismissListener dismissListener = new ConsentDismissListener(mainActivity);
            Handler mainHandler = zzcr.zza;
            // Showing must happen on the main thread. A call from another thread throws instead of
            // being queued.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            zzg error;
            // compareAndSet lets the form be shown only once. A later call builds an error whose
            // message depends on the form's flag.
            if (!consentForm.zzj.compareAndSet(false, true)) {
                error = new zzg(3,
                        true != consentForm.zza ? "ConsentForm#show can only be invoked once."
                        : "Privacy options form is being loading. Please try again later.");
            } else {
                zzbu formView = consentForm.zzi;
                zzar formContent = formView.zzb;
                Objects.requireNonNull(formContent);
                zzbr task = new zzbr(formContent, 0);
                // The content task is posted to the view's handler rather than run inline.
                formView.zza.post(task);
                zzay lifecycleCallbacks = new zzay(consentForm, mainActivity);
                // Registers the lifecycle callbacks on the application and also keeps them on the
                // form.
                consentForm.zzb.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                consentForm.zzm.set(lifecycleCallbacks);
                consentForm.zzd.zza = mainActivity;
                // full-screen translucent dialog that hosts the consent form
                Dialog dialog = new Dialog(mainActivity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(consentForm.zzi);
                // Not cancelable, so back presses and outside taps cannot close the form.
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                // Without a window nothing is shown, and the error path below runs.
                if (window != null) {
                    // -1 by -1 is MATCH_PARENT in both dimensions, so the dialog fills the screen.
                    // Color 0 makes its background fully transparent.
                    window.setLayout(-1, -1);
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    window.setFlags(16777216, 16777216);
                    consentForm.zzl.set(dismissListener);
                    dialog.show();
                    consentForm.zzh = dialog;
                    consentForm.zzi.zzd("UMP_messagePresented", "");
                    return;
                }
                error = new zzg(3, "Activity with null windows is passed in.");
            }
            // On either failure path the error is handled, and then the form is loaded again
            // through loadForm.
            error.zza();
            mainActivity.consentInformation.getConsentStatus();
            mainActivity.loadForm();
        }
    }

    @Override // com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadFailureListener
    public final void onConsentFormLoadFailure(FormError formError) {
        // A load failure only re-reads the consent status. No retry or UI change follows.
        this.activity.consentInformation.getConsentStatus();
    }
}
