// Stand-in for com.danikula.videocache.HttpProxyCacheServer of the AndroidVideoCache library (not
// served by any registry here): only what the app calls. It runs no local proxy: a URL already
// cached is served from its file, any other URL is served as it is while a background download
// caches it for next time.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Caches the files of URLs in the app's cache directory ("video-cache") and hands out the URL to
 * play: the cached file's, or the original one until the file is complete.
 */
public class HttpProxyCacheServer {

    private final File cacheDir;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, List<CacheListener>> listeners = new ConcurrentHashMap<>();
    private final Set<String> downloading = new HashSet<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "video-cache");
        thread.setDaemon(true);
        return thread;
    });

    public HttpProxyCacheServer(Context context) {
        cacheDir = new File(context.getCacheDir(), "video-cache");
    }

    /**
     * @return a file:// URL of the cached copy, or url itself while it is not cached yet (its
     * download then starts, once per URL)
     */
    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        if (file.exists()) {
            return Uri.fromFile(file).toString();
        }
        synchronized (downloading) {
            if (downloading.add(url)) {
                executor.execute(() -> download(url, file));
            }
        }
        return url;
    }

    public void registerCacheListener(CacheListener listener, String url) {
        listeners.computeIfAbsent(url, u -> new CopyOnWriteArrayList<>()).add(listener);
    }

    /**
     * Removes the listener from every URL it was registered for.
     */
    public void unregisterCacheListener(CacheListener listener) {
        for (List<CacheListener> urlListeners : listeners.values()) {
            urlListeners.remove(listener);
        }
    }

    private void download(String url, File file) {
        File part = new File(file.getPath() + ".download");
        try {
            cacheDir.mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                long length = connection.getContentLengthLong();
                long done = 0;
                int lastPercent = -1;
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = length > 0 ? (int) (done * 100 / length) : 0;
                    if (percent != lastPercent && percent < 100) {
                        lastPercent = percent;
                        notifyListeners(part, url, percent);
                    }
                }
                if (length > 0 && done != length) {
                    throw new IOException("Download of " + url + " ended early");
                }
            } finally {
                connection.disconnect();
            }
            // Only a complete download becomes the cached file.
            if (part.renameTo(file)) {
                notifyListeners(file, url, 100);
            }
        } catch (IOException e) {
            part.delete();
        } finally {
            synchronized (downloading) {
                downloading.remove(url);
            }
        }
    }

    private void notifyListeners(File file, String url, int percent) {
        mainHandler.post(() -> {
            List<CacheListener> urlListeners = listeners.get(url);
            if (urlListeners != null) {
                for (CacheListener listener : urlListeners) {
                    listener.onCacheAvailable(file, url, percent);
                }
            }
        });
    }

    private File cacheFile(String url) {
        try {
            StringBuilder name = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8))) {
                name.append(String.format("%02x", b));
            }
            return new File(cacheDir, name.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
