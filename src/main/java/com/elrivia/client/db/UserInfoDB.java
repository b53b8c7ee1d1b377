/*
 * Wraps a private SharedPreferences file named by Constants.CHAT_CACHE and stores one user-info
 * string under the key "userinfo". Setting it overwrites the old value. getUserInfo returns an
 * empty string when nothing is saved.
 */
package com.elrivia.client.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrivia.client.rong.Constants;

public class UserInfoDB {
	private SharedPreferences sp;
	static final String regularEx = "|";
	/**
	 * 会话缓存文件
	 */
	public UserInfoDB(Context context) {
		sp = context.getSharedPreferences(Constants.CHAT_CACHE, Context.MODE_PRIVATE);  
	}
	
	public void setUserInfo(String objstr){
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("userinfo",objstr);
		// commit writes synchronously, so the value is stored by the time setUserInfo returns.
		edit.commit();
	}
	
	public String getUserInfo(){
		return sp.getString("userinfo", "");
	}

	public void removeUserInfo(){
		try {
		SharedPreferences.Editor edit = sp.edit();
			edit.remove("userinfo");
			edit.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	public SharedPreferences getSp() {
		return sp;
	}
	
}
