package com.garvatec.fastble.callback;

import com.garvatec.fastble.exception.BleException;

/**
 * 变更最大传输单元的回调
 */
public abstract class BleMtuChangedCallback extends BleBaseCallback {

    /**
     * 设置最大传输单元失败
     * @param exception
     */
    public abstract void onSetMTUFailure(BleException exception);

    /**
     * 设置最大传输单元成功
     * @param mtu
     */
    public abstract void onMtuChanged(int mtu);

}
