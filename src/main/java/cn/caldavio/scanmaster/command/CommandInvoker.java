/*
 * Runs commands and keeps a stack of earlier ones: execute pushes the previous current command
 * before running the new one, and redo pops the latest and runs it again.
 */
package cn.caldavio.scanmaster.command;

import java.util.Stack;

/**
 * 执行命令并保存历史，可重新执行上一个命令
 */
public class CommandInvoker<T> {

    private Command current;
    private Stack<Command> history = new Stack<>();


    /**
     * Returns null on empty history; the command that was current before the pop is not kept
     * anywhere.
     */
    public Command redo() {
        if (!hasHistory()) {
            return null;
        }
        current = history.pop();
        current.execute();
        return current;
    }

    public void execute(Command command) {
        if (current != null) {
            history.push(current);
        }
        current = command;
        current.execute();
    }


    public boolean hasHistory() {
        return history.size() > 0;
    }

}
