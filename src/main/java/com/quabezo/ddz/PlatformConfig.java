/*
 * Answers numbered info requests with strings: most codes map to fixed literals, while codes 11 to
 * 15, 18 and 24 call helpers or read the current login state from PlatformUser.mAdapter and
 * PlatformWrapper.
 */
package com.quabezo.ddz;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformConfig {
	/**
	 * Codes 19 to 23, negative codes and any code above 24 fall through to default and return the
	 * empty string. No code returns null except where a shared field itself holds null.
	 */
	public static String getConfigInfo(int type) throws JSONException {
		String info = "";
		switch (type) {
		
		case 0: 
			info = "";
			break;			
			
		case 1:
			info = "13051";
			break;
			
		case 2:
			info = "1.17.0";
			break;
			
		case 3:
			info = "1";
			break;
			
		case 4:
			info = "825105";
			break;
			
		case 5:
			info = "825105";
			break;
			
		case 6:
			info = "815101";
			break;
			
		case 7:
			info = "32";
			break;
			
		case 8:
			info = "81";
			break;
			
		case 9: // privacy url
			info = "http://privacy.example/privacy.html";
			break;
			
		case 10:
			info = "";
			break;
			
		case 11: // main url
			info = getMainServerUrl();
			break;

		case 12: //isLogined 
			// Needs PlatformUser.mAdapter, which GameApplication.onCreate assigns before any
			// activity runs.
			info = PlatformUser.mAdapter.getLogined()?"1" : "0";
			break;
			
		case 13: //isShowingLogin 
			info = PlatformUser.mAdapter.getShowingLogin()?"1":"0";
			break;
			
		case 14: // userId
			info = PlatformWrapper.userId;
			break;

		case 15: // token
			info = PlatformWrapper.token;
			break;

		case 16:
			info = "1";
			break;
			
		case 17:
			info = "";			
			break;
			
		case 18:
			info = getPInfo();
			break;
			
		case 24:
			info = getServerListPInfo();
			break;
			
		default:
			break;
		}
		return info;
	}

	private static String getMainServerUrl(){
		return "https://login.example/client_login_api.php";
	}
	
	private static String getPInfo() throws JSONException {
		return "";
	}

	private static String getServerListPInfo() throws JSONException {
		// Wraps the stored user name in a one-field JSON object. For example, "abc" gives
		// {"userName":"abc"}, and before login the value is "".
		JSONObject data = new JSONObject();
		data.put("userName", PlatformWrapper.userName);
		return data.toString();
	}
}
