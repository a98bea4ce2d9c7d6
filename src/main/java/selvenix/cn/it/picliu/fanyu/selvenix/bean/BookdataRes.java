package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;

/**
 * Chapter info as parsed by the legacy DiscoverManager.getchapterinfo; nothing in the reply is
 * read, so it holds no fields.
 */
public class BookdataRes implements Serializable {
}
