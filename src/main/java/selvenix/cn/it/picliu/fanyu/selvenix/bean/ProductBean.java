/*
 * Declares three nested static classes, none with fields or methods, so instances carry no data.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

/**
 * Product detail shape named by ProductDetailActivity's spec list; the good detail itself is read
 * from ProdetailRes.
 */
public class ProductBean {

    public static class InfoBean {

        public static class GoodinfoBean {

            public static class SpecJsonBean {
            }
        }
    }
}
