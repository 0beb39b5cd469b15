/*
 * Stand-in for the RxFFmpeg library's command runner (not served by any registry). It runs the
 * machine's ffmpeg program for real with the command's words after the leading "ffmpeg", plus
 * -nostdin and -y (an embedded runner has no console to answer the overwrite question, so it
 * overwrites). Progress comes from ffmpeg's "time=" output against the input's "Duration:";
 * a failed run reports ffmpeg's last output line through onError.
 */
package io.microshow.rxffmpeg;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RxFFmpegInvoke {

    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+\\.\\d+)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+\\.\\d+)");

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /**
     * Runs the command on the calling thread and returns once ffmpeg has ended.
     */
    public void runCommand(String[] command, IFFmpegListener listener) {
        String error = execute(command, listener, null);
        if (error == null) {
            listener.onFinish();
        } else {
            listener.onError(error);
        }
    }

    /**
     * Runs the command on an io thread when subscribed; progress and the end reach the subscriber
     * on the main thread. Each item is {percent, processed microseconds}.
     */
    public Observable<long[]> runCommandRxJava(String[] command) {
        return Observable.create((ObservableEmitter<long[]> emitter) -> {
            String error = execute(command, new IFFmpegListener() {
                @Override
                public void onFinish() {
                }

                @Override
                public void onProgress(int progress, long progressTime) {
                    emitter.onNext(new long[]{progress, progressTime});
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(String message) {
                }
            }, emitter);
            if (error == null) {
                emitter.onComplete();
            } else {
                emitter.tryOnError(new RuntimeException(error));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns null when ffmpeg exits with 0, else its last output line.
     */
    private String execute(String[] command, IFFmpegListener listener, ObservableEmitter<?> emitter) {
        List<String> words = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y"));
        words.addAll(Arrays.asList(command).subList(1, command.length));
        try {
            Process process = new ProcessBuilder(words).redirectErrorStream(true).start();
            if (emitter != null) {
                emitter.setCancellable(process::destroy);
            }
            process.getOutputStream().close();
            Reader in = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8);
            StringBuilder line = new StringBuilder();
            String last = "";
            long total = 0;
            int c;
            while ((c = in.read()) != -1) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                String text = line.toString().trim();
                line.setLength(0);
                if (text.isEmpty()) {
                    continue;
                }
                last = text;
                Matcher d = DURATION.matcher(text);
                if (total == 0 && d.find()) {
                    total = micros(d);
                }
                Matcher t = TIME.matcher(text);
                if (t.find()) {
                    long done = micros(t);
                    listener.onProgress(total > 0 ? (int) Math.min(100, done * 100 / total) : 0, done);
                }
            }
            if (line.length() > 0) {
                last = line.toString().trim();
            }
            return process.waitFor() == 0 ? null : last;
        } catch (Exception e) {
            return String.valueOf(e.getMessage());
        }
    }

    private static long micros(Matcher m) {
        return (long) ((Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60
                + Double.parseDouble(m.group(3))) * 1_000_000);
    }
}
