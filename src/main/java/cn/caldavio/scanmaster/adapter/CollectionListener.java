/*
 * Callbacks from CollectionAdapter for a row tap and for a removed row, giving the position and
 * the item.
 */
package cn.caldavio.scanmaster.adapter;

import cn.caldavio.scanmaster.data.bean.Collection;

public interface CollectionListener {
    void onItemClick(int position, Collection collection);
    void onItemRemoved(int position,Collection removedCollection);
}
