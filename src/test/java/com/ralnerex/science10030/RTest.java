/*
 * Checks generated resource ids by reflection over the nested classes of R. Each field id must
 * have top byte 0x7f. Its second byte may map to only one nested class, and no id may repeat in
 * any class.
 */
package com.ralnerex.science10030;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
  @Test
  public void idsCarryPackageAndOneTypeByteEachAndNeverRepeat() throws Exception {
    assertEquals(2131427356, R.layout.activity_main);
    Map<Integer, Class<?>> typeOwners = new HashMap<>();
    Set<Integer> ids = new HashSet<>();
    Class<?>[] types = R.class.getDeclaredClasses();
    for (Class<?> type : types) {
      for (Field field : type.getDeclaredFields()) {
        int id = field.getInt(null);
        String name = type.getSimpleName() + "." + field.getName();
        // The unsigned shift leaves just the top byte, from 0 to 255, with no sign extension.
        assertEquals(name, 0x7f, id >>> 24);
        // putIfAbsent returns the class that first claimed this byte, or null when the byte is
        // new.
        Class<?> owner = typeOwners.putIfAbsent((id >>> 16) & 0xff, type);
        assertTrue(name + " has another type's byte", owner == null || owner == type);
        assertTrue(name + " repeats an id", ids.add(id));
      }
    }
    // The test passes only if the count of distinct type bytes equals the number of nested
    // classes.
    assertEquals(types.length, typeOwners.size());
  }
}
