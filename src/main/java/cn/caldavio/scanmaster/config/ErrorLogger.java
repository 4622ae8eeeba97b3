/*
 * A shared, stateless Rx error handler that casts the error to Throwable and logs it as a warning
 * through ConstantConfig.logError.
 */
package cn.caldavio.scanmaster.config;

final class ErrorLogger implements rx.functions.Action1 {
    private static final ErrorLogger instance = new ErrorLogger();

    private ErrorLogger(){}

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        ConstantConfig.logError((Throwable) throwable);
    }
}
