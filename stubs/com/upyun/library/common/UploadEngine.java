// Stand-in for the UpYun SDK's UploadEngine (com.upyun.library, a cloud upload service that is
// not reachable here): every upload fails at once through the listener.
package com.upyun.library.common;

import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class UploadEngine {

    private static final UploadEngine INSTANCE = new UploadEngine();

    public static UploadEngine getInstance() {
        return INSTANCE;
    }

    public void formUpload(File file, Map<String, Object> params, String operator, String password,
            UpCompleteListener completeListener, UpProgressListener progressListener) {
        completeListener.onComplete(false, null, new IOException("UpYun upload service is not available here"));
    }
}
