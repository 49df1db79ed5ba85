/*
 * Holds one catalogue entry: sort key, English and Chinese names, asset file name, folder name
 * (flag), introduction text and a marker for whether that text has been loaded. Entries built by
 * the five-field constructor are kept only when valid() passes, and the comparator orders them by
 * sort key.
 */
package com.branoren.android;

import com.branoren.android.tools.StringUtils;

import java.util.Comparator;

public class TrainInfo {

	// 索引
	private int index;

	// 中文排序名字
	private String cnNameForSort;

	// 英文名
	private String enName;

	// 中文名
	private String cnName;
	
	// 文件名
	private String fileName;
	
	// 介绍内容
	private String introduce;

	// 地区
	private String flag;
	
	// 是否缓存
	private boolean cached = false;
	
	
	
	
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Leaves fileName and flag null, so valid() is false for entries built this way.
	 */
	public TrainInfo(int ind, String cnNameForSort, String enName, String cnName) {
		
		this.index = ind;
		this.cnNameForSort = cnNameForSort;
		this.enName = enName;
		this.cnName = cnName;
		
	}
	
	
	/**
	 * Index stays 0 here until the manager numbers the entries.
	 */
	public TrainInfo(String cnNameForSort, String enName, String cnName,
			String fileName, String flag) {
		this.cnNameForSort = cnNameForSort;
		this.enName = enName;
		this.cnName = cnName;
		this.fileName =fileName;
		this.flag = flag;
	}
	
	public TrainInfo() {
		
	
		
	}


	
	
	
	
	public String getCnName() {
		return cnName;
	}

	public String getCnNameForSort() {
		return cnNameForSort;
	}

	public String getEnName() {
		return enName;
	}


	public String getFlag() {
		return flag;
	}

	public int getIndex() {
		return index;
	}

	public void setCnName(String cnName) {
		this.cnName = cnName;
	}

	public void setCnNameForSort(String cnNameForSort) {
		this.cnNameForSort = cnNameForSort;
	}
	public void setEnName(String enName) {
		this.enName = enName;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setIndex(int index) {
		this.index = index;
	}
	/**
	 * True only when the sort name, both names and the file name all pass StringUtils.isEmpty as
	 * non-empty; flag is not checked, so a blank flag still passes.
	 */
	public boolean valid() {
		return !(StringUtils.isEmpty(cnNameForSort) ||
				StringUtils.isEmpty(cnName)||
				StringUtils.isEmpty(enName)||
				StringUtils.isEmpty(fileName)
						
				);
	}


	/**
	 * Set once the introduction text has been stored, so later lookups skip reading the file
	 * again.
	 */
	public boolean isCached() {
		return cached;
	}
	public void setCached(boolean cached) {
		this.cached = cached;
	}
	
	
	/**
	 * Raw comparator: it casts both arguments to TrainInfo and orders them by String.compareTo on
	 * the sort names, so a null sort name throws.
	 */
	public static class AvBabeComparator implements Comparator {
		public int compare(Object info1, Object info2) {
			String sortName1 = ((TrainInfo) info1).getCnNameForSort();
			String sortName2 = ((TrainInfo) info2).getCnNameForSort();
			return sortName1.compareTo(sortName2);
		}
	}


	
	
	
}
