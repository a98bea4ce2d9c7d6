/*
 * Holds the app's one custom permission name as a string constant, JPUSH_MESSAGE.
 */
package selvenix.cn.it.picliu.fanyu.selvenix;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="selvenix.cn.it.picliu.fanyu.selvenix.permission.JPUSH_MESSAGE";
  }
}
