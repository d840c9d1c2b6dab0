package com.zenratra.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zenratra.core.plugin.AppConfig;
import com.zenratra.utils.http.Callback;
import com.zenratra.utils.http.HttpUtils;
import com.zenratra.utils.http.Request;
import com.zenratra.utils.http.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片加载：下载后缓存在 AppConfig.iconCacheDir + md5(URL 最后一段)，再次加载直接读文件。
 */
public class ImgLoader {

    private static ImgLoader instance;

    public static synchronized ImgLoader getInstance() {
        if (instance == null) {
            instance = new ImgLoader();
        }
        return instance;
    }

    /** @return the cache file of url: iconCacheDir + md5(the part after the last "/") */
    private static File getCacheFile(String url) {
        String file = url.substring(url.lastIndexOf("/") + 1);
        return new File(AppConfig.iconCacheDir + EncryptUtils.encryptMD5(file));
    }

    /** @return true when the image of url is in the cache */
    public boolean exists(String url) {
        return !TextUtils.isEmpty(url) && getCacheFile(url).exists();
    }

    /**
     * Shows the image of url in the view: from the cache file when there, otherwise downloaded,
     * cached and then shown (on the main looper). A failed download leaves the view as it is.
     */
    public void loadImg(final String url, final ImageView imageView) {
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        final File file = getCacheFile(url);
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
                return;
            }
        }
        HttpUtils.get(url, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                LogUtils.e("ImgLoader loadImg failed " + url + ": " + e.getMessage());
            }

            @Override
            public void onResponse(Response response) {
                byte[] data = response.responseContent;
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap == null) {
                    LogUtils.e("ImgLoader loadImg not an image: " + url);
                    return;
                }
                save(file, data);
                imageView.setImageBitmap(bitmap);
            }
        });
    }

    private static void save(File file, byte[] data) {
        FileOutputStream out = null;
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            out = new FileOutputStream(file);
            out.write(data);
        } catch (IOException e) {
            LogUtils.e("ImgLoader save " + file + ": " + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtils.e(e.getMessage());
                }
            }
        }
    }
}
