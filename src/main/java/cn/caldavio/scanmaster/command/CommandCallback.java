/*
 * Abstract result callback: onSuccess receives the value, onError any failure.
 */
package cn.caldavio.scanmaster.command;

public abstract class CommandCallback<T> {

    public abstract void onSuccess(T t);

    public abstract void onError(Throwable throwable);

}
