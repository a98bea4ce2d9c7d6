/*
 * Process-wide singleton that mirrors settings held in SPUtils preferences. initConfig loads them
 * into fields and the getters read those fields. The login, night and lock setters write the
 * preference before they update the field. The play position is loaded from preferences, but
 * setPosition only changes it in memory.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.base;

import com.crm.rhutils.utils.SPUtils;

/**
 * 项目的基本配置信息
 * 登录状态
 * 主题状态
 * 播放的位置
 */
public enum BaseConfig {
    INSTANCE;
    private boolean isLogin;
    private boolean isNight;
    private long position;
    /**
     * Until initConfig runs, each field holds the Java default (false or 0), not the stored value.
     */
    private boolean isLocked;

    /**
     * 基础的初始化
     */
    public void initConfig() {
        //初始化登录
        isLogin = SPUtils.getInstance().getBoolean("islogin", false);
        //初始化主题
        isNight = SPUtils.getInstance().getBoolean("night_state");
        //初始化播放位置
        position = SPUtils.getInstance().getLong("play_position", 0);
        //初始化锁屏状态
        isLocked = SPUtils.getInstance().getBoolean("is_screen_lock", true);
    }


    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        SPUtils.getInstance().put("islogin", login);
        isLogin = login;
    }

    public boolean isNight() {
        return isNight;
    }

    public void setNight(boolean night) {
        SPUtils.getInstance().put("night_state", night);
        isNight = night;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        SPUtils.getInstance().put("is_screen_lock", locked);
        isLocked = locked;
    }
}
