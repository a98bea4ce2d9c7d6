package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;

/**
 * Book replies as parsed by the legacy DiscoverManager.getbookreplylist; nothing in the reply is
 * read, so it holds no fields.
 */
public class BookreplayRes implements Serializable {
}
