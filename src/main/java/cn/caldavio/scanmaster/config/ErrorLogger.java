package cn.caldavio.scanmaster.config;

/**
 * Logs errors from the server-config fetch as warnings without rethrowing them.
 */
final class ErrorLogger implements rx.c.b_2 {
    private static final ErrorLogger instance = new ErrorLogger();

    private ErrorLogger(){}

    public static rx.c.b_2 getInstance() {
        return instance;
    }

    @Override
    public void a(Object throwable) {
        ConstantConfig.logError((Throwable) throwable);
    }
}
