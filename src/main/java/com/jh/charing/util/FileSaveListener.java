/*
 * Callback that receives the saved File once a save succeeds.
 */
package com.jh.charing.util;

import java.io.File;

public interface FileSaveListener {
    /**
     * 文件保存成功
     */
    void saved(File file);
}
