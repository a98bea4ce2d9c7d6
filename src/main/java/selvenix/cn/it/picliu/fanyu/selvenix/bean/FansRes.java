package selvenix.cn.it.picliu.fanyu.selvenix.bean;

/**
 * 作家粉丝信息
 */
public class FansRes{

}
