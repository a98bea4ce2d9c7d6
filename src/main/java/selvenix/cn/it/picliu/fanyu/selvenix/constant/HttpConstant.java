/*
 * Holds the server base strings that requests and web pages are built on.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.constant;

/**
 * Server addresses. URL ends with '?' because HttpUtils appends "action=..." to it; SURL is the
 * base of the H5 pages and ends with '/'.
 */
public class HttpConstant {
    public static final String URL = "http://api.app.example/api?";
    public static final String SURL = "http://api.app.example/h5/";
    public static final String WORLD_POINT_URL = "http://api.app.example/h5/worldpoint.html";
}
