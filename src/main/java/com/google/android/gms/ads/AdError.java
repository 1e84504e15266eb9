/*
 * AdError instances play one of five unrelated roles, chosen by the constructor that sets
 * $r8$classId. The roles are an ad error with code, message, domain and cause that renders to
 * JSON; a lazily created IPC client that queues requests on a zzn connection; a record of a
 * WebView taken out of its parent; a reference-counted provider of a background looper; and a
 * processor that turns a consent server response into statuses, stored info and storage tasks. The
 * generic fields zzb, zzc, zzd and zza_2 change type with the role, so each method only works on
 * an instance built by the matching constructor.
 */
package com.google.android.gms.ads;

import _COROUTINE._BOUNDARY;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.content.res.ComplexColorCompat;
import androidx.work.impl.utils.StatusRunnable$5;

import com.google.android.gms.cloudmessaging.zzn;
import com.google.android.gms.cloudmessaging.zzq;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.ads.zzcjk;
import com.google.android.gms.internal.ads.zzftt;
import com.google.android.gms.internal.consent_sdk.zzap;
import com.google.android.gms.internal.consent_sdk.zzbp;
import com.google.android.gms.internal.consent_sdk.zzcj;
import com.google.android.gms.internal.consent_sdk.zzck;
import com.google.android.gms.internal.consent_sdk.zzcp;
import com.google.android.gms.internal.consent_sdk.zzd;
import com.google.android.gms.internal.consent_sdk.zze;
import com.google.android.gms.internal.consent_sdk.zzg;
import com.google.android.gms.tasks.zzw;
import com.google.android.ump.ConsentInformation$PrivacyOptionsRequirementStatus;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public class AdError {
    /**
     * Process-wide IPC client returned by zzb(Context); it is created on the first call and reused
     * afterwards.
     */
    public static AdError zza;
    // selects which of the merged roles this instance plays; 0 is the ad error itself
    public int $r8$classId;
    public Object zzb;
    public Object zzc;
    public int zza_2;
    public Object zzd;

    /**
     * Looper-provider role: zzd is a fresh lock object, zza_2 counts callers of zzb(), and zzb
     * holds the HandlerThread once it has started.
     */
    public AdError() {
        this.$r8$classId = 3;
        this.zzb = null;
        this.zzc = null;
        this.zza_2 = 0;
        this.zzd = new Object();
    }

    @Override
    public String toString() {
        switch (this.$r8$classId) {
            case 0: {
                String output = "Error forming toString output.";
                try {
                    // An indent of 2 pretty-prints nested causes; on JSONException the fallback
                    // text is returned instead.
                    output = zzb_2().toString(2);
                } catch (JSONException ignored) {
                }
                return output;
            }
            default:
                // Roles other than 0 keep Object's identity-based string.
                return super.toString();
        }
    }

    /**
     * Consent role: validates the response in zzc and maps it to a consent status and a
     * privacy-options status. It then persists stored info, schedules storage actions and returns
     * the two statuses and the optional form in one ComplexColorCompat.
     */
    public final ComplexColorCompat zza() {
        try {
            zzck response = (zzck) this.zzc;
            int consentType = response.zzf;
            // Status codes start at 1, so subtracting 1 gives the switch index; a code of 0 is
            // rejected by throwing a NullPointerException.
            int consentIndex = consentType - 1;
            if (consentType == 0) {
                throw null;
            }
            // Example: zzf of 5 gives index 4 and stores 2. Indexes 1 to 3 all store 3 and index 5
            // stores 1, while index 0 or anything above 7 is reported as an invalid response.
            switch (consentIndex) {
                case 1:
                case 2:
                case 3:
                    this.zza_2 = 3;
                    break;
                case 4:
                    this.zza_2 = 2;
                    break;
                case 5:
                    this.zza_2 = 1;
                    break;
                case 6:
                    throw new zzg(1, "Invalid response from server: ".concat(String.valueOf((String) response.zzc)));
                case 7:
                    throw new zzg(3, "Publisher misconfiguration: ".concat(String.valueOf((String) response.zzc)));
                default:
                    throw new zzg(1, "Invalid response from server.");
            }
            int privacyType = response.zzg;
            int privacyIndex = privacyType - 1;
            if (privacyType == 0) {
                throw null;
            }
            ConsentInformation$PrivacyOptionsRequirementStatus status;
            // Only zzg of 2 (REQUIRED) or 3 (NOT_REQUIRED) is accepted; any other nonzero value
            // throws.
            if (privacyIndex != 1) {
                if (privacyIndex != 2) {
                    throw new zzg(1, "Invalid response from server.");
                }
                status = ConsentInformation$PrivacyOptionsRequirementStatus.NOT_REQUIRED;
            } else {
                status = ConsentInformation$PrivacyOptionsRequirementStatus.REQUIRED;
            }
            this.zzd = status;
            String formId = response.zza;
            // A form is offered only when the response names one; otherwise the result carries
            // null.
            zzbp form = formId == null ? null : new zzbp((String) response.zzb, formId);
            zzap store = (zzap) ((Api) this.zzb).zac;
            HashSet set = new HashSet<>((List) response.zzd);
            // The list from the response replaces the saved string set as a whole, with duplicates
            // collapsed by the HashSet; apply() writes asynchronously.
            store.zzc.edit().putStringSet("stored_info", set).apply();
            for (zzcj action : (List<zzcj>) ((zzck) this.zzc).zze) {
                int actionType = action.zzb;
                int actionIndex = actionType - 1;
                if (actionType == 0) {
                    throw null;
                }
                String operation;
                // Action type 2 means write and 3 means clear; type 1 or anything higher is
                // skipped without error.
                if (actionIndex != 0) {
                    if (actionIndex == 1) {
                        operation = "write";
                    } else if (actionIndex == 2) {
                        operation = "clear";
                    } else {
                        operation = null;
                    }
                } else {
                    operation = null;
                }
                if (operation != null) {
                    Api api = (Api) this.zzb;
                    zze executorHolder = (zze) api.zaa;
                    String payload = action.zza;
                    zzd[] targets = {(zzd) api.zab};
                    StatusRunnable$5 task = new StatusRunnable$5(operation, payload, targets, 15, 0);
                    // Each action runs on the holder's executor, so the storage change may finish
                    // after this method returns.
                    executorHolder.zza.execute(task);
                }
            }
            return new ComplexColorCompat(this.zza_2, (ConsentInformation$PrivacyOptionsRequirementStatus) this.zzd, form);
        } catch (Throwable thrown) {
            // Checked zzg errors and the NullPointerExceptions above pass through with their own
            // type instead of being wrapped.
            throw rethrow$(thrown);
        }
    }

    /**
     * Reference-counted: each call bumps zza_2 under the zzd lock. The first call starts the
     * LooperProvider thread. A call that arrives when the count is back at 0 and a thread already
     * exists wakes any thread waiting on zzd instead of starting another.
     */
    public final Looper zzb() {
        synchronized (this.zzd) {
            if (this.zza_2 == 0) {
                if (this.zzb == null) {
                    com.google.android.gms.ads.internal.util.zze.zza("Starting the looper thread.");
                    HandlerThread handlerThread = new HandlerThread("LooperProvider");
                    this.zzb = handlerThread;
                    handlerThread.start();
                    this.zzc = new zzftt(((HandlerThread) this.zzb).getLooper(), 0);
                    com.google.android.gms.ads.internal.util.zze.zza("Looper thread started.");
                } else {
                    com.google.android.gms.ads.internal.util.zze.zza("Resuming the looper thread");
                    this.zzd.notifyAll();
                }
            } else {
                // A positive count implies that the thread exists, so a null thread here means the
                // counter and the thread are out of step.
                _BOUNDARY.checkNotNull((HandlerThread) this.zzb, "Invalid state: handlerThread should already been initialized.");
            }
            this.zza_2++;
            return ((HandlerThread) this.zzb).getLooper();
        }
    }

    /**
     * IPC role: tries the current connection first. When it refuses the request by returning
     * false, a new zzn replaces it and takes the request, so later requests go to the new
     * connection. The caller waits on the task taken from the request itself.
     */
    public final synchronized zzw zzg(zzq request) {
        // Level 3 is Log.DEBUG, so the message is built only when debug logging is on for this
        // tag.
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            Log.d("MessengerIpcClient", "Queueing ".concat(request.toString()));
        }
        if (!((zzn) this.zzd).zzg(request)) {
            zzn connection = new zzn(this);
            this.zzd = connection;
            connection.zzg(request);
        }
        return request.zzb.zza;
    }

    public AdError(int code, String message, String domain) {
        this(code, message, domain, null);
    }

    /**
     * The static lock keeps concurrent first callers from creating two clients. Its executor has a
     * single thread built by zzcp, and holders cannot reconfigure it.
     */
    public static synchronized AdError zzb(Context context) {
        if (zza == null) {
            zza = new AdError(context, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new zzcp("MessengerIpcClient"))));
        }
        return zza;
    }

    /**
     * Ad-error role: zza_2 is the code, zzb the message, zzc the domain and zzd an optional nested
     * AdError.
     */
    public AdError(int code, String message, String domain, AdError cause) {
        this.$r8$classId = 0;
        this.zza_2 = code;
        this.zzb = message;
        this.zzc = domain;
        this.zzd = cause;
    }

    public JSONObject zzb_2() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("Code", this.zza_2);
        jSONObject.put("Message", (String) this.zzb);
        jSONObject.put("Domain", (String) this.zzc);
        AdError adError = (AdError) this.zzd;
        // Recurses down the cause chain; a missing cause is written as the string "null", not JSON
        // null.
        jSONObject.put("Cause", adError == null ? "null" : adError.zzb_2());
        return jSONObject;
    }

    public AdError(Context context, ScheduledExecutorService scheduledExecutorService) {
        this.$r8$classId = 1;
        this.zzd = new zzn(this);
        this.zza_2 = 1;
        this.zzc = scheduledExecutorService;
        // Keeps the application context rather than the caller's, so a short-lived Context passed
        // to zzb(Context) is not retained.
        this.zzb = context.getApplicationContext();
    }

    /**
     * Consent role: zza_2 starts at 0 and zzd at UNKNOWN until zza() fills them from the response.
     */
    public AdError(Api api, zzck response) {
        this.$r8$classId = 4;
        this.zza_2 = 0;
        this.zzd = ConsentInformation$PrivacyOptionsRequirementStatus.UNKNOWN;
        this.zzb = api;
        this.zzc = response;
    }

    /**
     * Records the WebView's layout params, parent and child index so it can be put back at the
     * same position, then removes it from the parent. Throws the overlay zzg when the parent is
     * missing or is not a ViewGroup.
     */
    public AdError(zzcjk webView) throws com.google.android.gms.ads.internal.overlay.zzg {
        this.$r8$classId = 2;
        this.zzb = webView.getLayoutParams();
        ViewParent parent = webView.getParent();
        this.zzd = webView.zzE();
        if (parent != null && (parent instanceof ViewGroup)) {
            ViewGroup viewGroup = (ViewGroup) parent;
            this.zzc = viewGroup;
            // The index must be read before removeView, because removal shifts the later children
            // down.
            this.zza_2 = viewGroup.indexOfChild(webView.zzF());
            ((ViewGroup) this.zzc).removeView(webView.zzF());
            webView.zzao(true);
            return;
        }
        throw new com.google.android.gms.ads.internal.overlay.zzg("Could not get the parent of the WebView for an overlay.");
    }

    /**
     * Converts to the client-side zze. Only one level of cause is carried, because the cause's own
     * cause is passed as null.
     */
    public final com.google.android.gms.ads.internal.client.zze zza_2() {
        AdError adError = (AdError) this.zzd;
        com.google.android.gms.ads.internal.client.zze cause;
        if (adError == null) {
            cause = null;
        } else {
            cause = new com.google.android.gms.ads.internal.client.zze(adError.zza_2, (String) adError.zzb, (String) adError.zzc, null, null);
        }
        return new com.google.android.gms.ads.internal.client.zze(this.zza_2, (String) this.zzb, (String) this.zzc, cause, null);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable escapes with its own type.
        throw (T) thrown;
    }
}
