package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in (see FirebaseDynamicLinks): a link to build. The long link is the domain prefix with
 * the deep link as its "link" parameter and the preview's title and image as "st" and "si"; the
 * short link is the prefix and a code of the long link.
 */
public final class DynamicLink {
    private final Uri uri;

    DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class Builder {
        private Uri link;
        private String domainUriPrefix;
        private SocialMetaTagParameters socialMetaTags;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters socialMetaTags) {
            this.socialMetaTags = socialMetaTags;
            return this;
        }

        public DynamicLink buildDynamicLink() {
            if (link == null || domainUriPrefix == null) {
                throw new IllegalArgumentException("A dynamic link needs its link and domain prefix");
            }
            Uri.Builder uri = Uri.parse(domainUriPrefix).buildUpon().appendQueryParameter("link", link.toString());
            if (socialMetaTags != null && socialMetaTags.title != null) {
                uri.appendQueryParameter("st", socialMetaTags.title);
            }
            if (socialMetaTags != null && socialMetaTags.imageUrl != null) {
                uri.appendQueryParameter("si", socialMetaTags.imageUrl.toString());
            }
            return new DynamicLink(uri.build());
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            try {
                Uri longLink = buildDynamicLink().getUri();
                // Firebase gets a new suffix from its shortening service over the network, and its
                // Task completes later. Here the suffix is the hex string hash of the long link,
                // so the same long link always gives the same short link. It resolves only in this
                // process, through SHORT_LINKS.
                String shortLink = domainUriPrefix + "/" + Integer.toHexString(longLink.toString().hashCode());
                FirebaseDynamicLinks.SHORT_LINKS.put(shortLink, longLink);
                return Tasks.forResult(new ShortDynamicLink(Uri.parse(shortLink)));
            } catch (IllegalArgumentException e) {
                return Tasks.forException(e);
            }
        }
    }

    /** The preview a shared link shows: its title and image. */
    public static final class SocialMetaTagParameters {
        final String title;
        final Uri imageUrl;

        SocialMetaTagParameters(String title, Uri imageUrl) {
            this.title = title;
            this.imageUrl = imageUrl;
        }

        public static final class Builder {
            private String title;
            private Uri imageUrl;

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(title, imageUrl);
            }
        }
    }
}
