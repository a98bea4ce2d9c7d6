// Stand-in for the LitePal library (guolindev): names the database LitePal works on.
package org.litepal;

public class LitePalDB {

    final String name;

    private LitePalDB(String name) {
        this.name = name;
    }

    /** A database with the default settings under another name. */
    public static LitePalDB fromDefault(String dbName) {
        // Only the name is kept here; LitePal also copies the version and model classes from
        // litepal.xml.
        return new LitePalDB(dbName);
    }
}
