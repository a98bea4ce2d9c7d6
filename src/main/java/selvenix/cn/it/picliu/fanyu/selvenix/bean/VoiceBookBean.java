/*
 * Holds an audio chapter-list response: a status and message, canreadlist and one InfoBean per
 * chapter with its name and audio address. All fields come from parsing, and only ChapterName can
 * be changed afterwards.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Audio chapters (getvoicechapterlist): Voice is the audio URL.
 */
public class VoiceBookBean implements Serializable {

    private int status;
    private String status_msg;
    private List<Integer> canreadlist;
    private List<InfoBean> info;

    public int getStatus() {
        return status;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public List<Integer> getCanreadlist() {
        return canreadlist;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One audio chapter.
     */
    public static class InfoBean implements Serializable {

        private String ChapterName;
        /**
         * Capitalised to match the response key; under a different name the field would stay null
         * after parsing.
         */
        private String Voice;

        public String getChapterName() {
            return ChapterName;
        }

        public void setChapterName(String ChapterName) {
            this.ChapterName = ChapterName;
        }

        public String getVoice() {
            return Voice;
        }
    }
}
