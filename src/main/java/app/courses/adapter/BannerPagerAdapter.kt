/*
 * Shows a paged strip of advertisement banners and opens each banner's target when tapped. The
 * ViewPager calls getCount for the page total, instantiateItem to build and attach a page, and
 * destroyItem to detach it. The page view itself is the key object, which isViewFromObject checks
 * by identity. Each page loads its image from the ad's url. On click it picks an action from the
 * ad's type: an in-app course screen, or a view intent on target_meta with different handling when
 * no app takes it.
 */
package app.courses.adapter

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.myapp.android.R
import com.myapp.android.model.theme.Advertisement
import com.myapp.android.theme.activity.SubCatActivity
import pl.droidsonroids.gif.GifImageView
import app.extensions.setOnSafeClickListener

class BannerPagerAdapter(private val context: Context,
       private var ads: List<Advertisement>
) : PagerAdapter() {
    private var inflater: LayoutInflater? = null
    /**
     * Treats target_meta as a URI and starts a view intent for it. If no activity handles it, or
     * any other exception is thrown, the stack trace is printed and nothing else happens.
     */
    private fun openTargetUrl(advertisement: Advertisement, ctx: Context) {
        try {
            val url: String = advertisement.target_meta
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            ctx.startActivity(i)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Identity works because instantiateItem returns the inflated page view as its key.
        return view === `object`
    }

    override fun getCount(): Int {
        return ads.size
    }

    /**
     * Removes the same view instantiateItem added, since that view is the key passed back here.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View?)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The inflater is fetched again for every page and kept in the field, so the field is
        // non-null only after the first page is built.
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v: View = inflater!!.inflate(R.layout.home_banner, null)
        val parentLayout: ConstraintLayout = v.findViewById(R.id.parentLayout)
        val imageView: GifImageView = v.findViewById(R.id.gifview)
        imageView.visibility = View.VISIBLE
        val params = imageView.layoutParams as ConstraintLayout.LayoutParams
        // Keeps the image in the 16:9 shape of the placeholder that Glide shows while loading and
        // on error.
        params.dimensionRatio = "16:9"
        Glide.with(context)
            .load(ads[position].url)
            .apply(
                RequestOptions().error(R.mipmap.placeholder_16_9).placeholder(R.mipmap.placeholder_16_9)
            ).into(imageView)

        parentLayout.setOnSafeClickListener(500L) {
            // Each page captures its own position, so a tap reads the ad at that index of ads when
            // clicked. Types 2, 7 and any unknown type all go through openTargetUrl; types 3 and 5
            // start the view intent and only print a failure.
            when (ads[position].type) {
                "1" -> {
                    // For type 1, target_meta carries a course id rather than a URL. It and the ad
                    // title are passed as extras that open the course directly, with the combo and
                    // batch flags off.
                    val intent = Intent(context, SubCatActivity::class.java)
                    intent.putExtra("course_id_main", ads[position].target_meta)
                    intent.putExtra("course_parent_id", "")
                    intent.putExtra("is_combo", false)
                    intent.putExtra("direct_course_open", true)
                    intent.putExtra("isBatch", false)
                    intent.putExtra("course_name", ads[position].title)
                    context.startActivity(intent)
                }

                "2" -> {
                    openTargetUrl(ads[position], context)
                }

                "3" -> {
                    try {
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW,
                                Uri.parse(ads[position].target_meta))
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "4" -> {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            ads[position].target_meta
                        )
                    )
                    // Tries the Instagram app first; if it is not installed, the same URL opens in
                    // any app that handles it. That second start goes through openTargetUrl, which
                    // swallows any failure.
                    intent.setPackage("com.instagram.android")
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        openTargetUrl(ads[position], context)
                    }
                }

                "5" -> {
                    try {
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW,
                                Uri.parse(ads[position].target_meta))
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "6" -> {
                    try {
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW,
                                Uri.parse(ads[position].target_meta))
                        )
                    } catch (e: Exception) {
                        // The retry repeats the identical intent through openTargetUrl, which
                        // swallows a second failure.
                        openTargetUrl(ads[position], context)
                    }
                }

                "7" -> {
                    // Type "7" goes through openTargetUrl, which swallows an unhandled URL's
                    // ActivityNotFoundException.
                    openTargetUrl(ads[position], context)
                }

                else -> {
                    openTargetUrl(ads[position], context)
                }
            }
        }
        (container as ViewPager).addView(v, 0)
        return v as Any
    }
}
