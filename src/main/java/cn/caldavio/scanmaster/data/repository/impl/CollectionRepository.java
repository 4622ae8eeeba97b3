/*
 * Fixes Repository to Collection entries, the type shared by the three stores.
 */
package cn.caldavio.scanmaster.data.repository.impl;

import cn.caldavio.scanmaster.data.bean.Collection;
import cn.caldavio.scanmaster.data.repository.Repository;

public interface CollectionRepository extends Repository<Collection> {
}
