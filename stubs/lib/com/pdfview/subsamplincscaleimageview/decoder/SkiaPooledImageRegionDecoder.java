/*
 * Stand-in for the pooled region decoder bundled in com.pdfview (not served): a pool of
 * BitmapRegionDecoders over one image, each new one opened on the image's URI.
 */
package com.pdfview.subsamplincscaleimageview.decoder;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapRegionDecoder;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SkiaPooledImageRegionDecoder {
    public final Context context;
    public final Uri uri;
    /** The image file's length in bytes, known once a decoder has been opened. */
    public long fileLength = Long.MAX_VALUE;
    /** Null once the decoder is released. */
    public DecoderPool decoderPool = new DecoderPool();

    public SkiaPooledImageRegionDecoder(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    /** Opens one more decoder on the image and adds it to the pool. */
    public void initialiseDecoder() throws IOException {
        // The library opens asset and resource URIs itself; this stub sends every URI through the
        // content resolver.
        try (AssetFileDescriptor file = context.getContentResolver().openAssetFileDescriptor(uri, "r");
             InputStream input = file.createInputStream()) {
            fileLength = file.getLength();
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(input, false);
            DecoderPool pool = decoderPool;
            synchronized (pool) {
                pool.decoders.add(decoder);
            }
        }
    }

    public static class DecoderPool {
        public final List<BitmapRegionDecoder> decoders = new ArrayList<>();
    }
}
