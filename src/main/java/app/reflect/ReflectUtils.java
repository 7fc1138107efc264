/*
 * Reflection helpers: makeAccessible lifts access checks on public members of non-public classes,
 * and two static maps, filled once at class load, translate between primitive classes and their
 * wrapper classes in both directions.
 */
package app.reflect;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class ReflectUtils {

   /**
    * Does nothing for null or already accessible objects; a SecurityException from setAccessible
    * is swallowed, leaving the member inaccessible, and the cast requires ao to also be a Member.
    */
   public static void makeAccessible(AccessibleObject ao) {
      if (ao != null && !ao.isAccessible()) {
         Member member = ((Member) ao);
         // only public members of package-private classes are made accessible
         if (!ao.isAccessible() && Modifier.isPublic(member.getModifiers()) 
             && (member.getDeclaringClass().getModifiers() & (Modifier.PUBLIC | Modifier.PROTECTED | Modifier.PRIVATE)) == 0) {
            try {
               ao.setAccessible(true);
            } catch (SecurityException ignored) {
               // ignored
            }
         }
      }
   }

   /**
    * Raw maps keyed by Class; PRIMITIVE_TO_WRAPPER gets nine entries, with void mapped to itself.
    */
   public static final HashMap PRIMITIVE_TO_WRAPPER;
   public static final HashMap WRAPPER_TO_PRIMITIVE;

   static {
    	
      PRIMITIVE_TO_WRAPPER = new HashMap();
      
      PRIMITIVE_TO_WRAPPER.put(boolean.class, Boolean.class);
      PRIMITIVE_TO_WRAPPER.put(byte.class, Byte.class);
      PRIMITIVE_TO_WRAPPER.put(char.class, Character.class);
      PRIMITIVE_TO_WRAPPER.put(short.class, Short.class);
      PRIMITIVE_TO_WRAPPER.put(int.class, Integer.class);
      PRIMITIVE_TO_WRAPPER.put(long.class, Long.class);
      PRIMITIVE_TO_WRAPPER.put(double.class, Double.class);
      PRIMITIVE_TO_WRAPPER.put(float.class, Float.class);
      PRIMITIVE_TO_WRAPPER.put(void.class, void.class);
    	
      WRAPPER_TO_PRIMITIVE = new HashMap();
    	
      Set s = PRIMITIVE_TO_WRAPPER.keySet();
      for (Iterator stringIterator = s.iterator(); stringIterator.hasNext();) {
         Class k = (Class) stringIterator.next();
         Class v = (Class) PRIMITIVE_TO_WRAPPER.get(k);
         // void is the one key equal to its value, so WRAPPER_TO_PRIMITIVE gets the other eight
         // pairs reversed, e.g. Integer.class to int.class.
         if (!k.equals(v)) {
            WRAPPER_TO_PRIMITIVE.put(v, k);
         }
      }
   }
}
