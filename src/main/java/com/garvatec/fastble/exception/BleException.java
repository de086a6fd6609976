package com.garvatec.fastble.exception;

/**
 * BLE操作失败的异常
 */
public class BleException extends Exception {
}
