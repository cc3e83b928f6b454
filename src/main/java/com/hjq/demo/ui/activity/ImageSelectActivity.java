/*
 * Lets the user pick images through the system content picker and returns local copies of them.
 * start stores the callback in a static field and passes the limit, and onCreate opens the picker.
 * onActivityResult collects the returned URIs and copies up to the limit into the cache directory.
 * It then reports the file paths or a cancel, clears the callback and finishes. Each start
 * replaces the callback, so only the latest caller is answered.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片：交给系统的图片选择器，把选中的图片复制到缓存目录，回调文件路径（最多 maxSelect 张）
 */
public final class ImageSelectActivity extends AppCompatActivity {

    private static final String INTENT_KEY_MAX_SELECT = "maxSelect";
    private static final int REQUEST_CODE_PICK = 1;

    /**
     * Held statically because a callback cannot travel in an Intent. It is used at most once and
     * cleared before it is called.
     */
    private static OnPhotoSelectListener sListener;

    public static void start(Activity activity, int maxSelect, OnPhotoSelectListener listener) {
        sListener = listener;
        Intent intent = new Intent(activity, ImageSelectActivity.class);
        intent.putExtra(INTENT_KEY_MAX_SELECT, maxSelect);
        activity.startActivity(intent);
    }

    private int mMaxSelect;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, one image is allowed.
        mMaxSelect = getIntent().getIntExtra(INTENT_KEY_MAX_SELECT, 1);
        // Runs only on first creation: after a recreation the earlier picker request is still
        // pending, and launching again would open a second picker.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Multiple selection is requested only when the limit exceeds one; the limit itself is
            // enforced below, not by the picker.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelect > 1);
            startActivityForResult(intent, REQUEST_CODE_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_PICK) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            // Multi-select results arrive as ClipData, while a single pick may come only as the
            // data URI.
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        List<String> paths = new ArrayList<>();
        // Stops once the limit is reached: with 5 picks and a limit of 3, only the first 3 that
        // copy are kept. A failed copy does not count, so the next URI is tried.
        for (int i = 0; i < uris.size() && paths.size() < mMaxSelect; i++) {
            // The index keeps file names distinct within one result.
            File file = new File(getCacheDir(), "select_" + System.currentTimeMillis() + "_" + i + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(uris.get(i));
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
                paths.add(file.getPath());
            } catch (IOException e) {
                // A partly written file is removed, and its path is not reported.
                file.delete();
            }
        }
        OnPhotoSelectListener listener = sListener;
        // Cleared before calling, so a callback that starts a new selection keeps its new
        // listener.
        sListener = null;
        if (listener != null) {
            // No paths, whether the picker was cancelled or every copy failed, is reported as a
            // cancel.
            if (paths.isEmpty()) {
                listener.onCancel();
            } else {
                listener.onSelected(paths);
            }
        }
        // Finishes in every case, as this screen sets no layout of its own.
        finish();
    }

    public interface OnPhotoSelectListener {

        void onSelected(List<String> data);

        void onCancel();
    }
}
