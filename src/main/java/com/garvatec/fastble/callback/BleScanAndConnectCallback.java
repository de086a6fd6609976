package com.garvatec.fastble.callback;

import com.garvatec.fastble.data.BleDevice;

/**
 * 扫描并连接的回调
 */
public abstract class BleScanAndConnectCallback extends BleGattCallback implements BleScanPresenterImp {

    /**
     * 扫描中
     *
     * @param bleDevice
     */
    public void onLeScan(BleDevice bleDevice) {
    }

    /**
     * 扫描结束
     *
     * @param bleDevice
     */
    public abstract void onScanFinished(BleDevice bleDevice);

}
