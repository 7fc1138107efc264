package com.elmemex.coloringbook;

import android.annotation.TargetApi;
import android.coloring.tm.monetize.AdApplication;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import appcontext.AppContextHolder;

import com.elmemex.coloringbook.orm.MyArtEntity;
import com.elmemex.coloringbook.orm.UserPropertyEntity;

import common.NetworkUtil;

import connection.HttpConfig;

import db.BoxStoreHolder;

import download.AppRuntime;

import downloadconfig.DownloadConfig;

import io.objectbox.exception.FileCorruptException;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;

import kotlinx.coroutines.e0_2;

import sc.StoreBuilder;
import sc.d_2;

import services.ServiceManager;

import app.tasks.ActionTask;

import util.AnalyticsUtil;
import util.ProcessUtils;
import util.VipUtils;

/**
 * Application entry point. It sets shared flags and network fields, opens the ObjectBox store,
 * then delays download and WebView setup by 500 ms.
 */
public class GameApp extends AdApplication {
    /**
     * Both flags stay false when an earlier step in onCreate throws. Launcher reads isSubscribed
     * on every tick after the first 29.
     */
    public static boolean isVip;
    public static boolean isSubscribed;

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // One catch covers every step, so a failure stops the rest. If initObjectBox throws,
        // isSubscribed is never assigned.
        try {
            isVip = AnalyticsUtil.isVip(this);

            NetworkUtil.sdkVersion = Build.VERSION.SDK_INT;
            // Stays 0 when the package lookup fails.
            int versionCode = 0;
            try {
                versionCode = getPackageManager()
                        .getPackageInfo(getPackageName(), 0).versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
            NetworkUtil.versionCode = versionCode;
            NetworkUtil.dimenSize = getResources()
                    .getDimensionPixelSize(2131165376);

            NetworkUtil.isVip = isVip;
            // 3 for VIP users, 2 otherwise.
            NetworkUtil.userType = isVip ? 3 : 2;


            initObjectBox();

            isSubscribed = VipUtils.check(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initObjectBox() {
        final d_2 modelBuilder = new d_2();
        // The last entity id and uid must name the highest entity, UserProperty (id 10, uid
        // 2257841668379497662). Both are reused for it below.
        Integer lastEntityId = 10;
        modelBuilder.c = lastEntityId;
        Long lastEntityUid = modelBuilder.d = 2257841668379497662L;
        Integer lastIndexId = modelBuilder.e = 0;
        Long lastIndexUid = modelBuilder.f = 0L;
        modelBuilder.g = lastIndexId;
        modelBuilder.h = lastIndexUid;

        d_2.a_2 myArtEntity = modelBuilder.new a_2("MyArt");
        myArtEntity.b();
        myArtEntity.d = 9;
        myArtEntity.e = 519982848178162779L;
        myArtEntity.b();
        // Last property id 10 and its uid match "date", the highest property in MyArt.
        myArtEntity.g = lastEntityId;
        myArtEntity.h = 4999179831650026344L;
        myArtEntity.f = 1;
        d_2.b_2 myArtId = myArtEntity.d(6, "id");
        myArtId.a(1, 8608260666984698919L);
        // Once the property is finished, the id flag can no longer be set.
        if (myArtId.e) {
            throw new IllegalStateException("Already finished");
        }
        myArtId.f = 1;
        myArtEntity.d(5, "percent").a(2, 7146010960466995571L);
        myArtEntity.d(9, "pic_version").a(3, 7304872568727482903L);
        myArtEntity.d(9, "status").a(4, 5384871928202027347L);
        myArtEntity.d(9, "itemId").a(5, 9013287958866784733L);
        myArtEntity.d(9, "filledIds").a(6, 7363920401653473963L);
        myArtEntity.d(9, "pickColor").a(7, 3591395483372659785L);
        myArtEntity.d(9, "allSortColor").a(8, 1437207562449385062L);
        myArtEntity.d(9, "savePath").a(9, 5071237771112054635L);
        myArtEntity.d(6, "date").a(10, 4999179831650026344L);
        myArtEntity.c();

        d_2.a_2 userPropertyEntity = modelBuilder.new a_2("UserProperty");
        userPropertyEntity.b();
        userPropertyEntity.d = lastEntityId;
        userPropertyEntity.e = lastEntityUid;
        userPropertyEntity.b();
        // Last property id 6 and its uid match "vip", the highest property here.
        userPropertyEntity.g = 6;
        userPropertyEntity.h = 4671814767955160617L;
        userPropertyEntity.f = 1;
        d_2.b_2 userPropertyId = userPropertyEntity.d(6, "id");
        userPropertyId.a(1, 974240694180826156L);
        if (userPropertyId.e) {
            throw new IllegalStateException("Already finished");
        }
        userPropertyId.f = 1;
        userPropertyEntity.d(5, "hint").a(2, 4676099308378317676L);
        userPropertyEntity.d(5, "bucket").a(3, 4922778607304374868L);
        userPropertyEntity.d(5, "diamond").a(4, 6058756389589727774L);
        userPropertyEntity.d(5, "gold").a(5, 8545215636685547892L);
        userPropertyEntity.d(5, "vip").a(6, 4671814767955160617L);
        userPropertyEntity.c();

        // serialize the model into a flat buffer
        tc.a_2 bufferBuilder = modelBuilder.a;
        int nameOffset = bufferBuilder.e("default");
        int entitiesOffset = modelBuilder.a(modelBuilder.b);
        bufferBuilder.k(9);
        bufferBuilder.b(1, nameOffset);
        bufferBuilder.a(0, (int) 2L);
        boolean defaultsFlag = bufferBuilder.l;
        bufferBuilder.h(8, 0);
        bufferBuilder.a.putLong(bufferBuilder.b -= 8, 1L);
        bufferBuilder.j(2);
        bufferBuilder.b(3, entitiesOffset);
        Integer entityId = modelBuilder.c;
        if (entityId != null) {
            bufferBuilder.d(4, e0_2.M(bufferBuilder, entityId.intValue(), modelBuilder.d));
        }
        Integer indexId = modelBuilder.e;
        if (indexId != null) {
            bufferBuilder.d(5, e0_2.M(bufferBuilder, indexId.intValue(), modelBuilder.f));
        }
        Integer relationId = modelBuilder.g;
        if (relationId != null) {
            bufferBuilder.d(7, e0_2.M(bufferBuilder, relationId.intValue(), modelBuilder.h));
        }
        int tableOffset = bufferBuilder.f();
        bufferBuilder.h(bufferBuilder.c, 4);
        bufferBuilder.h(4, 0);
        int rootOffset = bufferBuilder.g() - tableOffset + 4;
        bufferBuilder.a.putInt(bufferBuilder.b -= 4, rootOffset);
        ((Buffer) bufferBuilder.a).position(bufferBuilder.b);
        bufferBuilder.g = true;
        byte[] model = bufferBuilder.i();

        final StoreBuilder storeBuilder = new StoreBuilder(model);
        ArrayList entityInfos = storeBuilder.entityInfos;
        // Must list both entities that the model above defines.
        entityInfos.add(MyArtEntity.INSTANCE);
        entityInfos.add(UserPropertyEntity.INSTANCE);

        Context applicationContext = getApplicationContext();
        if (applicationContext == null) {
            throw new NullPointerException("Context may not be null");
        }
        Object androidContext;
        try {
            // Goes through reflection, so any failure surfaces as a RuntimeException about the
            // context.
            androidContext = applicationContext.getClass().getMethod("getApplicationContext").invoke(applicationContext);
        } catch (Exception e) {
            throw new RuntimeException("context must be a valid Android Context", e);
        }
        storeBuilder.androidContext = androidContext;
        File filesDir;
        try {
            Method method = applicationContext.getClass().getMethod("getFilesDir");
            filesDir = (File) method.invoke(applicationContext);
            if (filesDir == null) {
                // A null result is retried once. A second null fails at the check below.
                System.err.println("getFilesDir() returned null - retrying once...");
                filesDir = (File) method.invoke(applicationContext);
            }
        } catch (Exception e) {
            throw new RuntimeException("Could not init with given Android context (must be sub class of android.content.Context)",
                    e);
        }
        if (filesDir == null) {
            throw new IllegalStateException("Android files dir is null");
        }
        if (!filesDir.exists()) {
            throw new IllegalStateException("Android files dir does not exist");
        }
        File baseDir = new File(filesDir, "objectbox");
        if (!baseDir.exists()) {
            // mkdir creates only this last level. filesDir was already checked to exist.
            baseDir.mkdir();
            if (!baseDir.exists()) {
                String message = "Could not init Android base dir at " + baseDir.getAbsolutePath();
                throw new RuntimeException(message);
            }
        }
        if (!baseDir.isDirectory()) {
            String message = "Android base dir is not a dir: " + baseDir.getAbsolutePath();
            throw new RuntimeException(message);
        }
        storeBuilder.baseDirectory = baseDir;
        // A corrupt store gets one rebuild with recoverCorrupted set. A second failure leaves
        // initObjectBox and lands in onCreate's catch.
        try {
            BoxStoreHolder.store = storeBuilder.build();
        } catch (FileCorruptException e) {
            storeBuilder.recoverCorrupted = true;
            BoxStoreHolder.store = storeBuilder.build();
        }

        // Started only after BoxStoreHolder.store is assigned. Thread.start makes that assignment
        // visible to the new thread.
        final ActionTask dbTask = new ActionTask(this, 0);
        Thread dbThread = new Thread(dbTask);
        dbThread.start();

        final ServiceManager.InitListener callback = new ServiceInitCallback();

        // Any Throwable is swallowed so the delayed setup below is still scheduled.
        try {
            ServiceManager.instance.init(getBaseContext(), callback);
        } catch (Throwable ignored) {
        }

        // Handler() binds to the calling thread's looper, here the main one. This runs on the main
        // thread 500 ms after onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Context context = GameApp.this;
                Object runtimeState = AppRuntime.state;
                AppContextHolder.appContext = context.getApplicationContext();
                DownloadConfig.Builder builder = new DownloadConfig.Builder();
                com.liulishuo.filedownloader.download.c_2 holder = com.liulishuo.filedownloader.download.c_2.a_2.a;
                // The config and the four cached fields are replaced together under the holder's
                // lock.
                synchronized (holder) {
                    holder.a = new DownloadConfig(builder);
                    holder.c = null;
                    holder.d = null;
                    holder.e = null;
                    holder.f = null;
                }
                HttpConfig.Builder configBuilder = new HttpConfig.Builder();
                configBuilder.readTimeout = 15000;
                configBuilder.connectTimeout = 15000;
                HttpConfig.HttpClientFactory clientFactory = new HttpConfig.HttpClientFactory(configBuilder);
                builder.httpClientFactory = clientFactory;
                // From Android P, processes cannot share one WebView data directory. Each
                // non-default process sets its own suffix, and this must happen before any WebView
                // is created in that process.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    try {
                        String processName = ProcessUtils.currentProcessName(GameApp.this);
                        if (!TextUtils.equals(getPackageName(), processName)) { //判断不等于默认进程名称
                            // Falls back to the package name when the process name is empty.
                            WebView.setDataDirectorySuffix(TextUtils.isEmpty(processName) ? getPackageName() : processName);
                        }
                        // The main process passes "", other processes "_" plus the suffix. For
                        // example, process "com.elmemex.coloringbook:ad" gives
                        // app_webview_com.elmemex.coloringbook:ad/webview_data.lock.
                        clearWebViewLock(GameApp.this, TextUtils.equals(getPackageName(), processName)
                                ? "" : "_" + (TextUtils.isEmpty(processName) ? getPackageName() : processName));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 500);
    }

    /**
     * Probes the WebView data lock for the given suffix and does nothing when the file is absent.
     * A lock that can be taken is released at once and the file kept. If another process holds it,
     * or the probe throws, the file is deleted and recreated empty.
     */
    @TargetApi(Build.VERSION_CODES.P)
    public static void clearWebViewLock(GameApp application, String str) {
        String path = application.getDataDir().getAbsolutePath() +
                "/app_webview" + str + "/webview_data.lock";
        File file = new File(path);
        if (file.exists()) {
            try {
                RandomAccessFile raf = new RandomAccessFile(file, "rw");
                FileChannel channel = raf.getChannel();
                // Returns null when another program holds the lock. An overlapping lock in this
                // process throws and takes the catch path.
                FileLock lock = channel.tryLock();
                if (lock != null) {
                    lock.close();
                } else {
                    if (file.delete()) {
                        try {
                            if (!file.exists()) {
                                file.createNewFile();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (file.exists()) {
                    if (file.delete()) {
                        try {
                            if (!file.exists()) {
                                file.createNewFile();
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            }
        }
    }

}
