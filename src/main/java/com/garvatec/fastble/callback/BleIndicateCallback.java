package com.garvatec.fastble.callback;

import com.garvatec.fastble.exception.BleException;

/**
 * 设置Indicate特征值回调
 */
public abstract class BleIndicateCallback extends BleBaseCallback {

    /**
     * 监听成功
     */
    public abstract void onIndicateSuccess();

    /**
     * 监听失败
     *
     * @param exception
     */
    public abstract void onIndicateFailure(BleException exception);

    /**
     * Indicate特征值改变
     * @param data
     */
    public abstract void onCharacteristicChanged(byte[] data);

}
