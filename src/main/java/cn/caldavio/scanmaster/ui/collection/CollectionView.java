/*
 * Defines the view contract for the collection screen. accept, inherited from ValueConsumer, hands
 * the view its presenter; the other two methods open an item's text in the editor or show a list.
 */
package cn.caldavio.scanmaster.ui.collection;

import cn.caldavio.scanmaster.data.bean.Collection;
import cn.caldavio.scanmaster.callback.ValueConsumer;

import java.util.List;

public interface CollectionView extends ValueConsumer<CollectionPresenter> {

    void openEditor(String content);

    void showCollections(List<Collection> data);
}
