/*
 * Declares no methods, so implementing it adds no obligations.
 */
package cn.caldavio.scanmaster.ui.collection;

public interface CollectionNavigator {
}
