/*
 * Collects the app's buffered log lines into one text, one line per entry, and opens an email
 * chooser that carries this text, the device model in the subject and the support address held in
 * the address field. Nothing is sent here: the user picks the app and sends.
 */
package fwfm.app.modules.log;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ShareCompat;

import java.util.Queue;

import fwfm.app.App;

public class ErrorReporter {
    String address = "support@app.example";

    public ErrorReporter(Context context) {
    }

    public void sendLogs(Activity activity) {
        // The text is built while holding the queue's lock, so entries added during the copy wait
        // rather than disturbing the iteration.
        StringBuffer log = new StringBuffer();
        Queue<String> buf = App.getInstance().getBuf();
        // the lock that App's logging holds while it adds
        synchronized (buf) {
            for (String item : buf) {
                log.append(item);
                log.append("\n");
            }
        }
        // The message/rfc822 type makes the chooser offer apps that handle email.
        ShareCompat.IntentBuilder.from(activity)
                .setType("message/rfc822")
                .addEmailTo(address)
                .setSubject("Log (" + Build.MODEL + ")")
                .setText(log.toString())
                .startChooser();
    }
}
