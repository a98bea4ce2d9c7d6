// Stand-in for the LitePal library: main-thread callback receiving the result of a save.
package org.litepal.crud.callback;

public interface SaveCallback {

    void onFinish(boolean success);
}
