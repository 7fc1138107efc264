/*
 * Checks the primitive-to-wrapper lookup maps in ReflectUtils and which methods makeAccessible
 * opens up.
 */
package app.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.junit.Test;

public class ReflectUtilsTest {

    static class PackagePrivate {
        public void open() {
        }
    }

    private void hidden() {
    }

    @Test
    public void wrapperMapsAreInverseExceptVoid() {
        assertEquals(Integer.class, ReflectUtils.PRIMITIVE_TO_WRAPPER.get(int.class));
        assertEquals(boolean.class, ReflectUtils.WRAPPER_TO_PRIMITIVE.get(Boolean.class));
        // Nine primitives, void included, map to wrappers, but void has no entry in the reverse
        // map, which leaves eight.
        assertEquals(9, ReflectUtils.PRIMITIVE_TO_WRAPPER.size());
        assertEquals(8, ReflectUtils.WRAPPER_TO_PRIMITIVE.size());
        assertFalse(ReflectUtils.WRAPPER_TO_PRIMITIVE.containsKey(void.class));
    }

    @Test
    public void onlyPublicMembersOfPackagePrivateClassesBecomeAccessible() throws Exception {
        // A public method on a package-private class becomes accessible, while a private method
        // stays inaccessible after the same call.
        Method open = PackagePrivate.class.getMethod("open");
        ReflectUtils.makeAccessible(open);
        assertTrue(open.isAccessible());
        Method hidden = ReflectUtilsTest.class.getDeclaredMethod("hidden");
        ReflectUtils.makeAccessible(hidden);
        assertFalse(hidden.isAccessible());
    }
}
