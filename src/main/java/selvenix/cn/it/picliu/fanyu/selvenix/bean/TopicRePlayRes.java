/*
 * Holds the list of posts returned for a topic, each with its author, text, time and the post it
 * answers. The class has no setters and no constructor that takes values, so its fields get their
 * values only through reflection or deserialization, and the getters return them unchanged.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Forum posts of a topic (getbbspostlist).
 */
public class TopicRePlayRes implements Serializable {

    /**
     * This is null until it is filled, and getListinfo returns it as it is, so a reply without a
     * list gives null rather than an empty list.
     */
    private List<ListinfoBean> listinfo;

    public List<ListinfoBean> getListinfo() {
        return listinfo;
    }

    /**
     * One post; ParentId > 0 answers ParentNickName.
     */
    public static class ListinfoBean implements Serializable {

        /**
         * Fields absent from a reply keep their defaults: 0 for the ints and null for the strings.
         * Callers must therefore handle a post with no author id, no photo or no text.
         */
        private int User_Id;
        private String NickName;
        private String UserPhoto;
        private int UserLevel;
        private int Rowindex;
        private String PostContent;
        private String CreateTime;
        private int ParentId;
        private String ParentNickName;

        public int getUser_Id() {
            return User_Id;
        }

        public String getNickName() {
            return NickName;
        }

        public String getUserPhoto() {
            return UserPhoto;
        }

        public int getUserLevel() {
            return UserLevel;
        }

        public int getRowindex() {
            return Rowindex;
        }

        public String getPostContent() {
            return PostContent;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public int getParentId() {
            return ParentId;
        }

        public String getParentNickName() {
            return ParentNickName;
        }
    }
}
