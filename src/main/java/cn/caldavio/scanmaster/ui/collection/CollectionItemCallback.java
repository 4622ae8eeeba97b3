/*
 * Forwards item events from the list adapter to the fragment's presenter. A tap asks it to show
 * the item's detail, and a removal asks it to delete the item. The presenter is read when the
 * event arrives, so accept must have been called first.
 */
package cn.caldavio.scanmaster.ui.collection;

import cn.caldavio.scanmaster.adapter.CollectionListener;
import cn.caldavio.scanmaster.data.bean.Collection;

class CollectionItemCallback implements CollectionListener {
    final CollectionFragment fragment;

    CollectionItemCallback(CollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, Collection collection) {
        fragment.presenter.showDetail(collection);
    }

    @Override
    public void onItemRemoved(int position, Collection collection) {
        fragment.presenter.delete(collection);
    }
}
