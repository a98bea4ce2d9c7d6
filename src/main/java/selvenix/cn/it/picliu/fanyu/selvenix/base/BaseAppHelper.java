/*
 * Keeps one app-wide instance, made eagerly, that links screens to the playing service and the
 * play list. Screens read the service through get().getPlayService() and must treat null as not
 * bound.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.base;

import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.bean.AudioBean;
import selvenix.cn.it.picliu.fanyu.selvenix.service.PlayService;

/**
 * Holds the bound PlayService (set by MainActivity, null while unbound) and the current play list.
 */
public class BaseAppHelper {
    /**
     * Created when the class loads, so get() never returns null.
     */
    private static final BaseAppHelper INSTANCE = new BaseAppHelper();
    /**
     * One list for the app's lifetime; getMusicList returns it directly, so callers change it in
     * place.
     */
    private final List<AudioBean> musicList = new ArrayList<>();
    private PlayService playService;

    public static BaseAppHelper get() {
        return INSTANCE;
    }

    public PlayService getPlayService() {
        return playService;
    }

    public void setPlayService(PlayService playService) {
        this.playService = playService;
    }

    public List<AudioBean> getMusicList() {
        return musicList;
    }
}
