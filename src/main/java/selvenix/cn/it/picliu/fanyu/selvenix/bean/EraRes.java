/*
 * Holds an era response: a status code and two lists, info of InfoBean and list of ListBean. The
 * records in both lists share the fields Id, WorksTypeTitle, WorksTypeDesc and WorksTypePhoto.
 * InfoBean adds a Title that has a getter but no setter, and it nests TimesBean, whose fields have
 * getters only. Fields without setters can be filled only by something that writes fields
 * directly, such as Java deserialization or reflection. All getters hand back the stored values
 * unchanged.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 时代
 */

public class EraRes implements Serializable{

    private int status;
    private List<InfoBean> info;
    /**
     * ListBean has the same four fields as InfoBean but is a separate class. An InfoBean therefore
     * can't go into this list without its values being copied into a new ListBean.
     */
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class InfoBean implements Serializable{

        private int Id;
        private String WorksTypeTitle;
        private String WorksTypeDesc;
        private String WorksTypePhoto;
        /**
         * There is no setter, so Title stays null unless the field is written directly, for
         * example by deserializing an InfoBean that was serialized with a Title.
         */
        private String Title;

        public String getTitle() {
            return Title;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getWorksTypeTitle() {
            return WorksTypeTitle;
        }

        public void setWorksTypeTitle(String WorksTypeTitle) {
            this.WorksTypeTitle = WorksTypeTitle;
        }

        public String getWorksTypeDesc() {
            return WorksTypeDesc;
        }

        public void setWorksTypeDesc(String WorksTypeDesc) {
            this.WorksTypeDesc = WorksTypeDesc;
        }

        public String getWorksTypePhoto() {
            return WorksTypePhoto;
        }

        public void setWorksTypePhoto(String WorksTypePhoto) {
            this.WorksTypePhoto = WorksTypePhoto;
        }

        /**
         * One event of an era, shown as a picture that opens its parts page.
         */
        public static class TimesBean implements Serializable {

            /**
             * This class has no setters and no constructor that takes arguments. All four fields
             * therefore stay 0 or null unless they are written directly, for example by
             * deserialization.
             */
            private int Id;
            private String Title;
            private String WorksTypeDesc;
            private String WorksTypePhoto;

            public int getId() {
                return Id;
            }

            public String getTitle() {
                return Title;
            }

            public String getWorksTypeDesc() {
                return WorksTypeDesc;
            }

            public String getWorksTypePhoto() {
                return WorksTypePhoto;
            }
        }
    }

    /**
     * Mirrors InfoBean's four setter-backed fields but has no Title. Each field has a getter and
     * setter that store the value and return it unchanged.
     */
    public static class ListBean implements Serializable{

        private int Id;
        private String WorksTypeTitle;
        private String WorksTypeDesc;
        private String WorksTypePhoto;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getWorksTypeTitle() {
            return WorksTypeTitle;
        }

        public void setWorksTypeTitle(String WorksTypeTitle) {
            this.WorksTypeTitle = WorksTypeTitle;
        }

        public String getWorksTypeDesc() {
            return WorksTypeDesc;
        }

        public void setWorksTypeDesc(String WorksTypeDesc) {
            this.WorksTypeDesc = WorksTypeDesc;
        }

        public String getWorksTypePhoto() {
            return WorksTypePhoto;
        }

        public void setWorksTypePhoto(String WorksTypePhoto) {
            this.WorksTypePhoto = WorksTypePhoto;
        }
    }

}
