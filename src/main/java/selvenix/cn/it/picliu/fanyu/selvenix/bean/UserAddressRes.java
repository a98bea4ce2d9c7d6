/*
 * Models an address reply: status plus one InfoBean with name, phone, province, city, area and
 * street text. The fields mirror ProdetailRes.AddressBean one for one, but the types are
 * unrelated, so an address cannot pass between them without copying each field.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;

/**
 * The user's delivery address (getuseraddress).
 */
public class UserAddressRes implements Serializable {

    private int status;
    private InfoBean info;

    public int getStatus() {
        return status;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * Address fields.
     */
    public static class InfoBean implements Serializable {

        private String RealName;
        private String Tel;
        private String Province;
        private String City;
        private String Area;
        /**
         * Holds the street line only; province, city and area sit in their own fields, and nothing
         * here joins them into one string.
         */
        private String Address;

        public String getRealName() {
            return RealName;
        }

        public String getTel() {
            return Tel;
        }

        public String getProvince() {
            return Province;
        }

        public String getCity() {
            return City;
        }

        public String getArea() {
            return Area;
        }

        public String getAddress() {
            return Address;
        }
    }
}
