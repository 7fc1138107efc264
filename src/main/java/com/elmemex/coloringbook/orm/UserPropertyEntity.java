package com.elmemex.coloringbook.orm;

import io.objectbox.EntityInfo;

/**
 * The generated entity info of UserProperty.
 */
public final class UserPropertyEntity {
    public static final EntityInfo<UserProperty> INSTANCE = UserProperty_.__INSTANCE;
}
