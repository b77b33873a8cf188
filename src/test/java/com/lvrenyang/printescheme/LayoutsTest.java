/*
 * Inflates every generated view-binding class found among the compiled classes, one after another,
 * and gathers every layout that throws. A single run therefore reports all broken screens rather
 * than only the first.
 */
package com.lvrenyang.printescheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;


import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every screen's layout inflates through its binding class: no view that a screen binds is missing. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
  @Test
  public void everyBindingInflatesItsLayout() throws Exception {
    // Wrapping the application in AppTheme gives the layouts the theme attributes they reference.
    LayoutInflater inflater = LayoutInflater.from(
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    // The class files are read from the build output by a path relative to the working directory,
    // so the test relies on running in the module's directory.
    String[] names = new File("target/classes/com/lvrenyang/printescheme/databinding").list();
    List<String> failures = new ArrayList<>();
    int count = 0;
    for (String name : names) {
      if (!name.endsWith("Binding.class")) {
        continue;
      }
      Class<?> type = Class.forName("com.lvrenyang.printescheme.databinding." + name.replace(".class", ""));
      // Generated bindings expose a static inflate(LayoutInflater, ViewGroup, boolean). With
      // attachToParent false, the FrameLayout only supplies layout params for the root.
      Method inflate = type.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class);
      try {
        ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(inflater.getContext()), false);
        assertTrue(binding.getRoot() != null);
        count++;
      } catch (Exception e) {
        // Method.invoke wraps whatever inflate threw in an InvocationTargetException, so the cause
        // holds the real inflation error.
        Throwable cause = e.getCause() != null ? e.getCause() : e;
        failures.add(type.getSimpleName() + ": " + cause);
      }
    }
    assertEquals(String.join("\n", failures), 0, failures.size());
    // A run that found almost no bindings, for example an empty class directory, would otherwise
    // pass with zero failures.
    assertTrue(count > 100);
  }
}
