/*
 * Fetches a list of image files from a fixed web address into the app's private image directory.
 * The constructor keeps the context and names and immediately starts a background thread, so it
 * returns before any file is written and callers can't rely on the files existing yet. Names are
 * fetched one after another, and a name whose file is already stored is left alone. One failing
 * name does not stop the rest.
 */
package nl.solmelio.zingmee.loader;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class DownloadImage {
    Context c;
    String filename;
    private String[] data;
    private String Path = "http://www.songhost.example/zingmee/image/";

    public DownloadImage(Context context, String[] dataset) throws IOException {
        c = context;
        data = dataset;

        Thread DownloadData = new Thread() {
            @Override
            public void run() {
                //Download every file of the dataset into internal storage
                for (int i = 0; i < data.length; i++) {
                    try {
                        filename = data[i];
                        // The name is appended to Path unchanged, so a name like a.png becomes
                        // .../zingmee/image/a.png; the stream is opened before the existence check
                        // below, so a connection is made even for a file already stored.
                        URL url = new URL(Path + filename);
                        InputStream inputfile = url.openStream();

                        try {
                            File m_applicationDir = new File("" + c.getFilesDir());
                            File dir = new File(m_applicationDir + "/image");
                            // The file is placed at getFilesDir()/image/<name>, and mkdir below
                            // creates only that single level, which suffices because getFilesDir
                            // returns a directory the platform has already created.
                            File file = new File(dir + "/" + filename);
                            // Any existing file counts as done and is not fetched again, so a
                            // download that fails midway is deleted.
                            if (!file.exists()) {
                                Log.d("DownloadImage", "file does not exists on local storage: " + file);
                                if (!dir.isDirectory()) {
                                    Log.d("DownloadImage", "Dir does not exists on local storage: " + dir);
                                    dir.mkdir();
                                }
                                file.createNewFile();

                                FileOutputStream out = new FileOutputStream(file);

                                try {
                                    int read;
                                    byte[] buffer = new byte[1024];
                                    // read yields -1 only at end of stream, so each pass copies up
                                    // to 1024 bytes and writes exactly the number read.
                                    while ((read = inputfile.read(buffer, 0, buffer.length)) >= 0) {
                                        out.write(buffer, 0, read);
                                    }
                                } catch (IOException e) {
                                    file.delete();
                                    throw e;
                                } finally {
                                    out.flush();
                                    out.close();
                                    Log.d("DownloadImage", "wrote " + filename + " to interal storage");
                                }

                            } else {
                                Log.d("DownloadImage", "file exists: " + file);
                            }
                        } finally {
                            inputfile.close();
                        }
                    } catch (Exception e) {
                        // A file that fails is skipped; the rest of the dataset is still fetched.
                        e.printStackTrace();
                    }
                }

            }
        };// End Thread
        // Start the Data Download
        DownloadData.start();
    }

}
