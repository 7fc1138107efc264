package com.elmemex.coloringbook.orm;

import io.objectbox.EntityInfo;

/**
 * The generated entity info of MyArt.
 */
public final class MyArtEntity {
    public static final EntityInfo<MyArt> INSTANCE = MyArt_.__INSTANCE;
}
