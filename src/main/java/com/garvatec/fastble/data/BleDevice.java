package com.garvatec.fastble.data;

/**
 * 扫描到的BLE设备
 */
public class BleDevice {
}
