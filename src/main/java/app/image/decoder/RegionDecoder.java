/*
 * Contract for a region decoder: init takes a Context and Uri and returns a Point, isReady reports
 * readiness, decodeRegion returns a Bitmap for a Rect at a sample size, and recycle ends its use.
 */
package app.image.decoder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import java.io.IOException;

public interface RegionDecoder {
    Bitmap decodeRegion(Rect rect, int sampleSize);

    void recycle();

    Point init(Context context, Uri uri) throws PackageManager.NameNotFoundException, IOException;

    boolean isReady();
}
