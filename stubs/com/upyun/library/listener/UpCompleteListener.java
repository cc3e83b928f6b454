// Stand-in for the UpYun SDK's UpCompleteListener (com.upyun.library, not on Maven Central).
package com.upyun.library.listener;

import okhttp3.Response;

public interface UpCompleteListener {

    void onComplete(boolean isSuccess, Response result, Exception error);
}
