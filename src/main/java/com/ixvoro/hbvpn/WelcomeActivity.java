/*
 * Shows the welcome GIF and walks through a list of server URLs. onCreate initializes Firebase,
 * loads the GIF through Glide with a cache signature built from the app version and night mode,
 * and matches the device locale against the EU country list. EU regions get a consent request on
 * the consent core's executor; others call getLink directly. Each getLink call advances
 * Link_status_count to pick a URL, replaces the previous request queue and its threads, queues one
 * request and schedules a WelcomeRunnable two seconds later. Once every URL step is used, exitApp
 * shows a dialog and blocks further requests.
 */
package com.ixvoro.hbvpn;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import androidx.fragment.app.A_2;

import appcompat.AlertParams;
import appcompat.BaseActivity;

import cache.DiskCache;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.internal.ads.Ph;
import com.google.android.gms.internal.ads.mx;

import compat.ContextCompat;

import component.FirebaseComponent;

import config.AppConfig;

import consent.ConsentCore;
import consent.ConsentInfoProvider;
import consent.ConsentInformationImpl;

import dialog.AlertDialogBuilder;

import firebase.FirebaseCore;

import glidegif.GifDrawable;

import glideload.Key;

import glidemanager.RequestManagerRetriever;
import glidemanager.SupportRequestManagerFragment;

import gliderequest.RequestOptions;

import glidesignature.AndroidResourceSignature;
import glidesignature.ApplicationVersionSignature;
import glidesignature.ObjectKey;

import handlers.RequestHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import network.CacheDispatcher;
import network.NetworkDispatcher;
import network.RequestQueue;

import params.ConsentParameters;

import result.ResultContract;

import tasks.ConsentRequestTask;
import tasks.ResponseDelivery;

import welcome.ConsentDismissListener;
import welcome.DialogClickListener;
import welcome.LinkRequest;
import welcome.LinkResponseListener;
import welcome.WelcomeRunnable;

public class WelcomeActivity extends BaseActivity {
    /**
     * URL of the current attempt. getLink clears it to empty at the start of every call, so it
     * stays empty when a step sets no URL.
     */
    public String Link_for_request = "";
    /**
     * Links 1 to 3 are reloaded from the "pref" preferences on every getLink call. Only Link1 is
     * checked for being empty.
     */
    public String Link1 = "";
    public String Link2 = "";
    public String Link3 = "";
    /**
     * Step counter from 0 to 9. Each getLink call moves it one step: steps 0 to 2 use Link1, 3 to
     * 5 use Link2 and 6 to 8 use Link3. Step 9 resets it to 0 and sets Iscounted. count_Error
     * reuses the same counter for the fixed URL and leaves it at 9.
     */
    public int Link_status_count = 0;
    /**
     * Set only by exitApp. Once it is true, getLink skips all request work and only reschedules
     * the delayed runnable.
     */
    public boolean Link_have_error = false;
    /**
     * True after the three stored URLs have had three steps each. From then on getLink always
     * takes the count_Error path.
     */
    public boolean Iscounted = false;
    /**
     * The app's versionCode as a string, filled in by onCreate.
     */
    public String version;
    public ImageView imageView;
    /** The queue of the last getLink call; the next call stops its dispatchers. */
    public RequestQueue linkQueue;


    /**
     * 27 two-letter region codes. onCreate compares them case-insensitively with the default
     * locale's country to decide whether the consent flow runs.
     */
    public static final String[] EU_COUNTRY_CODES = new String[]{
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV",
            "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE"
    };

