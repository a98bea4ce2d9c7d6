/*
 * Models one good's detail reply: status, an InfoBean with two lists (goodinfo and sku) and a
 * separate AddressBean. goodinfo is a list even though a detail names one good, so readers take an
 * element by index and must guard against an empty or null list. Each GoodinfoBean carries its
 * spec definitions as SpecJsonBean titles with option strings. Each SkuBean names one concrete
 * combination through its SpecGroup string and holds its own quantity and image. Nothing here
 * links a SkuBean to those options or checks that GoodsId matches the good's Id.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Good detail (getgoodsinfo) with its skus and the user's address.
 */
public class ProdetailRes implements Serializable {

    private int status;
    private InfoBean info;
    /**
     * A sibling of info rather than a part of it, so it can be null while the good is present.
     */
    private AddressBean address;

    public int getStatus() {
        return status;
    }

    public InfoBean getInfo() {
        return info;
    }

    public AddressBean getAddress() {
        return address;
    }

    /**
     * Delivery address.
     */
    public static class AddressBean implements Serializable {

        private String RealName;
        private String Tel;
        private String Province;
        private String City;
        private String Area;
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

    /**
     * The good (first of goodinfo) and its skus.
     */
    public static class InfoBean implements Serializable {

        /**
         * Empty or null gives no index 0 to read, so callers must check its size first.
         */
        private List<GoodinfoBean> goodinfo;
        /**
         * Quantity and ImgUrl belong to each entry, so they can differ between entries of the same
         * good.
         */
        private List<SkuBean> sku;

        public List<GoodinfoBean> getGoodinfo() {
            return goodinfo;
        }

        public List<SkuBean> getSku() {
            return sku;
        }

        /**
         * Good fields; Description and ImgUrls are comma-separated lists.
         */
        public static class GoodinfoBean implements Serializable {

            private int Id;
            private String Title;
            private String Description;
            private String ImgUrl;
            private String ImgUrls;
            /**
             * Held as an int; no scaling or formatting is applied here.
             */
            private int Price;
            /**
             * Defines the spec axes; each entry pairs a title with its option list, and either may
             * be null.
             */
            private List<SpecJsonBean> specJson;

            public int getId() {
                return Id;
            }

            public String getTitle() {
                return Title;
            }

            public String getDescription() {
                return Description;
            }

            public String getImgUrl() {
                return ImgUrl;
            }

            public String getImgUrls() {
                return ImgUrls;
            }

            public int getPrice() {
                return Price;
            }

            public List<SpecJsonBean> getSpecJson() {
                return specJson;
            }

            /**
             * One spec and its options.
             */
            public static class SpecJsonBean implements Serializable {

                private String Title;
                private List<String> options;

                public String getTitle() {
                    return Title;
                }

                public List<String> getOptions() {
                    return options;
                }
            }
        }

        /**
         * One sku; SpecGroup names its chosen options.
         */
        public static class SkuBean implements Serializable {

            private int Id;
            private int GoodsId;
            private String ImgUrl;
            private int Quantity;
            /**
             * A plain string with no parsed form here; matching it against the SpecJsonBean
             * options is left to the caller.
             */
            private String SpecGroup;

            public int getId() {
                return Id;
            }

            public int getGoodsId() {
                return GoodsId;
            }

            public String getImgUrl() {
                return ImgUrl;
            }

            public int getQuantity() {
                return Quantity;
            }

            public String getSpecGroup() {
                return SpecGroup;
            }
        }
    }
}
