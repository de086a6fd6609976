/*
 * Lets observers register and unregister, and be notified with a given BleDevice.
 */
package com.garvatec.blesample.comm;

import com.garvatec.fastble.data.BleDevice;

/**
 * 
 * 功能描述 消息发起者
 */

public interface Observable {
	
	  public void addObserver(Observer obj);//注册观察者


     public void deleteObserver(Observer obj);//删除观察者


     public void notifyObserver(BleDevice bleDevice);//通知观察者

}
