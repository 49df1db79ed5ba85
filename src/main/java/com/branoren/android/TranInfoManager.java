/*
 * Loads a catalogue of entries from the index.conf asset into a static list, then supplies each
 * entry's introduction and two info texts, reading each from assets on first request. The single
 * instance is built with the first caller's context; its constructor reads the file line by line
 * in UTF-8, unescapes each line, parses it and numbers the kept entries by position.
 */
package com.branoren.android;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.branoren.android.tools.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TranInfoManager {

	private static TranInfoManager instance;
	
	/**
	 * Empty until first read; the getters re-read the file while StringUtils.isEmpty reports the
	 * cached text as empty.
	 */
	private static String aboutMe = "";
	private static String attention ="";
	/**
	 * Static, so it is shared by every instance and refilled each time the constructor runs.
	 */
	private static List trainInfoList = new ArrayList();

	
	private static final String aboutMeFilePath="about.txt";
	private static final String attentionFilePath="attention.txt";
	private static final String CONF_FILE="index.conf";
	private static String ENCODING = "UTF-8";
		
	private Context ctx;

	private TranInfoManager(Context ctx) {
		this.ctx=ctx;
		
		AssetManager am = ctx.getAssets();
		
		BufferedReader br = null;
		
		// Clearing stops a second construction from appending duplicate entries.
		if (trainInfoList.size() > 0) {
			trainInfoList.clear();
		}
		String line="";
		try {
			br = new BufferedReader(new InputStreamReader(am.open(CONF_FILE), ENCODING));
		
			while((line = br.readLine()) != null ) {
				line=UnescapeUtil.unescape(line);
				parseLine(line);
			}
			if(br!=null)
				br.close();
		
			// Indices follow file order and match list positions, which lets
			// getTrainInfoDetails(index) read by position.
			int ind = 0;
			for (Iterator it = trainInfoList.iterator(); it.hasNext();)
				((TrainInfo) it.next()).setIndex(ind++);
			
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
			
	}

	public static TranInfoManager getInstance(Context ctx) {
		if (instance == null) {
			instance = new TranInfoManager(ctx);
			Log.d("TrainInfoManager", "instance is null create it..............");
		}
		return instance;
	}
	
	public String getAboutMe() {
		if (!StringUtils.isEmpty(aboutMe)) {
			return aboutMe;
		}
		aboutMe = getContentFromFile(aboutMeFilePath);
		return aboutMe;
	}
	

	
	public String getAttention() {
		if (!StringUtils.isEmpty(attention)) {
			return attention;
		}
		attention = getContentFromFile(attentionFilePath);
		return attention;
	
	}
	
	/**
	 * index is a list position, so an out-of-range value throws. The first call reads
	 * flag/fileName.txt, e.g. flag "a" and file "b" give a/b.txt.
	 */
	public TrainInfo getTrainInfoDetails(int index) {

		TrainInfo trainInfo =(TrainInfo) trainInfoList.get(index);
		if (trainInfo != null && !trainInfo.isCached() ) {
			String path = trainInfo.getFlag() + "/" + trainInfo.getFileName() + ".txt";
			trainInfo.setIntroduce(getContentFromFile(path));
			// Marked cached even when the no_file message was returned, so a missing file is not
			// retried.
			trainInfo.setCached(true);
		}
		return trainInfo;
	}
	/**
	 * 从文件中读取内容
	 * 
	 * @param filePath
	 * @return
	 */
	private String getContentFromFile(String filePath) {
		StringBuffer sb = new StringBuffer();
		
		
		try {
			InputStream in = ctx.getAssets().open(filePath);
			BufferedReader	br = new BufferedReader(
						new InputStreamReader(in, ENCODING));
			String line="";
			while ((line = br.readLine()) != null) {
				line=UnescapeUtil.unescape(line);
				sb.append(line);
				sb.append("\r\n");
			}
			
			// Each line gets "\r\n" appended, e.g. lines "x" and "y" give "x\r\ny\r\n".
			line=sb.toString();
			
			if(br!=null)
				br.close();
			if(in!=null)
				in.close();
			return line;
		} catch (IOException e) {
			// Any missing or unreadable asset yields the localized no_file text instead of an
			// exception.
			return ctx.getText(R.string.no_file).toString();
		}
		
	
	}
	
	/**
	 * 返回信息集合
	 * 
	 * @return
	 */
	public List getTrainInfoList() {
		return trainInfoList;
	}

	
	private void parseLine(String line) {

		line = StringUtils.wrapString(line);
		
		// Lines whose first non-blank character is '#' are comments.
		if(line.trim().indexOf("#")==0)
			return;
		
		String[] tmps = line.split(",");
		TrainInfo trainInfo = null;

		// Fields are sort name, English name, Chinese name, file name and flag; "a,b,c,d,e" gives
		// one entry, while "a,b,c,d," splits into four fields and is dropped.
		if (tmps != null && tmps.length == 5) {
			trainInfo = new TrainInfo(
					StringUtils.wrapString(tmps[0]),
					StringUtils.wrapString(tmps[1]), 
					StringUtils.wrapString(tmps[2]),
					StringUtils.wrapString(tmps[3]),
					StringUtils.wrapString(tmps[4])
					);
			if (trainInfo.valid())
				trainInfoList.add(trainInfo);
		}

	}


	
	

	
}
