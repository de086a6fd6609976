package com.garvatec.fastble.callback;

import com.garvatec.fastble.data.BleDevice;

import java.util.List;

/**
 * 扫描的回调
 */
public abstract class BleScanCallback implements BleScanPresenterImp {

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
     * @param scanResultList
     */
    public abstract void onScanFinished(List<BleDevice> scanResultList);

}
