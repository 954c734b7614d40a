/*
 * Holds where an image comes from, either a Uri or a resource id with the other left null, plus a
 * tile flag that both constructors set to true.
 */
package app.image.view;

import android.net.Uri;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class ImageSource {
    public final Integer resourceId;
    public boolean tile;
    public final Uri uri;

    public ImageSource(Uri uri) {
        String uriString = uri.toString();
        // a file uri pointing to no existing file may still be percent-encoded
        if (uriString.startsWith("file:///") && !new File(uriString.substring(7)).exists()) {
            try {
                uri = Uri.parse(URLDecoder.decode(uriString, "UTF-8"));
            } catch (UnsupportedEncodingException ignored) {
            }
        }
        this.uri = uri;
        this.resourceId = null;
        this.tile = true;
    }

    public ImageSource(int resource) {
        this.uri = null;
        this.resourceId = Integer.valueOf(resource);
        this.tile = true;
    }
}
