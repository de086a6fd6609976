package com.garvatec.fastble.callback;

import com.garvatec.fastble.exception.BleException;

/**
 * 写特征值的回调
 */
public abstract class BleWriteCallback extends BleBaseCallback {

    /**
     * 写特征值成功
     *
     * @param current
     * @param total
     * @param justWrite
     */
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    /**
     * 写特征值失败
     *
     * @param exception
     */
    public abstract void onWriteFailure(BleException exception);

}
