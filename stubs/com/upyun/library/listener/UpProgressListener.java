// Stand-in for the UpYun SDK's UpProgressListener (com.upyun.library, not on Maven Central).
package com.upyun.library.listener;

public interface UpProgressListener {

    void onRequestProgress(long bytesWrite, long contentLength);
}
