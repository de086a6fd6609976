package com.garvatec.fastble.callback;

import com.garvatec.fastble.exception.BleException;

/**
 * 从设备获取Notify
 */
public abstract class BleNotifyCallback extends BleBaseCallback {

    /**
     * 监听成功
     */
    public abstract void onNotifySuccess();

    /**
     * 监听失败
     * @param exception
     */
    public abstract void onNotifyFailure(BleException exception);

    /**
     * Notify改变
     * @param data
     */
    public abstract void onCharacteristicChanged(byte[] data);

}
