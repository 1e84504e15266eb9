/*
 * One callback object whose integer action code, fixed at construction, selects what each
 * interface method does, so one class stands in for many small callbacks. apply converts work
 * records to WorkInfo, queries and reads the event store's SQLite tables, wraps timeouts in
 * SynchronizationException, and encodes crash reports as UTF-8 JSON bytes. create builds executors
 * and components for a component container, and onPreferenceChange forwards to settings handlers.
 * A code means something different in each method, so an instance built with 1 does unrelated work
 * in apply and in create.
 */
package com.ixvoro.hbvpn;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import androidx.appcompat.widget.TooltipPopup;
import androidx.arch.core.util.Function;
import androidx.preference.Preference;
import androidx.preference.Preference$OnPreferenceChangeListener;
import androidx.viewpager2.widget.FakeDrag;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpec$WorkInfoPojo;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.AutoValue_TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore$Function;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.zzad;
import com.google.android.material.textfield.TextInputLayout$LengthCounter;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.components.Lazy;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder$1;
import com.google.firebase.inject.Deferred$DeferredHandler;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.platforminfo.AutoValue_LibraryVersion;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.LibraryVersionComponent$VersionExtractor;

import io.nekohasekai.sagernet.ui.GroupSettingsActivity;
import io.nekohasekai.sagernet.ui.SettingsPreferenceFragment;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.collections.CollectionsKt__IteratorsJVMKt;

/**
 * A code with no matching case goes to that method's default branch. An unlisted code therefore
 * encodes a crash report in apply and builds a user-agent publisher in create.
 */
