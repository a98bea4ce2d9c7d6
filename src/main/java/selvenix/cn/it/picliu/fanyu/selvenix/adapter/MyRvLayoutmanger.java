/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.adapter;

public class MyRvLayoutmanger {
}
