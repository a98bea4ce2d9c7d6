// Stand-in for the LitePal library: main-thread callback receiving the models a query found.
package org.litepal.crud.callback;

import java.util.List;

public interface FindMultiCallback {

    <T> void onFinish(List<T> t);
}
