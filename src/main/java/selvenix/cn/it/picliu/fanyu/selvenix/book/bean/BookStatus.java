/*
 * Enumerates the outcomes of a page turn; PageWidgetTest animates the turn only on LOAD_SUCCESS.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.book.bean;

/**
 * Outcome of turning a page in PageFactoryTest.
 */
public enum BookStatus {
    NO_PRE_PAGE,
    NO_NEXT_PAGE,
    NO_READ_ROOT,
    PRE_CHAPTER_LOAD_FAILURE,
    NEXT_CHAPTER_LOAD_FAILURE,
    LOAD_SUCCESS
}
