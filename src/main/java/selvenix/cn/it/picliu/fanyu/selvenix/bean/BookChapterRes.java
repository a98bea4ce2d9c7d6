package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;

/**
 * Chapter list as parsed by the legacy DiscoverManager.getchapterlist; nothing in the reply is
 * read, so it holds no fields.
 */
public class BookChapterRes implements Serializable {
}
