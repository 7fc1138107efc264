package util;

import java.lang.reflect.Field;

/**
 * Reads fields by reflection.
 */
public final class Reflection {

    /**
     * Reads the field {@code fieldName} of {@code instance}, declared on its class or a superclass,
     * and returns it if it is a {@code fieldType}. When the instance has no such field, the search
     * goes on in the object held by its field {@code delegate}. Returns null if nothing is found.
     */
    public static <T> T readField(String fieldName, Class<T> fieldType, Object instance) {
        for (Class<?> c = instance.getClass(); c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                Object value = field.get(instance);
                return fieldType.isInstance(value) ? fieldType.cast(value) : null;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        if (!fieldName.equals("delegate")) {
            Object delegate = readField("delegate", Object.class, instance);
            if (delegate != null) {
                return readField(fieldName, fieldType, delegate);
            }
        }
        return null;
    }
}
