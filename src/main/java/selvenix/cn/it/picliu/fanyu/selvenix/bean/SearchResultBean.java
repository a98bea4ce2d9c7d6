/*
 * Models a search reply nested two levels deep: status, then an InfoBean wrapping the items list,
 * then ItemsBean books. A reader must pass through info before items, so a null at either level
 * stops the walk. Reaching the first title takes getInfo().getItems().get(0).getName(), with a
 * check at each step.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Search results (getbookstorelist with key).
 */
public class SearchResultBean implements Serializable {

    private int status;
    private InfoBean info;

    public int getStatus() {
        return status;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * The result list.
     */
    public static class InfoBean implements Serializable {

        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * One found book.
         */
        public static class ItemsBean implements Serializable {

            private int Id;
            /**
             * No constants for it are defined here; it reads 0 when absent.
             */
            private int IsVoice;
            private String Name;
            private String BookPhoto;
            private String AuthorName;
            private String BookDesc;
            private String UserPhoto;
            /**
             * Likewise a raw int code with no named values here.
             */
            private int UserType;
            /**
             * A label string; nothing here looks it up against UserType or IsVoice.
             */
            private String WorksTypeTitle;

            public int getId() {
                return Id;
            }

            public int getIsVoice() {
                return IsVoice;
            }

            public String getName() {
                return Name;
            }

            public String getBookPhoto() {
                return BookPhoto;
            }

            public String getAuthorName() {
                return AuthorName;
            }

            public String getBookDesc() {
                return BookDesc;
            }

            public String getUserPhoto() {
                return UserPhoto;
            }

            public int getUserType() {
                return UserType;
            }

            public String getWorksTypeTitle() {
                return WorksTypeTitle;
            }
        }
    }
}
