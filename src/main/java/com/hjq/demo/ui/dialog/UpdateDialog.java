/*
 * Shows an update prompt with a version name and a log. The update button hands the download URL
 * to the system through an ACTION_VIEW intent. setForceUpdate ties three things together: it hides
 * the close view, turns off cancelling, and makes the update button leave the dialog open.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;

/**
 * 升级对话框：版本名、更新日志，更新时用系统打开下载地址；强制更新时不能关闭
 */
public final class UpdateDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mNameView;
        private final TextView mLogView;
        private final View mCloseView;
        /**
         * When true, the update action leaves the dialog showing, so the prompt cannot be passed.
         */
        private boolean mForceUpdate;
        private String mDownloadUrl;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_update);
            mNameView = findViewById(R.id.tv_update_name);
            mLogView = findViewById(R.id.tv_update_log);
            mCloseView = findViewById(R.id.tv_update_close);
            setOnClickListener(R.id.tv_update_update, (dialog, view) -> {
                // In forced mode the dialog stays up after the intent starts, so it is still there
                // on return to the app.
                if (!mForceUpdate) {
                    dismiss();
                }
                // Parses mDownloadUrl exactly as it was set. Call setDownloadUrl before the button
                // can be tapped.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mDownloadUrl));
                getContext().startActivity(intent);
            });
            setOnClickListener(R.id.tv_update_close, (dialog, view) -> dismiss());
        }

        public Builder setVersionName(CharSequence name) {
            mNameView.setText(name);
            return this;
        }

        public Builder setUpdateLog(CharSequence log) {
            mLogView.setText(log);
            return this;
        }

        public Builder setForceUpdate(boolean force) {
            mForceUpdate = force;
            mCloseView.setVisibility(force ? View.GONE : View.VISIBLE);
            // In forced mode the dialog is made non-cancelable, in step with the hidden close
            // view.
            setCancelable(!force);
            return this;
        }

        public Builder setDownloadUrl(String url) {
            mDownloadUrl = url;
            return this;
        }
    }
}
