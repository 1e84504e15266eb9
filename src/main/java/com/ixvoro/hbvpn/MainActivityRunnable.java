/*
 * A single Runnable whose int id picks a task and whose untyped target is cast to the type that
 * task needs. The tasks include a server-changed toast, menu and layout refreshes, activity
 * recreation, process lifecycle events, Room invalidation reset, WorkManager constraint
 * delegation, side-sheet settling, text field icon updates, Firebase calls and saving a queue to
 * SharedPreferences. The id and the target must match, because a wrong pairing fails with
 * ClassCastException only when run is called. Ids 4 and 13 have no case, so they reach the default
 * branch, which expects a TileService.
 */
package com.ixvoro.hbvpn;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.ComponentActivity$ReportFullyDrawnExecutorApi16Impl;
import androidx.activity.ComponentDialog;
import androidx.core.app.ActivityRecreator;
import androidx.core.app.ActivityRecreator$LifecycleCheckCallbacks;
import androidx.customview.widget.ViewDragHelper;
import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.room.InvalidationTracker;
import androidx.work.CoroutineWorker;
import androidx.work.Data;
import androidx.work.ListenableWorker$Result$Failure;
import androidx.work.ListenableWorker$Result$Retry;
import androidx.work.Logger$LogcatLogger;
import androidx.work.Worker$2;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.WorkConstraintsTrackerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.futures.AbstractFuture$Cancellation;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.work.impl.workers.ConstraintTrackingWorkerKt;
import androidx.work.multiprocess.RemoteCoroutineWorker;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.gms.ads.internal.overlay.zzx;
import com.google.android.gms.common.api.internal.zacv;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.WithinAppServiceConnection$BindRequest;

import brirenor.NekoControllerCriticalSection;
import brirenor.NekoControllerRunnable;

import io.nekohasekai.sagernet.bg.TileService;

import java.io.Closeable;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Collections;

public final class MainActivityRunnable implements Runnable {
    public final int id;
    /**
     * Stored as Object; its real type is fixed by id and checked only by the cast inside run.
     */
    public final Object target;

