/*
 * Serializable record of six update values with getters, setters and two constructors; it holds
 * data only and checks nothing.
 */
package com.cyverio.artisan.model;

import java.io.Serializable;

/**
 * 软件更新信息
 * 
 */
public class SoftUpdate implements Serializable {

	/**
	 * A fixed id keeps copies serialized earlier readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String appv = "";
	private String file_size = "";
	private String file_name = "";
	private String download_url = "";
	private String update_info = "";
	/**
	 * The only field without an initializer, so it starts at 0, while the String fields start as
	 * "".
	 */
	private int update_type;
	

	public SoftUpdate() {

	}

	/**
	 * Arguments run size, info, url, type, appv, name, not field order; swapping two String
	 * arguments still compiles, so match positions carefully.
	 */
	public SoftUpdate(String file_size ,String update_info,String download_url,int update_type,String appv,String file_name) {
		this.file_size = file_size;
		this.update_info = update_info;
		this.download_url = download_url;
		this.update_type = update_type;
		this.appv = appv;
		this.file_name = file_name;
		
	}
	public String getFile_size() {
		return file_size;
	}

	public void setFile_size(String file_size) {
		this.file_size = file_size;
	}

	public String getUpdate_info() {
		return update_info;
	}

	public void setUpdate_info(String update_info) {
		this.update_info = update_info;
	}

	public String getDownload_url() {
		return download_url;
	}

	public void setDownload_url(String download_url) {
		this.download_url = download_url;
	}


	public int getUpdate_type() {
		return update_type;
	}

	public void setUpdate_type(int update_type) {
		this.update_type = update_type;
	}

	public String getAppv() {
		return appv;
	}

	public void setAppv(String appv) {
		this.appv = appv;
	}

	public String getFile_name() {
		return file_name;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}



}
