/*
 * Sets up the process at start: it records VIP state, the SDK level and the app version in
 * NetworkUtil's static fields, then opens the ObjectBox store for MyArt and UserProperty records.
 * initObjectBox builds the store from a hand-written model, loads the current user, starts a
 * database task and service init, and 500 ms later configures the file downloader and the WebView
 * data directory. clearWebViewLock is called from that delayed step with a suffix for the current
 * process. isSubscribed is set only after the store has opened.
 */
package com.elmemex.coloringbook;

import android.annotation.TargetApi;
import android.coloring.tm.monetize.AdApplication;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import com.elmemex.coloringbook.orm.MyArtEntity;
import com.elmemex.coloringbook.orm.UserPropertyEntity;

import common.NetworkUtil;

import account.UserAccount;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import db.ArtDao;
import db.BoxStoreHolder;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.exception.FileCorruptException;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

import services.ServiceManager;

import app.tasks.ActionTask;

import util.AnalyticsUtil;
import util.ProcessUtils;
import util.VipUtils;

public class GameApp extends AdApplication {
    /**
     * Read from AnalyticsUtil in onCreate, copied into NetworkUtil.isVip, and used to pick
     * NetworkUtil.userType.
     */
    public static boolean isVip;
    /**
     * Launcher reads this on every timer tick from the 30th onward to decide whether to check for
     * a loaded interstitial; it stays false if any earlier setup step throws.
     */
    public static boolean isSubscribed;

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // One try block wraps every step, so a failure in any of them, including store init, is
        // printed and the later steps are skipped; NetworkUtil fields set before the failure keep
        // their values.
        try {
            isVip = AnalyticsUtil.isVip(this);

            NetworkUtil.sdkVersion = Build.VERSION.SDK_INT;
            // Stays 0 if the package lookup throws, so NetworkUtil.versionCode always gets a
            // value.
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
            // userType is 3 for VIP users and 2 for all others.
            NetworkUtil.userType = isVip ? 3 : 2;


            // Runs before VipUtils.check, so an exception here leaves isSubscribed false.
            initObjectBox();

            isSubscribed = VipUtils.check(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initObjectBox() {
        final ModelBuilder modelBuilder = new ModelBuilder();
        // These two values also serve as UserProperty's own id and uid below, which makes
        // UserProperty (id 10) the highest entity id in the model; MyArt is 9.
        Integer lastEntityId = 10;
        Long lastEntityUid = 2257841668379497662L;
        modelBuilder.lastEntityId(lastEntityId, lastEntityUid);
        // No indexes or relations are declared, so both last ids are 0.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        ModelBuilder.EntityBuilder myArtEntity = modelBuilder.entity("MyArt");
        myArtEntity.id(9, 519982848178162779L);
        // The last property id 10 and its uid match the date property, the highest of MyArt's ten
        // properties.
        myArtEntity.lastPropertyId(lastEntityId, 4999179831650026344L);
        myArtEntity.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // Each id and uid pair identifies a property in the stored schema, so the pairs must stay
        // unchanged while data exists; the ID flag marks id as the object key.
        myArtEntity.property("id", PropertyType.Long).id(1, 8608260666984698919L).flags(PropertyFlags.ID);
        myArtEntity.property("percent", PropertyType.Int).id(2, 7146010960466995571L);
        myArtEntity.property("pic_version", PropertyType.String).id(3, 7304872568727482903L);
        myArtEntity.property("status", PropertyType.String).id(4, 5384871928202027347L);
        myArtEntity.property("itemId", PropertyType.String).id(5, 9013287958866784733L);
        myArtEntity.property("filledIds", PropertyType.String).id(6, 7363920401653473963L);
        myArtEntity.property("pickColor", PropertyType.String).id(7, 3591395483372659785L);
        myArtEntity.property("allSortColor", PropertyType.String).id(8, 1437207562449385062L);
        myArtEntity.property("savePath", PropertyType.String).id(9, 5071237771112054635L);
        myArtEntity.property("date", PropertyType.Long).id(10, 4999179831650026344L);
        // entityDone closes this entity before the next modelBuilder.entity call starts another.
        myArtEntity.entityDone();

        ModelBuilder.EntityBuilder userPropertyEntity = modelBuilder.entity("UserProperty");
        userPropertyEntity.id(lastEntityId, lastEntityUid);
        // Last property id 6 and its uid match vip, the highest of the six properties below.
        userPropertyEntity.lastPropertyId(6, 4671814767955160617L);
        userPropertyEntity.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        userPropertyEntity.property("id", PropertyType.Long).id(1, 974240694180826156L).flags(PropertyFlags.ID);
        userPropertyEntity.property("hint", PropertyType.Int).id(2, 4676099308378317676L);
        userPropertyEntity.property("bucket", PropertyType.Int).id(3, 4922778607304374868L);
        userPropertyEntity.property("diamond", PropertyType.Int).id(4, 6058756389589727774L);
        userPropertyEntity.property("gold", PropertyType.Int).id(5, 8545215636685547892L);
        userPropertyEntity.property("vip", PropertyType.Int).id(6, 4671814767955160617L);
        userPropertyEntity.entityDone();

        // serialize the model into a flat buffer
        byte[] model = modelBuilder.build();

        // The serialized model and the two entity info objects have to describe the same entities.
        final BoxStoreBuilder storeBuilder = new BoxStoreBuilder(model);
        storeBuilder.entity(MyArtEntity.INSTANCE);
        storeBuilder.entity(UserPropertyEntity.INSTANCE);

        Context applicationContext = getApplicationContext();
        if (applicationContext == null) {
            throw new NullPointerException("Context may not be null");
        }
        Object androidContext;
        try {
            // The Context is called through reflection, and any reflective failure becomes a
            // RuntimeException that onCreate's catch prints.
            androidContext = applicationContext.getClass().getMethod("getApplicationContext").invoke(applicationContext);
        } catch (Exception e) {
            throw new RuntimeException("context must be a valid Android Context", e);
        }
        storeBuilder.androidContext(androidContext);
        File filesDir;
        try {
            // A null result gets exactly one retry; if the second call also returns null, the
            // check below throws.
            Method method = applicationContext.getClass().getMethod("getFilesDir");
            filesDir = (File) method.invoke(applicationContext);
            if (filesDir == null) {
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
        // Store files go in an objectbox folder under the app's files dir. The result of mkdir is
        // ignored, and the exists check after it decides whether the step failed.
        File baseDir = new File(filesDir, "objectbox");
        if (!baseDir.exists()) {
            baseDir.mkdir();
            if (!baseDir.exists()) {
                String message = "Could not init Android base dir at " + baseDir.getAbsolutePath();
                throw new RuntimeException(message);
            }
        }
        // A plain file already sitting at that path also fails here.
        if (!baseDir.isDirectory()) {
            String message = "Android base dir is not a dir: " + baseDir.getAbsolutePath();
            throw new RuntimeException(message);
        }
        storeBuilder.baseDirectory(baseDir);
        // On a corrupt-file error the build is retried once from the previous commit; a second
        // failure propagates to onCreate's catch.
        try {
            BoxStoreHolder.store = storeBuilder.build();
        } catch (FileCorruptException e) {
            storeBuilder.usePreviousCommit();
            BoxStoreHolder.store = storeBuilder.build();
        }
        // Reads the user record only after BoxStoreHolder.store has been assigned.
        UserAccount.current = ArtDao.getUserInfo();

        // ActionTask runs on a thread of its own, so startup continues without waiting for it.
        final ActionTask dbTask = new ActionTask(this, 0);
        Thread dbThread = new Thread(dbTask);
        dbThread.start();

        final ServiceManager.InitListener callback = new ServiceInitCallback();

        // Any Throwable from service init, errors included, is swallowed so the delayed setup
        // below is still scheduled.
        try {
            ServiceManager.instance.init(getBaseContext(), callback);
        } catch (Throwable ignored) {
        }

        // This Handler is created on the main thread in onCreate, so the downloader and WebView
        // setup run there 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Context context = GameApp.this;
                FileDownloadHelper.holdContext(context.getApplicationContext());
                DownloadMgrInitialParams.InitCustomMaker builder = FileDownloader.setupOnApplicationOnCreate(GameApp.this);
                // Read and connect timeouts are both 15000 ms for every connection the downloader
                // creates.
                FileDownloadUrlConnection.Configuration configBuilder = new FileDownloadUrlConnection.Configuration();
                configBuilder.readTimeout(15000);
                configBuilder.connectTimeout(15000);
                FileDownloadUrlConnection.Creator clientFactory = new FileDownloadUrlConnection.Creator(configBuilder);
                builder.connectionCreator(clientFactory);
                // Only on Android P and later, where WebView.setDataDirectorySuffix exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    try {
                        String processName = ProcessUtils.currentProcessName(GameApp.this);
                        if (!TextUtils.equals(getPackageName(), processName)) { //判断不等于默认进程名称
                            // A null or empty process name falls back to the package name as the
                            // suffix.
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
     * Does nothing when the lock file is missing. If tryLock succeeds, the lock is released at
     * once; if tryLock returns null or any exception occurs, the file is deleted and, when the
     * delete succeeds, recreated empty.
     */
    @TargetApi(Build.VERSION_CODES.P)
    public static void clearWebViewLock(GameApp application, String suffix) {
        // With suffix "" the path is <dataDir>/app_webview/webview_data.lock; with "_x" it is
        // <dataDir>/app_webview_x/webview_data.lock.
        String path = application.getDataDir().getAbsolutePath() +
                "/app_webview" + suffix + "/webview_data.lock";
        File file = new File(path);
        if (file.exists()) {
            // try-with-resources closes the file, and with it the channel, on every path.
            try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
                FileChannel channel = raf.getChannel();
                FileLock lock = channel.tryLock();
                if (lock != null) {
                    lock.close();
                } else {
                    if (file.delete()) {
                        try {
                            // createNewFile leaves an empty file at the same path after the
                            // delete.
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
                // The error path repeats the delete-and-recreate step, but only if the file still
                // exists.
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
