// Stand-in for the LitePal library: main-thread callback receiving the result of an update or delete (rows affected).
package org.litepal.crud.callback;

public interface UpdateOrDeleteCallback {

    void onFinish(int rowsAffected);
}
