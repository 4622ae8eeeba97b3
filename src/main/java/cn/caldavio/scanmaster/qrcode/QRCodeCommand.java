/*
 * Wraps one QR code generation as a Command: execute runs generator.generate off the main thread
 * and reports the bitmap or error to the callback on the main thread. Each execute regenerates, so
 * CommandInvoker.redo produces a fresh bitmap.
 */
package cn.caldavio.scanmaster.qrcode;

import android.graphics.Bitmap;

import cn.caldavio.scanmaster.log.AppLog;
import cn.caldavio.scanmaster.command.Command;
import cn.caldavio.scanmaster.command.CommandCallback;
import cn.caldavio.scanmaster.generator.QRCodeGenerator;
import cn.caldavio.scanmaster.rxtransform.IoTransformer;

import rx.Observable;
import rx.Subscriber;

/**
 * QRCode生成的命令模式实现
 */
public class QRCodeCommand extends Command {

    private QRCodeGenerator generator;
    private QRCodeOptions options;
    private CommandCallback<Bitmap> callback;

    public QRCodeCommand(QRCodeGenerator generator, QRCodeOptions options, CommandCallback<Bitmap> callback) {
        this.generator = generator;
        this.options = options;
        this.callback = callback;
    }


    @Override
    public void execute() {
        // generate runs when subscribed, on the io scheduler set by IoTransformer; an exception it
        // throws reaches the error branch below.
        Observable.<Bitmap>create((Subscriber<? super Bitmap> subscriber) -> {
            subscriber.onNext(generator.generate(options));
            subscriber.onCompleted();
        })
                .compose(new IoTransformer<>())
                .subscribe((bitmap) -> callback.onSuccess(bitmap),
                        throwable -> {
                            AppLog.warnException("QRCodeCommand", throwable);
                            callback.onError(throwable);
                        });
    }

    /**
     * Returns the live options object, so setter calls on it change later executions.
     */
    public QRCodeOptions getOptions() {
        return options;
    }


}
