/*
 * A response model that holds the returned content as text and as an object.
 */
package com.dralenex.netlibs;

public class HttpCallResult extends BaseData {
	/**
	 * 　返回的内容
	 */
	public String result;

	/**
	 * 
	 * 返回的该对象
	 */
	public Object objReturnProperty;
}
