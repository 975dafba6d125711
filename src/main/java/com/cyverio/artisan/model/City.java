/*
 * Describes one area by name, id, pinyin, parent, level and trade values. Two static methods use
 * fastjson to turn JSON text into a list of City objects. Each reads one key of a top-level
 * object, "list" or "hot", and binds the array under that key to City instances; any failure gives
 * an empty list instead of an exception.
 */
package com.cyverio.artisan.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.cyverio.artisan.exception.NetRequestException;

import java.util.ArrayList;

public class City {

	/**
	 * area_name, area_id and pinyin are public and also have accessors, so writing the field or
	 * calling the setter has the same effect.
	 */
	public String area_name = "";
	public String area_id = "";
	public String pinyin = "";
	private String parent_id = "";
	
	private String parent_area_name ="";
	private String level ="";
	

	private String area_trade_id = "";
	private String area_trade_name = "";
	
	
	public String getArea_trade_id() {
		return area_trade_id;
	}

	public void setArea_trade_id(String area_trade_id) {
		this.area_trade_id = area_trade_id;
	}

	public String getArea_trade_name() {
		return area_trade_name;
	}

	public void setArea_trade_name(String area_trade_name) {
		this.area_trade_name = area_trade_name;
	}

	public String getParent_area_name() {
		return parent_area_name;
	}

	public void setParent_area_name(String parent_area_name) {
		this.parent_area_name = parent_area_name;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	/**
	 * Leaves every field at ""; fastjson can use it to create each element before filling its
	 * properties.
	 */
	public City() {

	}

	/**
	 * area_id and every other field not passed in stay "".
	 */
	public City(String area_name, String pinyin) {
		this.area_name = area_name;
		this.pinyin = pinyin;
	}

	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

	public String getArea_id() {
		return area_id;
	}

	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}

	public String getParent_id() {
		return parent_id;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	
	public City(String area_id, String area_name, String pinyin) {
		this.area_id = area_id;
		this.area_name = area_name;
		this.pinyin = pinyin;
	}

	/**
	 * Fills the trade id, trade name and pinyin; area_id and area_name stay "".
	 */
	public City(String area_trade_id, String area_trade_name, String pinyin,String hide) {
		this.area_trade_id = area_trade_id;
		this.area_trade_name = area_trade_name;
		this.pinyin = pinyin;
	}
	
	public City(String area_id, String area_name, String pinyin,
			String level,String parent_area_name,String parent_id) {
		this.area_id = area_id;
		this.area_name = area_name;
		this.pinyin = pinyin;
		this.level = level;
		this.parent_area_name = parent_area_name;
		this.parent_id = parent_id;
	}

	/**
	 * Parses infos as an object, reads the "list" value as text and binds it to City objects. A
	 * missing key keeps the empty list, and any exception is printed and also returns the empty
	 * list. Example: {"list":[{"area_name":"A"}]} gives one City whose area_name is "A".
	 */
	public static ArrayList<City> parseJSONArrray(String infos)
			throws NetRequestException, JSONException {
		ArrayList<City> list = new ArrayList<City>();
		try {
			JSONObject json = JSONObject.parseObject(infos);
			String array = json.getString("list");
			if (array != null) {
				list = (ArrayList<City>) JSON.parseArray(array, City.class);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Same steps as parseJSONArrray but reads the "hot" key, so input that holds only "list"
	 * returns an empty list.
	 */
	public static ArrayList<City> parsehotJSONArrray(String infos)
			throws NetRequestException, JSONException {
		ArrayList<City> list = new ArrayList<City>();
		try {
			JSONObject json = JSONObject.parseObject(infos);
			String array = json.getString("hot");
			if (array != null) {
				list = (ArrayList<City>) JSON.parseArray(array, City.class);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

}
