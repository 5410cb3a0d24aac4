/*
 * Deletes three directories on external storage on a background thread, so CleanThisup returns at
 * once without waiting. Nothing happens unless storage is mounted, and any exception is printed
 * rather than thrown.
 */
package nl.solmelio.zingmee.loader;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public class Cleanup {
    final String TAG = "Cleanup";

    private File dir1, dir2, dir3;

    public void CleanThisup() {

        Thread CleanUpTheMess = new Thread() {
            @Override
            public void run() {
                try {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        dir1 = new File(Environment.getExternalStorageDirectory(), "Lazy-sound");
                        DeleteRecursive(dir1);
                        dir2 = new File(Environment.getExternalStorageDirectory(), "LazyList");
                        DeleteRecursive(dir2);
                        dir3 = new File(Environment.getExternalStorageDirectory(), "Zingmee");
                        DeleteRecursive(dir3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        // Start the Thread
        CleanUpTheMess.start();
    }

    /**
     * Children are deleted before their parent because File.delete fails on a non-empty directory.
     * A null from listFiles, as on a read error, skips the children, and a path that does not
     * exist is only logged, since delete then returns false.
     */
    void DeleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            File[] children = fileOrDirectory.listFiles();
            if (children != null)
                for (File child : children)
                    DeleteRecursive(child);
        }

        Log.d(TAG, "Deleted : " + fileOrDirectory);
        fileOrDirectory.delete();
    }
}
