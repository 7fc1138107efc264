/*
 * Holds the category list in one process-wide instance, where each category is a name with its
 * pictures. copyFrom refills the same list in place, so a caller that kept the list from
 * getCategories sees the new categories.
 */
package com.elmemex.coloringbook.item;

import java.util.ArrayList;
import java.util.List;

/**
 * The catalogue's categories (catList.dat, or "All" from bin/data/local.json).
 */
public class AllFactory {
    private static final AllFactory instance = new AllFactory();

    public List<Category> categories = new ArrayList<>();

    public static AllFactory getInstance() {
        return instance;
    }

    public List<Category> getCategories() {
        return categories;
    }

    /**
     * Copies the Category references, not the categories, so both holders share the same objects.
     * Called with the instance itself, it ends empty, because the clear also empties the source.
     */
    public void copyFrom(AllFactory other) {
        categories.clear();
        categories.addAll(other.categories);
    }

    public static class Category {
        private String name;
        private List<CommonData> datas = new ArrayList<>();

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CommonData> getDatas() {
            return datas;
        }

        public void setDatas(List<CommonData> datas) {
            this.datas = datas;
        }
    }
}
