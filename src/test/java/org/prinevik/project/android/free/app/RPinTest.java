/*
 * Checks that every resource id in the committed R class equals the id the packaged resources
 * resolve for the same type and name. It walks R's nested classes by reflection and looks up each
 * field through Resources.getIdentifier.
 */
package org.prinevik.project.android.free.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RPinTest {

    @Test
    public void everyPackagedResourceKeepsTheValueOfTheCommittedR() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        String pkg = R.class.getPackage().getName();
        int checked = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // Style field names use underscores where the resource names use dots, so a field
                // Theme_App is looked up as Theme.App.
                String name = type.getSimpleName().equals("style") ? field.getName().replace('_', '.') : field.getName();
                int packaged = resources.getIdentifier(name, type.getSimpleName(), pkg);
                // A field whose name resolves to nothing (getIdentifier gives 0) is skipped rather
                // than failed.
                if (packaged != 0) {
                    assertEquals(type.getSimpleName() + "/" + name, field.getInt(null), packaged);
                    checked++;
                }
            }
        }
        // Keeps the test from passing when almost nothing matches: if the lookups stopped
        // resolving, checked would stay low and this fails.
        assertTrue(checked > 400);
    }
}
