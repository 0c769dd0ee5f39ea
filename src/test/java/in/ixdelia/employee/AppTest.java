/*
 * Robolectric tests that the app loads its label, launcher icon and theme, and that the theme
 * resolves colorPrimary to the color resource. They also check that every generated resource id
 * maps back to its qualified name, and spot-check several resource values.
 */
package in.ixdelia.employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void appLoadsWithItsLabelIconAndTheme() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("Employee", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
    Resources.Theme theme = app.getResources().newTheme();
    // Applying the style to a fresh theme lets attribute lookup follow the same path it takes at
    // runtime.
    theme.applyStyle(info.theme, true);
    TypedValue value = new TypedValue();
    assertTrue(theme.resolveAttribute(android.R.attr.colorPrimary, value, true));
    assertEquals(app.getColor(R.color.colorPrimary), value.data);
  }

  @Test
  public void everyIdReachesItsResource() throws Exception {
    Resources res = app.getResources();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        String name = field.getName();
        // R field names use underscores where style names have dots, so style field AppTheme_X
        // must map back to style/AppTheme.X.
        if (type == R.style.class) name = name.replace('_', '.');
        String expected = "in.ixdelia.employee:" + type.getSimpleName() + "/" + name;
        // getInt(null) reads the static id constant, since R fields are static.
        assertEquals(expected, res.getResourceName(field.getInt(null)));
      }
    }
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals(0xFF3F51B5, res.getColor(R.color.colorPrimary, null));
    assertNotNull(res.getDrawable(R.drawable.splashscreen_logo, null));
    try (InputStream in = res.openRawResource(R.raw.keep)) {
      // The raw keep resource is expected to be empty, so the first read already hits end of
      // stream.
      assertEquals(-1, in.read());
    }
  }
}