    public MainActivityRunnable(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0: {
                MainActivity mainActivity = (MainActivity) this.target;
                // The literal duration 1 equals Toast.LENGTH_LONG.
                Toast.makeText(mainActivity.getApplicationContext(), "The server was changed!", 1).show();
                return;
            }
            case 1:
                ((ComponentActivity) this.target).invalidateMenu();
                return;
            case 2: {
                ComponentActivity$ReportFullyDrawnExecutorApi16Impl reportFullyDrawnExecutor = (ComponentActivity$ReportFullyDrawnExecutorApi16Impl) this.target;
                // The pending runnable runs at most once, because it is cleared after it runs and
                // later calls find null.
                Runnable runnable = reportFullyDrawnExecutor.mRunnable;
                if (runnable != null) {
                    runnable.run();
                    reportFullyDrawnExecutor.mRunnable = null;
                    return;
                }
                return;
            }
            case 3:
                ComponentDialog.$r8$lambda$K_rBLxNpMJdSxVU3Lsj65hn0UyA((ComponentDialog) this.target);
                return;
            case 5: {
                Activity activity = (Activity) this.target;
                // A finishing activity is left alone, since recreating it would bring back a
                // screen that is closing.
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    boolean isApi26Or27 = false;
                    // From API 28, recreate() is used directly and none of the reflection below
                    // runs.
                    if (sdkInt >= 28) {
                        activity.recreate();
                        return;
                    }
                    // On API 26 and 27, the relaunch needs requestRelaunchActivityMethod, so the
                    // check below requires it to be non-null on those levels.
                    if (sdkInt == 26 || sdkInt == 27) {
                        isApi26Or27 = true;
                    }
                    Method method = ActivityRecreator.requestRelaunchActivityMethod;
                    // The reflection path runs only when the needed handles exist: the relaunch
                    // method on 26 and 27, and at least one performStop variant on every level.
                    // Otherwise a plain recreate is used.
                    if ((!isApi26Or27 || method != null) && (ActivityRecreator.performStopActivity2ParamsMethod != null || ActivityRecreator.performStopActivity3ParamsMethod != null)) {
                        try {
                            Object token = ActivityRecreator.tokenField.get(activity);
                            if (token == null) {
                                // Throwing null raises a NullPointerException, which the catch
                                // below turns into the plain recreate fallback.
                                throw null;
                            }
                            Object activityThread = ActivityRecreator.mainThreadField.get(activity);
                            if (activityThread == null) {
                                throw null;
                            }
                            Application application = activity.getApplication();
                            ActivityRecreator$LifecycleCheckCallbacks callbacks = new ActivityRecreator$LifecycleCheckCallbacks(activity);
                            // The lifecycle callbacks are registered before the relaunch so they
                            // can observe it, and a Worker$2 task built with the callbacks and the
                            // token is posted to the main handler.
                            application.registerActivityLifecycleCallbacks(callbacks);
                            Handler handler = ActivityRecreator.mainHandler;
                            handler.post(new Worker$2(callbacks, token, 3));
                            try {
                                int currentSdkInt = Build.VERSION.SDK_INT;
                                if (currentSdkInt == 26 || currentSdkInt == 27) {
                                    // Calls the relaunch method on the activity thread with the
                                    // token and fixed arguments: nulls, 0 and false flags.
                                    method.invoke(activityThread, new Object[]{token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                } else {
                                    // Reached on levels below 26, because 28 and above returned
                                    // earlier. It stays inside this try so that the finally block
                                    // still runs.
                                    activity.recreate();
                                }
                            } finally {
                                // Posted in finally, so the task built with the application and
                                // the callbacks is queued whether the relaunch succeeds or throws.
                                handler.post(new Worker$2(application, callbacks, 4));
                            }
                            return;
                        } catch (Throwable e) {
                            // Falls back to a plain recreate below.
                        }
                    }
                    activity.recreate();
                    return;
                }
                return;
            }
            case 6: {
                ProcessLifecycleOwner processLifecycleOwner = (ProcessLifecycleOwner) this.target;
                // ON_PAUSE is sent only when no activity is resumed, and pauseSent records that it
                // was sent.
                if (processLifecycleOwner.resumedCounter == 0) {
                    processLifecycleOwner.pauseSent = true;
                    processLifecycleOwner.registry.handleLifecycleEvent(Lifecycle$Event.ON_PAUSE);
                }
                // ON_STOP requires both zero started activities and an earlier pause. For example,
                // resumed=0 and started=0 dispatch ON_PAUSE and then ON_STOP in the same pass.
                if (processLifecycleOwner.startedCounter == 0 && processLifecycleOwner.pauseSent) {
                    processLifecycleOwner.registry.handleLifecycleEvent(Lifecycle$Event.ON_STOP);
                    processLifecycleOwner.stopSent = true;
                    return;
                }
                return;
            }
            case 7: {
                Object trackerTarget = this.target;
                InvalidationTracker invalidationTracker = (InvalidationTracker) trackerTarget;
                try {
                    // Under trackerLock, the tracker is marked uninitialized, trigger state is
                    // reset, and the cleanup statement is closed as one step.
                    synchronized (invalidationTracker.trackerLock) {
                        invalidationTracker.initialized = false;
                        invalidationTracker.observedTableTracker.resetTriggerState();
                        Closeable closeable = invalidationTracker.cleanupStatement;
                        if (closeable != null) {
                            closeable.close();
                        }
                    }
                } catch (Throwable th) {
                    // Lets a checked exception from close() propagate unchanged without wrapping
                    // it.
                    throw rethrow(th);
                }
                return;
            }
            case 8:
                CoroutineWorker.$r8$lambda$vS4ut6uACXh9vB8D1LtSlAShhGE((CoroutineWorker) this.target);
                return;
            case 9: {
                Object workerTarget = this.target;
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) workerTarget;
                // Does nothing if the worker's future was already cancelled.
                if (!(constraintTrackingWorker.future.value instanceof AbstractFuture$Cancellation)) {
                    String string = constraintTrackingWorker.getInputData().getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                    Logger$LogcatLogger logger = Logger$LogcatLogger.get();
                    // A missing or empty delegate class name completes the future with a Failure
                    // carrying empty data.
                    if (string == null || string.length() == 0) {
                        logger.error(ConstraintTrackingWorkerKt.TAG, "No worker to delegate to.");
                        constraintTrackingWorker.future.set(new ListenableWorker$Result$Failure(Data.EMPTY));
                        return;
                    }
                    // The delegate is built through the worker factory from the class name. A null
                    // result also ends in Failure.
                    constraintTrackingWorker.delegate = constraintTrackingWorker.getWorkerFactory().createWorkerWithDefaultFallback(constraintTrackingWorker.getApplicationContext(), string, constraintTrackingWorker.workerParameters);
                    if (constraintTrackingWorker.delegate == null) {
                        logger.debug(ConstraintTrackingWorkerKt.TAG, "No worker to delegate to.");
                        constraintTrackingWorker.future.set(new ListenableWorker$Result$Failure(Data.EMPTY));
                        return;
                    }
                    WorkManagerImpl instance = WorkManagerImpl.getInstance(constraintTrackingWorker.getApplicationContext());
                    WorkSpec workSpec = instance.mWorkDatabase.workSpecDao().getWorkSpec(constraintTrackingWorker.getId().toString());
                    // If no WorkSpec exists for this worker's id, the worker fails instead of
                    // running the delegate.
                    if (workSpec == null) {
                        constraintTrackingWorker.future.set(new ListenableWorker$Result$Failure(Data.EMPTY));
                        return;
                    }
                    WorkConstraintsTrackerImpl workConstraintsTrackerImpl = new WorkConstraintsTrackerImpl(instance.mTrackers, constraintTrackingWorker);
                    // The tracker watches only this worker's own spec, so the check below concerns
                    // only its constraints.
                    workConstraintsTrackerImpl.replace((Iterable) Collections.singletonList(workSpec));
                    // Unmet constraints complete the future with Retry, so the delegate is never
                    // started.
                    if (!workConstraintsTrackerImpl.areAllConstraintsMet(constraintTrackingWorker.getId().toString())) {
                        logger.debug(ConstraintTrackingWorkerKt.TAG, "Constraints not met for delegate " + string + ". Requesting retry.");
                        constraintTrackingWorker.future.set(new ListenableWorker$Result$Retry());
                        return;
                    }
                    logger.debug(ConstraintTrackingWorkerKt.TAG, "Constraints met for delegate " + string);
                    try {
                        ListenableFuture startWork = constraintTrackingWorker.delegate.startWork();
                        // When the delegate's future completes, a NekoControllerRunnable with id
                        // 12 runs on the background executor.
                        startWork.addListener(new NekoControllerRunnable(constraintTrackingWorker, 12, startWork), constraintTrackingWorker.getBackgroundExecutor());
                        return;
                    } catch (Throwable th) {
                        String str = ConstraintTrackingWorkerKt.TAG;
                        logger.debug(str, "Delegated worker " + string + " threw exception in startWork.", th);
                        synchronized (constraintTrackingWorker.lock) {
                            // Under the lock, an exception from startWork becomes Retry if
                            // constraints became unmet in the meantime, and Failure otherwise.
                            if (constraintTrackingWorker.areConstraintsUnmet) {
                                logger.debug(str, "Constraints were unmet, Retrying.");
                                constraintTrackingWorker.future.set(new ListenableWorker$Result$Retry());
                            } else {
                                constraintTrackingWorker.future.set(new ListenableWorker$Result$Failure(Data.EMPTY));
                            }
                        }
                        return;
                    }
                } else {
                    return;
                }
            }
            case 10: {
                Object remoteWorkerTarget = this.target;
                RemoteCoroutineWorker remoteCoroutineWorker = (RemoteCoroutineWorker) remoteWorkerTarget;
                // Cancelling the worker's future also cancels its coroutine job. An uncancelled
                // future is left untouched.
                if (remoteCoroutineWorker.future.value instanceof AbstractFuture$Cancellation) {
                    remoteCoroutineWorker.job.cancel(null);
                    return;
                }
                return;
            }
            case 11: {
                Object initializerTarget = this.target;
                // The work runs inside the event store's runCriticalSection through a
                // NekoControllerCriticalSection with id 7.
                WorkInitializer workInitializer = (WorkInitializer) initializerTarget;
                ((SQLiteEventStore) workInitializer.guard).runCriticalSection(new NekoControllerCriticalSection(7, workInitializer));
                return;
            }
            // Asks the target view to lay itself out again.
            case 12:
                ((View) this.target).requestLayout();
                return;
            case 14: {
                Object settleTarget = this.target;
                zacv settlingTracker = (zacv) settleTarget;
                // Clears the flag, then settles the sheet. If the drag helper is missing or has
                // finished settling and the sheet is in state 2, the state is set to zac_2.
                // Otherwise settling continues toward zac_2.
                settlingTracker.zab = false;
                ViewDragHelper viewDragHelper = ((SideSheetBehavior) settlingTracker.zaa).viewDragHelper;
                if (viewDragHelper == null || !viewDragHelper.continueSettling()) {
                    SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settlingTracker.zaa;
                    if (sideSheetBehavior.state == 2) {
                        sideSheetBehavior.setStateInternal(settlingTracker.zac_2);
                        return;
                    }
                    return;
                }
                settlingTracker.continueSettlingToState(settlingTracker.zac_2);
                return;
            }
            case 15:
                ((ClearTextEndIconDelegate) this.target).animateIcon(true);
                return;
            case 16: {
                DropdownMenuEndIconDelegate dropdownMenuEndIconDelegate = (DropdownMenuEndIconDelegate) this.target;
                boolean isPopupShowing = dropdownMenuEndIconDelegate.autoCompleteTextView.isPopupShowing();
                // The end icon's checked state and the dirty flag both follow whether the dropdown
                // popup is showing at this moment.
                dropdownMenuEndIconDelegate.setEndIconChecked(isPopupShowing);
                dropdownMenuEndIconDelegate.dropdownPopupDirty = isPopupShowing;
                return;
            }
            case 17: {
                Object installationsTarget = this.target;
                FirebaseInstallations firebaseInstallations = (FirebaseInstallations) installationsTarget;
                // Starts Firebase installation registration or refresh, passing false to
                // doRegistrationOrRefresh.
                firebaseInstallations.doRegistrationOrRefresh(false);
                return;
            }
            case 18: {
                zzx queue = (zzx) this.target;
                // Persists the queued entries joined by the separator.
                synchronized ((ArrayDeque) queue.zzd) {
                    SharedPreferences.Editor editor = ((SharedPreferences) queue.zzc).edit();
                    String key = (String) queue.zza;
                    StringBuilder builder = new StringBuilder();
                    for (String s : (ArrayDeque<String>) queue.zzd) {
                        builder.append(s);
                        // Every entry is followed by the separator, the last one included. For
                        // example, [a, b] with "," stores "a,b,".
                        builder.append((String) queue.zzb);
                    }
                    // commit() writes to storage synchronously on the thread that runs this task.
                    editor.putString(key, builder.toString()).commit();
                }
                return;
            }
            case 19: {
                WithinAppServiceConnection$BindRequest bindRequest = (WithinAppServiceConnection$BindRequest) this.target;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + bindRequest.intent.getAction() + " finishing.");
                // Completes the bind task with null. trySetResult returns false instead of
                // throwing if the task is already complete.
                bindRequest.taskCompletionSource.trySetResult(null);
                return;
            }
            default:
                // Ids without their own case end here, and the target must be a TileService.
                TileService.$r8$lambda$78Qnvz7chJt9u7gvxR4VtnzC2x4((TileService) this.target);
                return;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked, so any Throwable is thrown as it is. The
        // RuntimeException return type only lets callers write "throw rethrow(th)"; the method
        // never returns.
        throw (T) thrown;
    }
}
