/*
 * Downloads an image into the cache directory off the main thread and reports the result back on
 * the main thread; it also formats numeric strings for display.
 */
package com.jh.charing.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hjq.demo.manager.ThreadPoolManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigDecimal;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class FileUtil {

    /** 把图片下载到缓存目录，在主线程回调保存的文件，失败时回调 null */
    public static void donwloadImg(Context context, String url, FileSaveListener listener) {
        // The file name comes from the URL's hash, so the same URL reuses and overwrites one file.
        File file = new File(context.getCacheDir(), "img_" + Integer.toHexString(String.valueOf(url).hashCode()));
        Handler handler = new Handler(Looper.getMainLooper());
        ThreadPoolManager.getInstance().execute(() -> {
            File saved = null;
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                // A non-2xx reply writes nothing and the listener gets null, just as it does on
                // any exception.
                if (response.isSuccessful()) {
                    try (OutputStream out = new FileOutputStream(file)) {
                        out.write(response.body().bytes());
                    }
                    saved = file;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Copied to a final local because the posted lambda can't capture saved, which is
            // reassigned.
            File result = saved;
            handler.post(() -> listener.saved(result));
        });
    }

    /** 显示用：null 显示为空，小数去掉末尾的 0（"8.50" → "8.5"，"12.00" → "12"），其他原样 */
    public static String getBestString(String s) {
        if (s == null || s.equals("null")) {
            return "";
        }
        if (s.matches("-?\\d+\\.\\d+")) {
            // "100.0" strips to 1E+2, which toPlainString prints as "100"; "5" or ".5" fail the
            // pattern and are returned as they are.
            return new BigDecimal(s).stripTrailingZeros().toPlainString();
        }
        return s;
    }
}
