/*
 * Defines the presenter contract for the collection screen: load the list, delete one item and
 * open one item, plus the run method inherited from ActionCallback.
 */
package cn.caldavio.scanmaster.ui.collection;

import cn.caldavio.scanmaster.data.bean.Collection;
import cn.caldavio.scanmaster.callback.ActionCallback;

public interface CollectionPresenter extends ActionCallback {

    void load();

    void delete(Collection collection);

    void showDetail(Collection collection);
}
