package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.util.Map;

/**
 * Holds a status code, a message that starts empty and an untyped Map.
 */
public class BaseResZ {
    private int status;
    private String status_msg="";
    private Map data;
}
