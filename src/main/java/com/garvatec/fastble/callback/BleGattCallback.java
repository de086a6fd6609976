package com.garvatec.fastble.callback;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.os.Build;

import com.garvatec.fastble.data.BleDevice;
import com.garvatec.fastble.exception.BleException;

/**
 * 连接的回调
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public abstract class BleGattCallback extends BluetoothGattCallback {

    /**
     * 开始连接
     */
    public abstract void onStartConnect();

    /**
     * 连接失败
     *
     * @param bleDevice
     * @param exception
     */
    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    /**
     * 连接成功
     *
     * @param bleDevice
     * @param gatt
     * @param status
     */
    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    /**
     * 连接中断
     *
     * @param isActiveDisConnected 是否是主动连接断开
     * @param device
     * @param gatt
     * @param status
     */
    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);

}