    /**
     * The registration happens in the constructor, so it is in place before any lifecycle callback
     * runs.
     */
    public WelcomeActivity() {
        A_2 resultCallback = new A_2(2);
        registerForResult(new ResultContract(8), resultCallback);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        // The component lookup on the next line relies on this initialization having happened
        // first.
        FirebaseCore.initializeApp(this);
        FirebaseComponent firebase = (FirebaseComponent) FirebaseCore.getInstance().get(FirebaseComponent.class);
        FirebaseCore app = firebase.app;
        app.checkNotDeleted();
        AppConfig config = new AppConfig(app);
        PackageManager pm = this.getPackageManager();
        PackageInfo packageInfo = null;

        // If the app's own package cannot be found, the error is rethrown as a RuntimeException,
        // so onCreate fails rather than continuing without a version. The null check below only
        // guards a null return.
        try {
            packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        if (packageInfo != null) {
            version = String.valueOf(packageInfo.versionCode);
        }
        imageView=findViewById(R.id.imageView6);


        // This picks the Glide request manager. Off the main thread it uses one bound to the
        // application context, so loads are not tied to this activity. On the main thread it uses
        // the manager stored in a support fragment, creating and storing one the first time. Later
        // loads in this activity then reuse it and follow the fragment's lifecycle.
        RequestManagerRetriever retriever = Glide.get(this).requestManagerRetriever;
        boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
        PackageInfo info = null;
        RequestManager requestManager;
        if (!onMainThread) {
            requestManager = retriever.get(getApplicationContext());
        } else {
            // A destroyed activity cannot host the fragment, so the load is refused with an
            // exception.
            if (isDestroyed()) {
                throw new IllegalArgumentException("You cannot start a load for a destroyed activity");
            }
            SupportRequestManagerFragment fragment = retriever.getSupportRequestManagerFragment(
                    getSupportFragmentManager(), null, RequestManagerRetriever.isActivityVisible(this));
            requestManager = fragment.requestManager;
            if (requestManager == null) {
                Glide glide = Glide.get(this);
                requestManager = new RequestManager(glide, fragment.lifecycle, fragment.treeNode, this);
                fragment.requestManager = requestManager;
            }
        }
        // GIF request for the welcome animation
        RequestBuilder gifRequest = new RequestBuilder(requestManager.glide, requestManager, GifDrawable.class,
                requestManager.context).apply(RequestManager.DECODE_TYPE_GIF);
        // The GIF resource is set directly as the model, and isModelSet records that a model was
        // given.
        gifRequest.model = R.drawable.bb1;
        gifRequest.isModelSet = true;

        // cache signature built from the app version and the night mode
        ConcurrentHashMap keyCache = ApplicationVersionSignature.PACKAGE_NAME_TO_KEY;
        Context context = gifRequest.context;
        String packageName = context.getPackageName();
        // Keys are cached per package name, so the package lookup below runs only on a cache miss.
        Key versionKey = (Key) keyCache.get(packageName);
        if (versionKey == null) {
            try {
                info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
            }
            // If package info could not be read, a random UUID is used, so the key differs on each
            // process start and earlier cached GIF data is not matched. Example: versionCode 12
            // gives the key "12". An update to 13 gives a new key and a fresh decode.
            String versionName = info != null ? String.valueOf(info.versionCode) : UUID.randomUUID().toString();
            versionKey = new ObjectKey(versionName);
            // putIfAbsent settles a race with another thread. If that thread stored a key first,
            // its key is kept and used, so every load for the package shares one key.
            Key existingKey = (Key) keyCache.putIfAbsent(packageName, versionKey);
            if (existingKey != null) {
                versionKey = existingKey;
            }
        }
        // Masking uiMode keeps only its night-mode bits. Light and dark configurations therefore
        // give different signatures and do not share cached frames.
        int nightMode = context.getResources().getConfiguration().uiMode & 0x30;
        AndroidResourceSignature signature = new AndroidResourceSignature(nightMode, versionKey);
        gifRequest.apply((RequestOptions) new RequestOptions().signature(signature)).into(imageView);



        // This reads the default locale's country, not the device's location. An empty country
        // matches no code and takes the non-EU path. Example: locale de_DE gives "DE", which
        // matches.
        String region = Locale.getDefault().getCountry();
        boolean isEUMember = false;
        for (String code : EU_COUNTRY_CODES) {
            if (code.equalsIgnoreCase(region)) {
                isEUMember = true;
                break;
            }
        }

        if (isEUMember) {
            // The user is from the EU, so show the GDPR consent form
            Log.d("LogAppCheck", "GPDR true ");


            // The consent request task is handed to the consent core's executor. On this path
            // onCreate does not call getLink itself.
            ConsentParameters paramsGDPR = new ConsentParameters(24);
            ConsentInformationImpl consentInformation =
                    (ConsentInformationImpl) ((ConsentInfoProvider) ConsentCore.get(this).informationProvider).provide();
            Ph loadAndShowConsentForm = new Ph(4, this, consentInformation, false);
            ConsentDismissListener GDPRdimiss = new ConsentDismissListener(this);

            ConsentCore consentCore = consentInformation.core;
            ConsentRequestTask requestTask = new ConsentRequestTask(consentCore, this, paramsGDPR, loadAndShowConsentForm, GDPRdimiss);
            ((Executor) consentCore.executor).execute(requestTask);


        } else {
            Log.d("LogAppCheck", "GPDR false ");
            getLink();

        }

    }

    /**
     * Makes one attempt per call. It reloads the stored URLs, picks the URL for the current step,
     * replaces the request queue and queues a single request answered through
     * LinkResponseListener. A WelcomeRunnable is posted 2000 ms later on every call.
     */
    public final void getLink() {
        if (!Link_have_error) {
            Link_for_request = "";
            SharedPreferences settings = getSharedPreferences("pref", MODE_PRIVATE);
            Link1 = settings.getString("UrlOnline1", "");
            Link2 = settings.getString("UrlOnline2", "");
            Link3 = settings.getString("UrlOnline3", "");

            // With no stored first URL, or once the stored URLs are used up, count_Error chooses
            // the step instead.
            if (Link1.isEmpty() || Iscounted) {
                count_Error();
            } else {
                switch (Link_status_count) {
                    case 0:
                        Link_for_request = Link1;
                        Link_status_count++;
                        Log.d("testhh", "e0");

                        break;
                    case 1:
                        Link_for_request = Link1;
                        Link_status_count++;
                        Log.d("testhh", "e0");

                        break;
                    case 2:
                        Link_for_request = Link1;
                        Link_status_count++;
                        Log.d("testhh", "e0");

                        break;
                    case 3:
                        Link_for_request = Link2;
                        Link_status_count++;
                        Log.d("testhh", "e1");

                        break;
                    case 4:
                        Link_for_request = Link2;
                        Link_status_count++;
                        Log.d("testhh", "e1");

                        break;
                    case 5:
                        Link_for_request = Link2;
                        Link_status_count++;
                        Log.d("testhh", "e1");

                        break;
                    case 6:
                        Link_for_request = Link3;
                        Link_status_count++;
                        Log.d("testhh", "e2");

                        break;
                    case 7:
                        Link_for_request = Link3;
                        Link_status_count++;
                        Log.d("testhh", "e2");

                        break;
                    case 8:
                        Link_for_request = Link3;
                        Link_status_count++;
                        Log.d("testhh", "e2");

                        break;
                    // Step 9 sets no URL for this call. Resetting the counter to 0 with Iscounted
                    // set makes the next call start the fixed URL steps from 0.
                    case 9:
                        Link_status_count = 0;
                        Iscounted = true;
                        Log.d("testhh", "Domain offline is true!");

                        break;
                    default:
                        break;
                }
            }
            Log.d("testhh", "link : " + Link_for_request);

            RequestHelper hurlStack = new RequestHelper(1);
            Ph stack = new Ph(hurlStack);
            Context context = this.getApplicationContext();
            mx mxObj = new mx(context, 3);

            DiskCache cache = new DiskCache(mxObj);

            // The delivery is built on a handler for the main looper, so what it posts runs on the
            // UI thread.
            Looper looper = Looper.getMainLooper();
            Handler handler = new Handler(looper);
            ResponseDelivery mDelivery = new ResponseDelivery(handler);

            // The queue's collections and parts are assigned field by field. The four-slot
            // dispatcher array starts with null entries, which the stop loop below skips.
            RequestQueue requestQueue = new RequestQueue();
            requestQueue.sequenceGenerator = new AtomicInteger();
            requestQueue.currentRequests = new HashSet<>();
            requestQueue.cacheQueue = new PriorityBlockingQueue<>();
            requestQueue.networkQueue = new PriorityBlockingQueue<>();
            requestQueue.finishedListeners = new ArrayList<>();
            requestQueue.eventListeners = new ArrayList<>();
            requestQueue.cache = cache;
            requestQueue.network = stack;
            requestQueue.dispatchers = new NetworkDispatcher[4];
            requestQueue.delivery = mDelivery;

            // stop the previous call's dispatchers before starting the queue
            RequestQueue previousQueue = linkQueue != null ? linkQueue : requestQueue;
            linkQueue = requestQueue;
            CacheDispatcher runningCacheDispatcher = (CacheDispatcher) previousQueue.cacheDispatcher;
            if (runningCacheDispatcher != null) {
                runningCacheDispatcher.quit();
            }
            NetworkDispatcher[] runningDispatchers = (NetworkDispatcher[]) previousQueue.dispatchers;
            for (NetworkDispatcher dispatcher : runningDispatchers) {
                if (dispatcher != null) {
                    // The interrupt wakes a dispatcher blocked waiting on its queue. The quit flag
                    // is set first so that the dispatcher ends instead of waiting again.
                    dispatcher.quit = true;
                    dispatcher.interrupt();
                }
            }
            // Every call starts its own cache thread plus four network threads; the previous
            // call's threads are stopped above.
            Thread cacheThread = new CacheDispatcher((PriorityBlockingQueue) requestQueue.cacheQueue,
                    (PriorityBlockingQueue) requestQueue.networkQueue, (DiskCache) requestQueue.cache,
                    (ResponseDelivery) requestQueue.delivery);
            requestQueue.cacheDispatcher = cacheThread;
            cacheThread.start();
            // Each of the four slots gets a dispatcher sharing the same network queue, network,
            // cache and delivery, so up to four requests can run at once.
            for (int index = 0; index < ((NetworkDispatcher[]) requestQueue.dispatchers).length; index++) {
                PriorityBlockingQueue networkQueue = (PriorityBlockingQueue) requestQueue.networkQueue;
                Ph network = (Ph) requestQueue.network;
                DiskCache queueCache = (DiskCache) requestQueue.cache;
                ResponseDelivery delivery = (ResponseDelivery) requestQueue.delivery;
                NetworkDispatcher dispatcher = new NetworkDispatcher(networkQueue, network, queueCache, delivery);
                ((NetworkDispatcher[]) requestQueue.dispatchers)[index] = dispatcher;
                dispatcher.start();
            }


            String url = Link_for_request;
            RequestQueue finalDownloader = requestQueue;
            LinkRequest stringRequest = new LinkRequest(url,
                    new LinkResponseListener(this),
                    new RequestHelper(3));
            stringRequest.requestQueue = finalDownloader;
            synchronized ((HashSet) finalDownloader.currentRequests) {
                ((HashSet) finalDownloader.currentRequests).add(stringRequest);
            }
            // Sequence numbers come from the queue's counter, so requests get 1, 2, 3 in the order
            // they are added.
            stringRequest.sequence = ((AtomicInteger) finalDownloader.sequenceGenerator).incrementAndGet();
            stringRequest.addMarker("add-to-queue");
            finalDownloader.notifyListeners();
            // A request that should not be cached goes straight to the network queue. Otherwise
            // the cache dispatcher sees it first.
            if (!stringRequest.shouldCache) {
                ((PriorityBlockingQueue) finalDownloader.networkQueue).add(stringRequest);
            } else {
                ((PriorityBlockingQueue) finalDownloader.cacheQueue).add(stringRequest);
            }
        }

        // Handler() binds to the calling thread's looper. This part runs whether or not
        // Link_have_error is set.
        Handler onPostHandler = new Handler();

        onPostHandler.postDelayed(new WelcomeRunnable(this, 0), 2000);
    }

    /**
     * Steps 0 to 8 all use the same fixed URL. At step 9 the app exits once Iscounted is set, or
     * when there is no stored first URL (the fixed URL's nine steps are then the only ones).
     */
    public final void count_Error() {
        // In getLink this is called only when Link1 is empty or Iscounted is set, so the test at
        // step 9 holds there and step 9 always calls exitApp. Step 9 does not advance the counter.
        switch (Link_status_count) {
            case 0:
                Link_for_request = "https://links.example/app/get.php";
                Link_status_count++;
                Log.d("testhh", "i0");
                break;
            case 1:
                Link_for_request = "https://links.example/app/get.php";
                Link_status_count++;
                Log.d("testhh", "i0");
                break;
            case 2:
                Link_for_request = "https://links.example/app/get.php";
                Link_status_count++;
                Log.d("testhh", "i0");

                break;
            case 3:
                Link_for_request = "https://links.example/app/get.php";
                Link_status_count++;
                Log.d("testhh", "i1");

                break;
            case 4:
                Link_for_request = "https://links.example/app/get.php";
                Link_status_count++;
                Log.d("testhh", "i1");

                break;
            case 5:
                Link_for_request = "https://links.example/app/get.php";
                Link_status_count++;
                Log.d("testhh", "i1");

                break;
            case 6:
                Link_for_request = "https://links.example/app/get.php";
                Link_status_count++;
                Log.d("testhh", "i2");

                break;
            case 7:
                Link_for_request = "https://links.example/app/get.php";
                Link_status_count++;
                Log.d("testhh", "i2");

                break;
            case 8:
                Link_for_request = "https://links.example/app/get.php";
                Link_status_count++;
                Log.d("testhh", "i2");

                break;
            case 9:
                if (Iscounted || Link1.isEmpty()) {
                    exitApp();
                }
                break;
        }
    }

    public boolean isExitShown = false;

    /**
     * Sets Link_have_error before building the dialog, so later getLink calls stop making
     * requests. The dialog has only a positive button, handled by a DialogClickListener.
     */
    private void exitApp() {
        Link_have_error = true;
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        AlertParams alert = (AlertParams) builder.params;
        alert.title = "Domain";
        alert.message = "Domain app is finish!";
        DialogClickListener lstn = new DialogClickListener(this, 2);
        alert.positiveButtonText = "Exit";
        alert.positiveButtonListener = lstn;

        Dialog di = builder.create();
        di.show();


    }


}
