/*
 * Holds win, draw and lose counts and turns them into and out of JSON with Gson.
 */
package com.evvolia.cardmatch;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class SaveData {
	public static final String TAG = "SaveData";
	public static final boolean DEBUG_ON = true;

	int m_win = 0;
	int m_draw = 0;
	int m_lose = 0;

	SaveData() {}

	/**
	 * A null or malformed string leaves the counts unchanged. Fields missing from the JSON keep
	 * their constructor value of 0, so {"m_win":3} gives 3, 0, 0.
	 */
	public void setData(String data) {
		if(DEBUG_ON) Log.d(TAG, "setData data:"+data);
		if (data == null) {
			return;
		}
		
		try {
			SaveData temp = new Gson().fromJson(data, SaveData.class);
			setData(temp);
		}
		catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies all three counts from the parsed or given object; null leaves them unchanged.
	 */
	public void setData(SaveData data) {
		if(DEBUG_ON) Log.d(TAG, "setData data:"+data);

		if (data == null) {
			return;
		}
		
		m_win=data.m_win;
		m_draw=data.m_draw;
		m_lose=data.m_lose;

	}

	public String toJsonString() {
		return new Gson().toJson(this);
	}

	public byte[] toBytes() {
		// Uses the platform default charset, which is UTF-8 on Android.
		return this.toJsonString().getBytes();
	}
}
