/*
 * Dumps the device log into a timestamped text file and opens an email chooser with that file
 * attached. The constructor picks the directory once: the external storage root when media is
 * mounted, otherwise a subfolder of the app's files directory. The context is held weakly, so the
 * chooser is skipped if the context has been collected by the time the dump ends.
 */
package obnobex.mactechinteractiv.obnobex.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LogcatAsyncTask extends AsyncTask {
    /**
     * %s receives the Unix time in seconds, so 1700000000 yields logcat_1700000000.txt.
     */
    private static final String LOG_FILE_NAME = "logcat_%s.txt";
    private final WeakReference<Context> mContext;
    private String mPath;
    public LogcatAsyncTask(Context context) {
        mContext = new WeakReference<>(context);
        mPath = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? Environment.getExternalStorageDirectory().toString() : context.getApplicationContext().getFilesDir().toString() + "/com.newradio.radioctopus/";
    }

    @Override
    protected Void doInBackground(Object[] params) {
        File output = new File(mPath, String.format(LOG_FILE_NAME, System.currentTimeMillis() / 1000));
        // Makes sure the target directory exists before logcat writes into it.
        output.getParentFile().mkdirs();
        try {
            // -d dumps the current buffer and exits instead of streaming, -v time prefixes each
            // entry with a timestamp and -f writes to the file; waitFor blocks until the dump
            // finishes.
            Process process = Runtime.getRuntime().exec("logcat -v time -d -f " + output.getAbsolutePath());
            process.waitFor();
            process.destroy();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        // SEND_MULTIPLE pairs with the list of URIs placed in EXTRA_STREAM below.
        Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        emailIntent.setType("vnd.android.cursor.dir/email");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {
                "feedback.one@mail.example"
                , "feedback.two@mail.example"
        }); // recipients
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.parse("file://" + output.getAbsolutePath()));
        emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback info");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "VERSION_CODE: 5");
        // The context is fetched only after the slow dump, because the activity may have gone away
        // meanwhile.
        Context context = mContext.get();
        if (context != null) {
            context.startActivity(Intent.createChooser(emailIntent, "Send Email"));
        }
        return null;
    }
}
