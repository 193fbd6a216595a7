/*
 * Renames the inherited msg and ret as desc and error. It overrides the result code and message to
 * read only those, so the reflective lookup of a "data" field in BaseBean is never used here.
 */
package com.lanvolin.yb.yueban.http.bean;

public abstract class BaseShopBean extends BaseBean{

	public BaseShopBean() {
		super();
	}

	@Override
	public String toString() {
		return super.toString();
	}

	public String getDesc() {
    	return getMsg();
    }
    	
	public void setDesc(String desc) {
		setMsg(desc);
	}
	
	public int getError() {
		return getRet();
	}

	public void setError(int error) {
		setRet(error);
	}

	@Override
	public int getResultCode() {
		return getError();
	}

	@Override
	public String getResultMsg() {
		return getDesc();
	}

}
