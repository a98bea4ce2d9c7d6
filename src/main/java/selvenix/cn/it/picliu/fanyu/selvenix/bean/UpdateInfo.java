/*
 * Holds four update fields, all Strings, in a mutable object set one by one through setters;
 * unlike the response beans, it is not Serializable.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

/**
 * Update notice read from version.xml: isneed "0" means the update may be skipped.
 */
public class UpdateInfo {

    private String version;
    private String url;
    private String description;
    private String isneed;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIsneed() {
        return isneed;
    }

    /**
     * A String flag, so compare it with "0".equals(isneed), which also handles null; == would
     * compare references.
     */
    public void setIsneed(String isneed) {
        this.isneed = isneed;
    }
}
