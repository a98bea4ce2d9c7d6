/*
 * Holds one audio chapter's playback and bookkeeping data as a LitePal row that is also
 * Serializable, so it can be stored as an object. Because it is Comparable by chId, a chapter list
 * can be put in chapter order with Collections.sort.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * One playable audio chapter. Built from the chapter list, kept per book with SPUtils.saveObject
 * and queried by albumId through LitePal. Natural order is by chapter id.
 */
public class AudioBean extends DataSupport implements Serializable, Comparable<AudioBean> {

    /**
     * ONLINE plays voiceUrl; LOCAL plays a finished download at path.
     */
    public enum Type {
        ONLINE,
        LOCAL
    }

    private Type type;
    /**
     * Chapter id, the only field compareTo uses.
     */
    private long chId;
    private int albumId;
    private String title;
    private String artist;
    private String album;
    private String coverPath;
    private String path;
    private String voiceUrl;
    private long duration;
    private long fileSize;
    private long currentPos;
    private String price;
    private boolean visit;
    /**
     * Kept as the reply's string and never parsed here.
     */
    private String updateTime;

    public void setType(Type type) {
        this.type = type;
    }

    public long getChId() {
        return chId;
    }

    public void setChId(long chId) {
        this.chId = chId;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getCurrentPos() {
        return currentPos;
    }

    public void setCurrentPos(long currentPos) {
        this.currentPos = currentPos;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isVisit() {
        return visit;
    }

    public void setVisit(boolean visit) {
        this.visit = visit;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int compareTo(AudioBean o) {
        // Uses explicit comparisons rather than subtraction, so ids far apart cannot overflow into
        // the wrong sign. For example, chId 3 against 7 gives -1, and 7 against 7 gives 0. Beans
        // with the same chId rank equal even when other fields differ, so a TreeSet would keep
        // only one of them. A null argument throws NullPointerException.
        return chId < o.chId ? -1 : (chId == o.chId ? 0 : 1);
    }
}
