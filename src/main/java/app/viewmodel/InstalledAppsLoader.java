/*
 * Builds the split-tunnelling app lists off the main thread and then delivers a result on the main
 * dispatcher. It reads every installed application, keeps only those granted INTERNET, and sorts
 * each into the view model's apps, excludedApps or selectedApps lists, using the package set saved
 * in prefs. Each list is then sorted by display name. Finally it launches SplitAppDelivery in the
 * same coroutine scope, which hands an AppItem to the callback. The lists are appended to, never
 * cleared, so calling this twice on one view model adds duplicates.
 */
package app.viewmodel;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.melnetec.vpn.MyApplication;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import app.data.AppPrefs;
import app.data.PackageLists;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.melnetec.vpn.model.SplitViewModel$loadApplications$1", f = "SplitViewModel.kt", l = {}, m = "invokeSuspend")
public final class InstalledAppsLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PackageManager packageManager;
    public Object scope;
    public final AppListViewModel splitViewModel;
    public final MyApplication application;
    public final AppListViewModel.AppListCallback callback;

    public InstalledAppsLoader(PackageManager packageManager, AppListViewModel splitViewModel, MyApplication application, AppListViewModel.AppListCallback callback, Continuation<? super InstalledAppsLoader> continuation) {
        super(2, (Continuation) continuation);
        this.packageManager = packageManager;
        this.splitViewModel = splitViewModel;
        this.application = application;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object i, Object continuation) {
        // Standard suspend-lambda entry point: a fresh copy is made with the given scope and run
        // to completion at once, because the body never suspends.
        return ((InstalledAppsLoader) (Object) create(i, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        InstalledAppsLoader i = new InstalledAppsLoader(packageManager, splitViewModel, application, callback, (Continuation) completion);
        // The scope is kept so the final launch can start a child coroutine in it.
        i.scope = obj;
        return (Continuation<Unit>) (Continuation) i;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        CoroutineScope $this$launch = (CoroutineScope) scope;
        // Holds the uid of the "android" package; if that lookup fails it stays 0, so apps with
        // uid 0 are the ones skipped below.
        int u = 0;
        List<ApplicationInfo> installedApps = packageManager.getInstalledApplications((PackageManager.GET_META_DATA));
        AppPrefs mPrefs = splitViewModel.prefs;
        Set<String> excludedApps = mPrefs.getSplitApps();
        AppListViewModel.AppItem splitApp = new AppListViewModel.AppItem();
        try {
            String name = "android";
            PackageManager mPackageManager = packageManager;
            // The core "android" package is placed separately, before the loop, so that the uid
            // filter below does not drop it along with the other apps sharing its uid.
            ApplicationInfo info = mPackageManager.getApplicationInfo(name,
                    (PackageManager.GET_META_DATA));
            u = info.uid;
            // Membership in the saved prefs set puts an entry in apps; any package not in that set
            // goes to excludedApps.
            if (excludedApps.contains(name)) {
                splitViewModel.apps.add(info);
            } else {
                splitViewModel.excludedApps.add(info);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        for (ApplicationInfo app : installedApps) {
            // Apps without the INTERNET permission granted are skipped, since they have no traffic
            // to route.
            if (packageManager.checkPermission(Manifest.permission.INTERNET, app.packageName) != PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            // Skips every package that shares the core system uid; the "android" entry itself was
            // already placed above.
            if (app.uid == u) {
                continue;
            }
            Context context = application;
            // Amazon Fire TV check
            boolean isTV = StringsKt.startsWith(Build.MODEL, "AFT", false)
                    || context.getPackageManager().hasSystemFeature("amazon.hardware.fire_tv");

            // Only on TV devices are listed streaming packages treated like ordinary apps even
            // when flagged as system apps.
            boolean isStreaming = isTV && kotlin.collections.ArraysKt.contains(PackageLists.streamingPackages, app.packageName);
            boolean isSystemApp = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            // Every such system app is added to selectedApps, and also to apps when its package is
            // in the saved set; it never reaches excludedApps.
            if (isSystemApp && !isStreaming) {

                splitViewModel.selectedApps.add(app);
                if (excludedApps.contains(app.packageName)) {
                    splitViewModel.apps.add(app);
                }
                continue;
            } else {
                // The running app's own package is left out of both user-facing lists.
                if (kotlin.jvm.internal.Intrinsics.areEqual(app.packageName, application.getPackageName())) {
                    continue;
                }
                if (excludedApps.contains(app.packageName)) {
                    splitViewModel.apps.add(app);
                } else {
                    splitViewModel.excludedApps.add(app);
                }
            }
        }
        // DisplayNameComparator orders the entries by the label PackageManager resolves for each
        // one.
        Collections.sort(splitViewModel.apps,
                new ApplicationInfo.DisplayNameComparator(
                        packageManager));
        Collections.sort(splitViewModel.excludedApps,
                new ApplicationInfo.DisplayNameComparator(
                        packageManager));
        Collections.sort(splitViewModel.selectedApps,
                new ApplicationInfo.DisplayNameComparator(
                        packageManager));
        kotlinx.coroutines.CoroutineDispatcher mainScope = kotlinx.coroutines.Dispatchers.getDefault();
        // Delivery runs on the main dispatcher, so the callback can write LiveData with setValue.
        kotlinx.coroutines.BuildersKt.launch(
                $this$launch,
                kotlinx.coroutines.Dispatchers.getMain(),
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                new SplitAppDelivery(callback, splitApp, null)
        );
        return Unit.INSTANCE;
    }
}
