/*
 * Writes each value to a file named after the key's hash code, either as UTF-8 text or through
 * Java serialization, and reads it back with the matching getter. Writes create the folder on
 * demand and swallow I/O errors. Reads return null for absent or failing entries. clear deletes
 * the files but keeps the folder.
 */
package com.cyverio.artisan.util;

import android.content.Context;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Key/value cache kept on disk, one file per key under the app's cache directory, so the values
 * outlive the process (e.g. "linkwap" with "link_wap_version", "all_city" with "city_version").
 * A missing or unreadable entry reads as null.
 */
public class DiskCache {

    private final File dir;

    public DiskCache(Context context) {
        dir = new File(context.getCacheDir(), "DiskCache");
    }

    /**
     * The key's hashCode is the file name, so "ab" becomes "3105"; a String and an object put
     * under one key share a file, and the last put wins.
     */
    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        // Creates the folder so the first put works before it exists.
        dir.mkdirs();
        FileOutputStream out = null;
        try {
            // Opening without append replaces any earlier value for the key.
            out = new FileOutputStream(file(key));
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    public void put(String key, Serializable value) {
        dir.mkdirs();
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file(key)));
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    public String getAsString(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        DataInputStream in = null;
        try {
            in = new DataInputStream(new FileInputStream(f));
            // The buffer is sized to the whole file; if readFully hits the end early, the
            // EOFException returns null.
            byte[] bytes = new byte[(int) f.length()];
            in.readFully(bytes);
            return new String(bytes, "UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    public Object getAsObject(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        FileInputStream fin = null;
        ObjectInputStream in = null;
        try {
            fin = new FileInputStream(f);
            in = new ObjectInputStream(fin);
            // Returns whatever type was stored, and callers cast it; a file written by put(String,
            // String) fails to deserialize and yields null.
            return in.readObject();
        } catch (Exception e) {
            return null;
        } finally {
            // Closing in also closes fin; the second close is harmless and covers a failed
            // ObjectInputStream constructor, where in is still null.
            close(in);
            close(fin);
        }
    }

    /** Removes every entry. */
    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    /**
     * Close errors are ignored because the read or write has already finished or failed.
     */
    private static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
