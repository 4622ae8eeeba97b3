package cn.caldavio.scanmaster.ui.collection;

import cn.caldavio.scanmaster.data.bean.Collection;
import cn.caldavio.scanmaster.callback.ValueCallback2;

import java.util.List;

/**
 * Screen side of the collection list, which receives its presenter through accept.
 */
public interface CollectionView extends ValueCallback2<CollectionPresenter> {

    void openEditor(String content);

    void showCollections(List<Collection> data);
}
