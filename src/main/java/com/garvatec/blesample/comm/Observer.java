/*
 * Single callback that receives the BleDevice passed with a disconnect.
 */
package com.garvatec.blesample.comm;

import com.garvatec.fastble.data.BleDevice;

/**
 * 
 * 功能描述 消息接收者
 */

public interface Observer {
	  public void disConnected(BleDevice bleDevice);//被动断开
}
