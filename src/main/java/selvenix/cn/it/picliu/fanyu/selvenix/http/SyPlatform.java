/*
 * Holds app-wide settings that Init sets once, and reads the login token that HttpUtils appends to
 * every request URL.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SyPlatform {

    static Context context;
    static String signKey;
    static String url;
    static String host;

	public  static void Init(Context rcontext,String rkeyid,String rurlid,String hostid)
     {
		context = rcontext;
		signKey = rkeyid;
		url = rurlid;
		host= hostid;
    }

	 public static Context getContext() {
	        return context;
	    }
	 
	 public static String getSignKey() {
	        return signKey;
	    }
	 
	 public static String getUrl() {
	        return url;
	    }
	 
	 public static String getHost() {
	        return host;
	    }

	 /**
	  * Init must have supplied the context first. A missing Token entry yields an empty string, so
	  * requests are sent with an empty token.
	  */
	 public static String GetToken() {
		    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
	        String token = prefs.getString("Token","");
	        return token;
	    }

}
