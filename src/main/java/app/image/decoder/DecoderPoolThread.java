/*
 * Grows the decoder pool of one SkiaPooledImageRegionDecoder from a background thread. Each pass
 * reads the pool size, checks the limits, and calls initialiseDecoder on the shared decoder when
 * one more decoder is allowed. The loop ends only when the pool is null or a limit check fails.
 */
package app.image.decoder;

import android.app.ActivityManager;

import com.pdfview.subsamplincscaleimageview.decoder.SkiaPooledImageRegionDecoder;

import java.util.Objects;

public class DecoderPoolThread extends Thread {
    public final SkiaPooledImageRegionDecoder decoder;

    public DecoderPoolThread(SkiaPooledImageRegionDecoder skiaPooledImageRegionDecoder) {
        this.decoder = skiaPooledImageRegionDecoder;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        // keeps adding decoders to the pool as long as one more is allowed
        while (true) {
            SkiaPooledImageRegionDecoder current = this.decoder;
            SkiaPooledImageRegionDecoder.DecoderPool decoderPool = current.decoderPool;
            // The pool is re-read on every pass, so a pool that becomes null ends the thread at
            // the next check.
            if (decoderPool == null) {
                return;
            }
            int size;
            // The size is read while holding the pool's monitor, and the checks below then run
            // without the lock.
            synchronized (decoderPool) {
                size = decoderPool.decoders.size();
            }
            long fileLength = this.decoder.fileLength;
            Objects.requireNonNull(current);
            boolean allowed = false;
            // at most 4 decoders, about 20 MB of estimated memory, fewer decoders than cores and no low memory
            if (size < 4) {
                // An int times a long gives a long. For example, 3 decoders of a 6 MiB file
                // estimate 18 MiB, which passes, and a size of 0 always passes this check.
                long estimatedMemory = size * fileLength;
                // 20971520 is 20 × 1048576, which is 20 MiB.
                if (estimatedMemory <= 20971520L) {
                    // Once there are as many decoders as processors, allowed stays false and the
                    // thread ends.
                    if (size >= Runtime.getRuntime().availableProcessors()) {
                        Runtime.getRuntime().availableProcessors();
                    } else {
                        ActivityManager activityManager = (ActivityManager) current.context.getSystemService("activity");
                        boolean lowMemory;
                        if (activityManager != null) {
                            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                            activityManager.getMemoryInfo(memoryInfo);
                            lowMemory = memoryInfo.lowMemory;
                        } else {
                            // Without an ActivityManager, memory is treated as low, so no decoder
                            // is added.
                            lowMemory = true;
                        }
                        if (!lowMemory) {
                            long estimatedMegabytes = estimatedMemory / 1048576L;
                            allowed = true;
                        }
                    }
                }
            }
            if (!allowed) {
                return;
            }
            try {
                if (this.decoder.decoderPool != null) {
                    System.currentTimeMillis();
                    Objects.requireNonNull(this.decoder);
                    this.decoder.initialiseDecoder();
                    System.currentTimeMillis();
                    Objects.requireNonNull(this.decoder);
                }
            } catch (Exception e) {
                SkiaPooledImageRegionDecoder failedDecoder = this.decoder;
                e.getMessage();
                Objects.requireNonNull(failedDecoder);
            }
        }
    }
}
