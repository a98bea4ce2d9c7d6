/*
 * Stores one work entry: its type title, parent id, works type title and id, name, description,
 * creation time and an _id. The seven-argument constructor fills every field except _id, which
 * stays 0 until set_id is called; the empty constructor leaves all strings null and ints 0 for
 * later setters.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

public class Write {
    /**
     * The only writer of _id; neither constructor sets it.
     */
    public void set_id(int id) {
        this._id = id;
    }

    private String TypeTitle;

    /**
     * Arguments map one to one onto the fields in declaration order, e.g. a second argument of 3
     * makes getParentId() return 3.
     */
    public Write(String typeTitle, int parentId, String worksTypeTitle, String worksName, String worksDesc, String createTime, int worksType_ID) {
        TypeTitle = typeTitle;
        ParentId = parentId;
        WorksTypeTitle = worksTypeTitle;
        WorksName = worksName;
        WorksDesc = worksDesc;
        CreateTime = createTime;
        WorksType_ID = worksType_ID;
    }

    public Write() {

    }

    private int ParentId;
    private String WorksTypeTitle;
    private String WorksName;
    private String WorksDesc;
    private String CreateTime;
    private int WorksType_ID;
    private int _id;

    public String getTypeTitle() {
        return TypeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        TypeTitle = typeTitle;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }

    public String getWorksTypeTitle() {
        return WorksTypeTitle;
    }

    public void setWorksTypeTitle(String worksTypeTitle) {
        WorksTypeTitle = worksTypeTitle;
    }

    public String getWorksName() {
        return WorksName;
    }

    public void setWorksName(String worksName) {
        WorksName = worksName;
    }

    public String getWorksDesc() {
        return WorksDesc;
    }

    public void setWorksDesc(String worksDesc) {
        WorksDesc = worksDesc;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getWorksType_ID() {
        return WorksType_ID;
    }

    public void setWorksType_ID(int worksType_ID) {
        WorksType_ID = worksType_ID;
    }


    /**
     * Returns 0 for any object whose set_id was never called.
     */
    public int get_id() {
        return _id;
    }
}
