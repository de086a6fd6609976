package com.garvatec.fastble.callback;

/**
 * 特征值操作回调的基类
 */
public abstract class BleBaseCallback {
}
