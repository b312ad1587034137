/*
 * Checks that the app's generated resource ids resolve as expected under Robolectric. The tests
 * read the shared Application and its Resources and compare package, label, names, colours,
 * strings, theme attributes, drawables and a raw file against fixed values. They change no shared
 * state and need no order.
 */
package com.alvonia.tigeresim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each job of R.java: its ids resolve in the app as Robolectric loads it. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void appLoadsWithItsLabelIconAndTheme() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("com.alvonia.tigeresim", app.getPackageName());
    assertEquals("tigeresim", info.loadLabel(app.getPackageManager()).toString());
    // The manifest's icon and theme are stored as resource ids, so they can be compared directly
    // with the R constants.
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void everyIdOfRNamesAResourceOfItsTypeAndName() throws IllegalAccessException {
    // Visits each nested class of R and reads each static int field with getInt(null).
    // getResourceName returns "package:type/entry", with the type taken from the nested class's
    // simple name.
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // Java field names cannot hold dots, so style fields use underscores. The name is turned
        // back: Theme_App_SplashScreen becomes Theme.App.SplashScreen.
        String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
        assertEquals("com.alvonia.tigeresim:" + type.getSimpleName() + "/" + name,
            res.getResourceName(field.getInt(null)));
      }
    }
  }

  @Test
  public void colours() {
    // Colours are ARGB ints, and the 0xff top byte means fully opaque.
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
    assertEquals(0xffffffff, res.getColor(R.color.splashscreen_background, null));
  }

  @Test
  public void stringsAndTheDevServerPort() {
    assertEquals("tigeresim", res.getString(R.string.app_name));
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void splashThemeHasItsBackgroundAndInheritsAppTheme() {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    TypedArray values = theme.obtainStyledAttributes(
        new int[] {android.R.attr.windowBackground, android.R.attr.colorPrimary});
    // Values follow the order of the requested attribute array: 0 is windowBackground and 1 is
    // colorPrimary. A missing attribute yields the default 0, so the assertion fails.
    assertEquals(0xffffffff, values.getColor(0, 0));
    assertEquals(0xff023c69, values.getColor(1, 0));
    values.recycle();
  }

  @Test
  public void imagesAreDrawables() {
    assertTrue(res.getDrawable(R.drawable.splashscreen_logo, null) instanceof BitmapDrawable);
    assertTrue(res.getDrawable(R.mipmap.ic_launcher_round, null) instanceof BitmapDrawable);
  }

  @Test
  public void rawFilesOpen() throws Exception {
    try (InputStream in = res.openRawResource(R.raw.assets_fonts_adlamdisplayregular)) {
      // read() returns -1 at the end of the stream, so this expects the raw file to open and be
      // empty.
      assertEquals(-1, in.read());
    }
  }
}
