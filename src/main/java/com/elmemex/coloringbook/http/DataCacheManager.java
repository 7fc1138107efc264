/*
 * Singleton that owns three cached data sources (category list, banner, themes) and loads saved
 * JSON into their factory singletons. init registers one DataCacheEntry per source in entries,
 * keyed by canonical class name. It must run before applyData, which reads files through the
 * stored context. applyData picks a branch by class name, parses the saved file and copies the
 * result into BannerFactory, AllFactory or ThemesFactory. When parsing yields null, it loads
 * bundled asset JSON instead and returns false. Entries whose download or load failed are
 * collected in retryQueue.
 */
package com.elmemex.coloringbook.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elmemex.coloringbook.GameApp;
import com.elmemex.coloringbook.item.AllFactory;
import com.elmemex.coloringbook.item.BannerFactory;
import com.elmemex.coloringbook.item.CommonData;
import com.elmemex.coloringbook.item.Themes;
import com.elmemex.coloringbook.item.ThemesFactory;

import util.AnalyticsUtil;
import util.FileStore;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;

public final class DataCacheManager {
    public static DataCacheManager instance;

    public static synchronized DataCacheManager getInstance() {
        if (instance == null) {
            instance = new DataCacheManager();
        }
        return instance;
    }

    public static final String bannerClassName = BannerFactory.class.getCanonicalName();
    public static final String allClassName = AllFactory.class.getCanonicalName();
    public static final String themesClassName = Themes.class.getCanonicalName();

    /**
     * Maps canonical class name to DataCacheEntry; the LinkedHashMap keeps init's order: category
     * list, banner, themes.
     */
    public final LinkedHashMap entries = new LinkedHashMap();
    public Context context;
    /**
     * DataLoadCallback adds entries here on failure; nothing stops the same entry from being
     * queued more than once.
     */
    public final LinkedBlockingDeque retryQueue = new LinkedBlockingDeque();

    /**
     * Event codes 1, 0 and 2 go to the category list, banner and themes entries. Each entry gets
     * the application as its context so its callback can write files. Calling init again replaces
     * all three entries with new objects.
     */
    public final void init(GameApp app) {
        this.context = app;
        final Map<String, DataCacheEntry> map = this.entries;
        final DataCacheEntry allData = new DataCacheEntry(1, AllFactory.class, "catList", "catList.dat");
        allData.context = this.context;
        map.put(allClassName, allData);
        final DataCacheEntry bannerData = new DataCacheEntry(0, BannerFactory.class, "banner", "banner.dat");
        bannerData.context = this.context;
        map.put(bannerClassName, bannerData);
        final DataCacheEntry themesData = new DataCacheEntry(2, Themes.class, "themesList", "themesList.dat");
        themesData.context = this.context;
        map.put(themesClassName, themesData);
    }

    /**
     * Returns true only when the saved file parsed to a non-null object; an unknown class name
     * returns false without touching any factory. Any exception, including one from reading the
     * file or the asset, is logged as an "unexpected" analytics event and the method returns the
     * current flag, so a read error skips the asset fallback.
     */
    public final boolean applyData(String dataClassName, String datFileName) {

        // Set before applying parsed data: a failure while applying still reports success.
        boolean loadSuccess = false;
        try {
            if (bannerClassName.equals(dataClassName)) {

                final BannerFactory dataEntry = JSON.parseObject(FileStore.readFile(this.context, datFileName), BannerFactory.class);
                if (dataEntry != null) {

                    loadSuccess = true;
                    final BannerFactory bannerFactory = BannerFactory.getInstance();
                    bannerFactory.setVersion(dataEntry.getVersion());
                    bannerFactory.setIsUpdate(dataEntry.getIsUpdate());
                    bannerFactory.setHost(dataEntry.getHost());
                    bannerFactory.setDatas(dataEntry.getDatas());

                } else {

                    final BannerFactory bannerFactory = BannerFactory.getInstance();
                    // This fallback replaces only the banner list; version, update flag and host
                    // keep their earlier values.
                    bannerFactory.setDatas(JSON.parseObject(FileStore.readAssetFile(context, "bin/data/banner.json"),
                            BannerFactory.class).getDatas());

                }

            } else if (allClassName.equals(dataClassName)) {

                final AllFactory allFactory = JSON.parseObject(FileStore.readFile(this.context, datFileName), AllFactory.class);
                if (allFactory != null) {

                    loadSuccess = true;
                    AllFactory.getInstance().copyFrom(allFactory);

                } else {

                    final AllFactory allItem = AllFactory.getInstance();
                    final AllFactory.Category defaultCat = new AllFactory.Category();
                    defaultCat.setName("All");
                    defaultCat.setDatas(JSON.parseArray(FileStore.readAssetFile(context, "bin/data/local.json"), CommonData.class));
                    // Appends rather than replaces, so each fallback call adds another "All"
                    // category.
                    allItem.categories.add(defaultCat);

                }

            } else if (themesClassName.equals(dataClassName)) {

                List<Themes> themesList = JSON.parseArray(FileStore.readFile(this.context, datFileName), Themes.class);
                if (themesList != null) {

                    loadSuccess = true;
                    ThemesFactory.getInstance().setThemes(themesList);

                } else {

                    final ThemesFactory themesFactory = ThemesFactory.getInstance();
                    List<Themes> themes = JSON.parseArray(FileStore.readAssetFile(context, "bin/data/themes.json"), Themes.class);
                    // Bundled themes are shuffled on every fallback load, while downloaded themes
                    // keep their server order.
                    Collections.shuffle(themes);
                    themesFactory.setThemes(themes);

                }

            } else {
                return loadSuccess;
            }
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject details = new JSONObject();
            details.put("target", dataClassName);
            details.put("data", datFileName);
            details.put("message", e.getMessage());
            AnalyticsUtil.logEvent("unexpected", details.toString());
        }
        return loadSuccess;

    }

}
