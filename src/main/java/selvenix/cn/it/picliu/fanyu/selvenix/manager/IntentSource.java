package selvenix.cn.it.picliu.fanyu.selvenix.manager;

/**
 * The source the :: Barcode Scanner :: was launched from
 */

public enum IntentSource {
  /**
   * Reordering these constants changes their ordinal() values.
   */
  NATIVE_APP_INTENT,
  PRODUCT_SEARCH_LINK,
  ZXING_LINK,
  NONE
}
