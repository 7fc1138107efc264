/*
 * Holds the home banner data in one shared instance: a version, an update flag, a host and the
 * banner items. The item list is never replaced, only refilled, so views that hold the list from
 * getDatas see each update.
 */
package com.elmemex.coloringbook.item;

import java.util.ArrayList;
import java.util.List;

/**
 * The home banner (banner.dat, or bin/data/banner.json).
 */
public class BannerFactory {
    private static final BannerFactory instance = new BannerFactory();

    private int version;
    private int isUpdate;
    private String host;
    /**
     * Final and changed only through setDatas, so any reference taken from getDatas stays current.
     */
    private final List<BannerItem> datas = new ArrayList<>();

    public static BannerFactory getInstance() {
        return instance;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public List<BannerItem> getDatas() {
        return datas;
    }

    /**
     * Replaces the items in the same list, which the banner view keeps holding.
     */
    public void setDatas(List<BannerItem> items) {
        // Skips when given its own list, because clearing first would empty the source before
        // addAll could copy it.
        if (items == datas) return;
        datas.clear();
        // A null items list throws here, after the clear has already emptied the list.
        datas.addAll(items);
    }

    /**
     * One slide: its image name, the action a click takes, and the strings that action may need.
     */
    public static class BannerItem {
        /**
         * Image file name under banner/images.
         */
        private String banner;
        /**
         * 2 link dialog, 3 open a picture, 4 open the url, 5 purchase, 6 share the app.
         */
        private int type;
        private String itemId;
        private String url;
        private String background;

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }
    }
}
