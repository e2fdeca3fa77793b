/*
 * Robolectric tests that launch MainActivity the way the launcher does and check the radio screen
 * and the feedback flow. The first test expects the toolbar and status bar to be shown and the
 * action bar to read "Radio Octopus". The feedback test selects the first options menu item and
 * expects a chooser wrapping a multi-send mail to fixed recipients, with a fresh non-empty logcat
 * file attached.
 */
package obnobex.mactechinteractiv.obnobex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.Window;

import com.inmystream.radiox.R;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new test instance per method, so each test gets its own activity already taken
     * through setup.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class,
            new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();

    @Test
    public void showsRadioScreen() {
        assertTrue(activity.findViewById(R.id.toolbar).isShown());
        assertTrue(activity.findViewById(R.id.statusBar).isShown());
        assertEquals("Radio Octopus", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void sendFeedbackMailsLogFromFilesDirOrExternalStorage() throws Exception {
        // Before the storage state is set to mounted, the log is expected in a subfolder of the
        // files dir; after mounting, it is expected in external storage.
        assertEquals(new File(activity.getFilesDir(), "com.newradio.radioctopus"), sendFeedback().getParentFile());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(Environment.getExternalStorageDirectory(), sendFeedback().getParentFile());
    }

    private File sendFeedback() throws InterruptedException {
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, shadowOf(activity).getOptionsMenu().getItem(0));
        Intent chooser = null;
        // Polls up to 500 times at 10 ms, about 5 s. If no chooser arrives, it stays null and the
        // next line fails with a NullPointerException.
        for (int i = 0; i < 500 && chooser == null; i++) {
            Thread.sleep(10);
            chooser = shadowOf(activity).getNextStartedActivity();
        }
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertArrayEquals(new String[] {"feedback.one@mail.example", "feedback.two@mail.example"},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback info", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("VERSION_CODE: 5", mail.getStringExtra(Intent.EXTRA_TEXT));
        List<Uri> uris = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, uris.size());
        assertEquals("file", uris.get(0).getScheme());
        File file = new File(uris.get(0).getPath());
        // A name such as logcat_120.txt yields 120. A name that doesn't match is left whole, and
        // parseLong throws.
        long seconds = Long.parseLong(file.getName().replaceAll("^logcat_(\\d+)\\.txt$", "$1"));
        // The timestamp must be under 9 seconds old by the wall clock.
        assertTrue(System.currentTimeMillis() / 1000 - seconds < 9);
        assertTrue(file.length() > 0);
        return file;
    }
}
