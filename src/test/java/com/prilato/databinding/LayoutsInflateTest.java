/*
 * Inflates every generated view-binding class through reflection. The class list comes from the
 * file names in the databinding source folder, so each file must match a loadable class. Each
 * binding's static inflate gets a themed inflater and a throwaway FrameLayout parent. Then its
 * root and every public instance field must be non-null. At least 70 classes must pass.
 */
package com.prilato.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.prilato.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/** Every screen's layout inflates through its binding class with every bound view found. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyBindingInflatesWithAllItsViews() throws Exception {
        // The activity is only built, not created, and serves as a context. Its AppTheme lets
        // layout attributes that refer to the theme resolve.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // This path is relative, so the test must run from the module directory; otherwise list()
        // gives null and the next assertion fails.
        File dir = new File("src/main/java/com/prilato/databinding");
        String[] names = dir.list();
        assertNotNull(names);
        int checked = 0;
        for (String file : names) {
            // For example, "FooBinding.java" becomes "com.prilato.databinding.FooBinding". Any
            // other kind of file in that folder makes forName throw ClassNotFoundException.
            Class<?> c = Class.forName("com.prilato.databinding." + file.replace(".java", ""));
            ViewBinding binding;
            try {
                Method m = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                // With attachToRoot false, the root is returned unattached and the parent only
                // supplies layout params.
                binding = (ViewBinding) m.invoke(null, inflater, new FrameLayout(activity), false);
            } catch (NoSuchMethodException merge) {
                Method m = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                binding = (ViewBinding) m.invoke(null, inflater, new FrameLayout(activity));
            }
            assertNotNull(c.getSimpleName(), binding.getRoot());
            // getFields also returns public static fields, so those are skipped; a null instance
            // field means a bound view was not found.
            for (Field f : c.getFields()) {
                if (!Modifier.isStatic(f.getModifiers()))
                    assertNotNull(c.getSimpleName() + "." + f.getName(), f.get(binding));
            }
            checked++;
        }
        // Fails if the loop ran over an empty or partial folder.
        assertTrue(checked >= 70);
    }
}
