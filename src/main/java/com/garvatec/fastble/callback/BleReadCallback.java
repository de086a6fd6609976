package com.garvatec.fastble.callback;

import com.garvatec.fastble.exception.BleException;

/**
 * 读取特征值的回调
 */
public abstract class BleReadCallback extends BleBaseCallback {

    /**
     * 读取成功
     *
     * @param data
     */
    public abstract void onReadSuccess(byte[] data);

    /**
     * 读取失败
     *
     * @param exception
     */
    public abstract void onReadFailure(BleException exception);

}
