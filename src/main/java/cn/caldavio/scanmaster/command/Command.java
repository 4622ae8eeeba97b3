package cn.caldavio.scanmaster.command;

/**
 * Command
 */
public abstract class Command {

    /**
     * 执行命令
     */
    public abstract void execute();

}
