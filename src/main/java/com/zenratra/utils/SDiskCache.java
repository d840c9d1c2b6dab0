package com.zenratra.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 持久化的对象缓存：每个键一个文件（files/sdisk_cache/md5(key)），内容为 Java 序列化的对象。
 * Values survive restarts of the app.
 */
public class SDiskCache {

    private static SDiskCache instance;

    private final File dir;

    SDiskCache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    /** @return the app's cache, in the app's files dir */
    public static synchronized SDiskCache get(Context context) {
        if (instance == null) {
            instance = new SDiskCache(new File(context.getFilesDir(), "sdisk_cache"));
        }
        return instance;
    }

    private File getFile(String key) {
        return new File(dir, EncryptUtils.encryptMD5(key));
    }

    /**
     * Writes the value under key (replacing any old one); failures are logged.
     * @param key   the key
     * @param value the value, serialized with its object graph
     */
    public void put(String key, Serializable value) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(getFile(key)));
            out.writeObject(value);
        } catch (Exception e) {
            LogUtils.e("SDiskCache put " + key + ": " + e.getMessage());
        } finally {
            close(out);
        }
    }

    /**
     * @param key the key
     * @return the value stored under key, or null when absent or unreadable
     */
    public Object getAsObject(String key) {
        File file = getFile(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (Exception e) {
            LogUtils.e("SDiskCache getAsObject " + key + ": " + e.getMessage());
            return null;
        } finally {
            close(in);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }
    }
}