public final class MainActivityCallbacks implements Function, OnCompleteListener,
        TransportScheduleCallback, SQLiteEventStore$Function, TextInputLayout$LengthCounter, LibraryVersionComponent$VersionExtractor, ComponentRegistrarProcessor, Deferred$DeferredHandler, Transformer, ComponentFactory, Preference$OnPreferenceChangeListener {
    /**
     * Selects the branch in apply, create and onPreferenceChange. It is final, so an instance
     * keeps one behavior for its lifetime.
     */
    public final int action;

    public MainActivityCallbacks(int i) {
        this.action = i;
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        switch (this.action) {
            case 1: {
                List list = (List) obj;
                String tag = WorkSpec.TAG;
                // A null list maps to null, not to an empty list.
                if (list == null) {
                    return null;
                }
                Iterable pojos = list;
                // Pre-sizes the result to the input's size when it is a collection, or to 10
                // otherwise.
                ArrayList workInfos = new ArrayList(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(pojos, 10));
                for (WorkSpec$WorkInfoPojo pojo : (Iterable<WorkSpec$WorkInfoPojo>) pojos) {
                    // UUID.fromString throws IllegalArgumentException on a malformed id, which
                    // aborts the whole conversion.
                    UUID id = UUID.fromString(pojo.id);
                    Data output = pojo.output;
                    List tags = pojo.tags;
                    List progress = pojo.progress;
                    Data data;
                    // Only the first progress entry is used. When there is none, progress is
                    // Data.EMPTY.
                    if (!progress.isEmpty()) {
                        data = (Data) progress.get(0);
                    } else {
                        data = Data.EMPTY;
                    }
                    workInfos.add(new WorkInfo(id, pojo.state, output, tags, data, pojo.runAttemptCount, pojo.generation));
                }
                return workInfos;
            }
            case 5:
                // Lists each transport context that still has at least one event. DISTINCT makes a
                // context with many events appear once, and action 9 turns the rows into objects.
                return (List) SQLiteEventStore.tryWithCursor(((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new MainActivityCallbacks(9));
            case 6: {
                Throwable cause = (Throwable) obj;
                Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
                // Turns a timeout while opening the database into a SynchronizationException that
                // keeps the original cause.
                throw new SynchronizationException("Timed out while trying to open db.", cause);
            }
            case 7: {
                Cursor cursor = (Cursor) obj;
                Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
                // Reads the first column of the first row as a long. An empty result gives 0.
                if (cursor.moveToNext()) {
                    return Long.valueOf(cursor.getLong(0));
                }
                return 0L;
            }
            case 8: {
                Throwable cause = (Throwable) obj;
                Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
                // Same wrapping as action 6, for a timeout while waiting for the lock.
                throw new SynchronizationException("Timed out while trying to acquire the lock.", cause);
            }
            case 9: {
                Cursor cursor = (Cursor) obj;
                Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
                ArrayList contexts = new ArrayList();
                // Column indexes follow the select list of action 5: 1 is the backend name, 2 the
                // priority and 3 the extras.
                while (cursor.moveToNext()) {
                    FakeDrag builder = AutoValue_TransportContext.builder();
                    builder.setBackendName(cursor.getString(1));
                    // The stored integer priority is mapped back through PriorityMapping.valueOf.
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                    String extras = cursor.getString(3);
                    // Extras are stored as Base64 text decoded with default flags. A null column
                    // stays null rather than becoming an empty array.
                    builder.mScrollEventAdapter = extras == null ? null : Base64.decode(extras, 0);
                    contexts.add(builder.build());
                }
                return contexts;
            }
            case 10: {
                Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
                // True when the query returned at least one row. The cursor is not moved.
                if (((Cursor) obj).getCount() > 0) {
                    return true;
                }
                return false;
            }
            case 11:
                // Unlike action 10, this advances the cursor and reports whether a first row
                // exists.
                return Boolean.valueOf(((Cursor) obj).moveToNext());
            case 12: {
                Cursor cursor = (Cursor) obj;
                Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
                ArrayList chunks = new ArrayList();
                int total = 0;
                // First pass: collect each row's blob and sum the lengths, so the result can be
                // allocated once at its exact size.
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    chunks.add(blob);
                    total += blob.length;
                }
                // joins all blobs into one array
                byte[] result = new byte[total];
                // Example: blobs of 3 and 5 bytes give total 8. The first is copied to offset 0
                // and the second to offset 3.
                int offset = 0;
                for (int index = 0; index < chunks.size(); index++) {
                    int length = ((byte[]) chunks.get(index)).length;
                    System.arraycopy((byte[]) chunks.get(index), 0, result, offset, length);
                    offset += length;
                }
                return result;
            }
            case 13: {
                Cursor cursor = (Cursor) obj;
                Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
                // Same read as action 7, but an empty result gives null instead of 0, so a missing
                // row can be told apart from a stored 0.
                if (cursor.moveToNext()) {
                    return Long.valueOf(cursor.getLong(0));
                }
                return null;
            }
            default: {
                // Reached by every code not listed above. The report is written as JSON into a
                // StringWriter and returned as UTF-8 bytes.
                CrashlyticsReport crashlyticsReport = (CrashlyticsReport) obj;
                DataTransportCrashlyticsReportSender.TRANSFORM.getClass();
                JsonDataEncoderBuilder$1 encoder = CrashlyticsReportJsonTransform.CRASHLYTICS_REPORT_JSON_ENCODER;
                encoder.getClass();
                StringWriter stringWriter = new StringWriter();
                try {
                    // If encode throws IOException, the text written before the failure is still
                    // returned and may be empty.
                    encoder.encode(crashlyticsReport, stringWriter);
                } catch (IOException ignored) {
                }
                return stringWriter.toString().getBytes(Charset.forName("UTF-8"));
            }
        }
    }

    @Override // com.google.firebase.components.ComponentFactory
    public Object create(TooltipPopup tooltipPopup) {
        switch (this.action) {
            // Codes 0 to 2 return the background, blocking and lightweight scheduled executors
            // held by the executors registrar.
            case 0:
                return (ScheduledExecutorService) ExecutorsRegistrar.BG_EXECUTOR.get();
            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.BLOCKING_EXECUTOR.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.LITE_EXECUTOR.get();
            case 3:
                Lazy lazy = ExecutorsRegistrar.BG_EXECUTOR;
                // Code 3 returns the UI executor instance. The BG_EXECUTOR read does not affect
                // the result.
                return UiExecutor.INSTANCE;
            case 4:
                // Codes 4 to 6 pass the container on to factory methods of the transport,
                // installations and messaging registrars.
                return TransportRegistrar.$r8$lambda$cPZPPfWZLxVwhtSgzJNU9TpSidE(tooltipPopup);
            case 5:
                return FirebaseInstallationsRegistrar.$r8$lambda$S_TGqLUnPeNlFWH4x9vB3gPxkgs(tooltipPopup);
            case 6:
                return FirebaseMessagingRegistrar.$r8$lambda$mnyerHGo6RZM3xcn1FE3fapbktk(tooltipPopup);
            default:
                // Collects every LibraryVersion registered in the container and pairs the set with
                // a shared instance for the user-agent publisher.
                Set versions = tooltipPopup.setOf(AutoValue_LibraryVersion.class);
                // lazily creates the shared instance
                zzad instance = zzad.INSTANCE;
                if (instance == null) {
                    synchronized (zzad.class) {
                        // The second read inside the lock means two threads that both saw null
                        // still create only one instance.
                        instance = zzad.INSTANCE;
                        if (instance == null) {
                            instance = new zzad(1);
                            zzad.INSTANCE = instance;
                        }
                    }
                }
                return new DefaultUserAgentPublisher(versions, instance);
        }
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public boolean onPreferenceChange(Preference preference, Object obj) {
        // Codes 0 and 1 pick specific handlers, and any other code goes to the second settings
        // handler. The returned boolean decides whether the new preference value is stored.
        switch (this.action) {
            case 0:
                return GroupSettingsActivity.$r8$lambda$JsZ9VqtDibzsqf8L4xbGctY2LcA(preference, obj);
            case 1:
                return SettingsPreferenceFragment.$r8$lambda$obFwLJp4t6J3HorJp_Z7upMlDLs(preference, obj);
            default:
                return SettingsPreferenceFragment.$r8$lambda$MlNPudw4DKWiruc1ZBVFAPjtjFs(preference, obj);
        }
    }

    @Override // com.google.android.datatransport.TransportScheduleCallback
    public void onSchedule(Exception exc) {
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        // The success flag is read and discarded, so completion changes nothing.
        task.isSuccessful();
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public void handle(Provider provider) {
    }

    @Override // com.google.firebase.components.ComponentRegistrarProcessor
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        // Returns the registrar's components as they are, with no filtering.
        return componentRegistrar.getComponents();
    }
}
