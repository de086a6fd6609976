package com.garvatec.blesample.update;

import android.support.v4.content.FileProvider;

/**
 * 更新apk fileProvider
 *
 */

public class UpdateApkFileProvider extends FileProvider {
}
