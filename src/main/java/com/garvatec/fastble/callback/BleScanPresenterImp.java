/*
 * Scan events shared by BleScanCallback and BleScanAndConnectCallback: scan start with its success
 * flag, then each device found.
 */
package com.garvatec.fastble.callback;

import com.garvatec.fastble.data.BleDevice;

public interface BleScanPresenterImp {
    /**
     * 扫描开始
     *
     * @param success
     */
    void onScanStarted(boolean success);

    /**
     * 扫描中
     *
     * @param bleDevice
     */
    void onScanning(BleDevice bleDevice);
}
