package com.garvatec.fastble.callback;

import com.garvatec.fastble.exception.BleException;

/**
 * 读取远程device的Rssi信号强度
 */
public abstract class BleRssiCallback extends BleBaseCallback {

    /**
     * 读取信号强度成功
     *
     * @param rssi
     */
    public abstract void onRssiSuccess(int rssi);

    /**
     * 读取信号强度失败
     *
     * @param exception
     */
    public abstract void onRssiFailure(BleException exception);

}
