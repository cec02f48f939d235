// Stand-in for mobile-ffmpeg's AsyncSingleFFmpegExecuteTask: runs the command with /usr/bin/ffmpeg.
package com.arthenica.mobileffmpeg.util;

import android.os.Handler;
import android.os.Looper;

import com.arthenica.mobileffmpeg.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class AsyncSingleFFmpegExecuteTask {

    private final String command;
    private final SingleExecuteCallback callback;

    public AsyncSingleFFmpegExecuteTask(String command, SingleExecuteCallback callback) {
        this.command = command;
        this.callback = callback;
    }

    /** Runs ffmpeg on the executor; exit code and log reach the callback on the main thread. */
    public AsyncSingleFFmpegExecuteTask executeOnExecutor(Executor executor, String... params) {
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            StringBuilder log = new StringBuilder();
            int rc = run(log);
            if (callback != null) {
                main.post(() -> callback.apply(rc, log.toString()));
            }
        });
        return this;
    }

    private int run(StringBuilder log) {
        List<String> args = new ArrayList<>();
        args.add("/usr/bin/ffmpeg");
        args.add("-nostdin");
        args.add("-progress");
        args.add("pipe:1");
        args.addAll(parseArguments(command));
        try {
            Process process = new ProcessBuilder(args).start();
            Thread err = new Thread(() -> {
                try (BufferedReader r = new BufferedReader(new InputStreamReader(process.getErrorStream()))) {
                    for (String line; (line = r.readLine()) != null; ) {
                        synchronized (log) {
                            log.append(line).append('\n');
                        }
                    }
                } catch (Exception ignored) {
                }
            });
            err.start();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = r.readLine()) != null; ) {
                    if (line.startsWith("out_time_us=") || line.startsWith("out_time_ms=")) {
                        try {
                            // both keys carry microseconds
                            long us = Long.parseLong(line.substring(line.indexOf('=') + 1).trim());
                            if (us >= 0) Config.statistics((int) (us / 1000));
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            }
            int rc = process.waitFor();
            err.join();
            return rc;
        } catch (Exception e) {
            log.append(e).append('\n');
            return 1;
        }
    }

    /** Splits on spaces as mobile-ffmpeg does, keeping quoted parts together and dropping the quotes. */
    static List<String> parseArguments(String command) {
        List<String> out = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        char quote = 0;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) quote = 0; else cur.append(c);
            } else if (c == '"' || c == '\'') {
                quote = c;
            } else if (c == ' ') {
                if (cur.length() > 0) { out.add(cur.toString()); cur.setLength(0); }
            } else {
                cur.append(c);
            }
        }
        if (cur.length() > 0) out.add(cur.toString());
        return out;
    }
}
