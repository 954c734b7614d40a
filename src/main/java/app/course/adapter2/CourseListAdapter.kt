/*
 * Binds a list of course records into one of two card layouts, chosen once per adapter by the type
 * string: "1" gives the vertical card and any other value gives the card sized from the screen
 * width. Both bind paths run the same steps in order. They load the cover, set the title, pick the
 * price text, pick the button label from course type and stored gateway flags, replace it for
 * purchased courses, then fill a nested tag list and attach two click listeners. List changes go
 * through ListAdapter, so item identity and change checks come from CourseDiffCallback.
 */
package app.course.adapter2

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Paint
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView.BufferType.SPANNABLE
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.myapp.android.R
import com.myapp.android.table.CourseDataTable
import app.course.callback.CourseDataListener
import app.util.PrefsHelper
import app.databinding.MyappAllCourseAdapterBinding
import app.databinding.MyappAllCourseAdapterVerticalBinding
import app.validity.diff.CourseDiffCallback
import app.extensions.screenWidth
import app.extensions.setOnSafeClickListener

/**
 * context is used for Glide loads, string lookups and the nested tag adapters. type is compared
 * with "1" in both onCreateViewHolder and onBindViewHolder, and the two checks must agree for the
 * holder casts to succeed.
 */
class CourseListAdapter(
    val context: Context, val courseItemClick: CourseDataListener,
    private val type: String)
    : ListAdapter<CourseDataTable,RecyclerView.ViewHolder>(CourseDiffCallback()) {

    /**
     * Built once per adapter and applied to every cover load in both layouts: disk caching of all
     * data, high priority and no animation.
     */
    private var requestOptions = RequestOptions()
        .centerCrop()
        .placeholder(R.mipmap.placeholder_16_9)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .priority(Priority.HIGH)
        .dontAnimate().dontTransform()


    /**
     * viewType is ignored, so every holder this adapter creates has the same class: an adapter
     * with type "1" never creates CourseViewHolder, and any other type never creates
     * VerticalCourseViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (type=="1"){
            VerticalCourseViewHolder(
                MyappAllCourseAdapterVerticalBinding.inflate(
                    LayoutInflater.from(parent.context),parent,false))
        } else {
            CourseViewHolder(
                MyappAllCourseAdapterBinding.inflate(
                    LayoutInflater.from(parent.context),parent,false))
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Same test as onCreateViewHolder, which is what keeps the casts in each branch from
        // failing.
        if (type=="1"){
            val holder = (holder as VerticalCourseViewHolder)
            val binding = holder.binding
            val course= getItem(position)


            // Error and placeholder both use the book drawable, so a missing or failed cover still
            // fills the image slot.
            Glide.with(context).load(course.cover_image).error(R.drawable.placeholderbook)
                .placeholder(R.drawable.placeholderbook)
                .apply(requestOptions).into(binding.image)
            binding.courseName.text = course.title
            // Reset on each bind because holders are recycled and the gateway branch below may
            // have hidden the button for an earlier course.
            binding.buyNowBtn.visibility = View.VISIBLE

            //free course or priced course
            if (course.mrp.toDouble() == 0.toDouble()) {
                binding.offerPrice.text = context.resources.getString(R.string.only_free)
                binding.mainPrice.visibility = View.GONE
                SpannableString(context.resources.getString(R.string.open_in_my_lib)).apply {
                    setSpan(UnderlineSpan(), 0, length, 0)
                    binding.buyNowBtn.text = this
                }
            }  else {

                //set course tax+price
                if ((course.course_sp.toDouble() == (course.mrp.toDouble() + course.tax.toDouble()))) {
                    binding.mainPrice.visibility = View.GONE
                    binding.offerPrice.text = context.resources.getString(R.string.rs) + " " + ((course.mrp.toDouble() + course.tax.toDouble())).toString() + "/-"
                } else {
                    // Reached when course_sp differs from mrp + tax. For example, mrp 500, tax 90
                    // and course_sp 700 give offerPrice as the rs string, "590.0" and "/-"
                    // separated by spaces, with mainPrice showing 700.0 struck through.
                    binding.offerPrice.text = String.format(
                        "%s %s %s",
                        context.resources.getString(R.string.rs),
                        (course.mrp.toDouble() + course.tax.toDouble()),
                        "/-"
                    )

                    binding.mainPrice.text = String.format(
                        "%s %s %s",
                        context.resources.getString(R.string.rs),
                        course.course_sp.toDouble(),
                        "/-",
                        SPANNABLE
                    )
                    binding.mainPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                    // Visibility is set in both price branches so a recycled holder never keeps
                    // the struck-through price from a course that had one.
                    binding.mainPrice.visibility = View.VISIBLE
                }



                //set course type text to the subscribe
                if (course.course_type == "7") {
                    SpannableString(context.resources.getString(R.string.subscribe)).apply {
                        setSpan(UnderlineSpan(), 0, length, 0)
                        binding.buyNowBtn.text = this
                    }
                }
                //button label depends on which payment gateway is enabled
                else if (PrefsHelper.getInstance().prefs.getString("hide_appx_gateway", "").equals("0", ignoreCase = true)) {
                    SpannableString(context.resources.getString(R.string.join_now)).apply {
                        setSpan(UnderlineSpan(), 0, length, 0)
                        binding.buyNowBtn.text = this
                    }
                } else if (PrefsHelper.getInstance().prefs.getString("hide_native_gateway", "").equals("0", ignoreCase = true)) {
                    SpannableString(context.resources.getString(R.string.buy_now_btn)).apply {
                        setSpan(UnderlineSpan(), 0, length, 0)
                        binding.buyNowBtn.text = this
                    }
                } else {
                    binding.buyNowBtn.visibility = View.GONE
                    // The empty span clears any label left on this recycled button by an earlier
                    // course.
                    SpannableString("").apply {
                        setSpan(UnderlineSpan(), 0, length, 0)
                        binding.buyNowBtn.text = this
                    }
                }
            }


            //set view course
            if (course.is_purchased.equals("1")) {
                val spanString = SpannableString(context.resources.getString(R.string.view_course))
                spanString.setSpan(UnderlineSpan(), 0, spanString.length, 0)
                binding.buyNowBtn.text = spanString
            }

            //tag segment list
            val nameList = course.segment_information
            // A null or empty value hides the nested list so a recycled holder does not show the
            // previous course's tags.
            if (!nameList.isNullOrEmpty()) {
                when (course.course_type) {
                    "7" -> binding.contentRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    else -> binding.contentRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                }

                binding.contentRecycler.visibility = View.VISIBLE
                // Split on commas without trimming: "A,B" gives two tags, "A, B" keeps the leading
                // space on the second, and "A,,B" gives an empty middle tag.
                val courseNames = nameList.split(",").toTypedArray()
                // A new tag adapter and layout manager are created on every bind.
                val adapter = CourseNameAdapter(context, courseNames.toList())
                binding.contentRecycler.adapter = adapter
            } else {
                binding.contentRecycler.visibility = View.GONE
            }

            //on card click
            binding.parentLayout.setOnSafeClickListener(200L, CourseDeleteClickListener(this,course))
            // The button gets its own listener, separate from the card's listener above. Both
            // receive this adapter and the bound course with 200L, and each bind replaces the
            // previous pair.
            binding.buyNowBtn.setOnSafeClickListener(200L, CourseAddClickListener(this,course))
        } else {
            val holder = (holder as CourseViewHolder)
            val binding = holder.binding
            val course = getItem(position)

            // Card width is half the screen width
            val cardWidth = screenWidth() / 2
            // The size class is read from the screen layout bits. With screenWidth() returning
            // 1080, the card is 540 wide and 540 tall on a large layout, 840 on xlarge and 640 on
            // any other size.
            val isXLargeScreen = (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
                    ) == Configuration.SCREENLAYOUT_SIZE_XLARGE

            // Card height depends on the screen size class
            val cardHeight =
                if ((context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
                        ) == Configuration.SCREENLAYOUT_SIZE_LARGE) { screenWidth() / 2 }
                else if (isXLargeScreen) {
                    (screenWidth() / 2) + 300
                } else {
                    (screenWidth() / 2) + 100
                }

            // Set the width and height of the card using LayoutParams
            val layoutParams = RelativeLayout.LayoutParams(cardWidth, cardHeight)

            // Inside with, this is the binding, so the nested apply blocks use this@with to reach
            // the button and the listeners use this@CourseListAdapter to pass the adapter.
            with(binding) {
                // New LayoutParams are set on every bind, so the card size follows the
                // configuration current at bind time.
                imageLayout.layoutParams = layoutParams
                // Clipping makes the image follow the outline of the layout's background.
                imageLayout.clipToOutline = true

                Glide.with(context).load(course.cover_image).error(R.drawable.placeholderbook)
                    .placeholder(R.drawable.placeholderbook)
                    .apply(requestOptions).into(this.image)
                this.courseName.text = course.title
                this.buyNowBtn.visibility = View.VISIBLE

                //free course or priced course
                if (course.mrp.toDouble() == 0.toDouble()) {
                    this.offerPrice.text = context.resources.getString(R.string.only_free)
                    this.mainPrice.visibility = View.GONE
                    SpannableString(context.resources.getString(R.string.open_in_my_lib)).apply {
                        setSpan(UnderlineSpan(), 0, length, 0)
                        this@with.buyNowBtn.text = this
                    }
                } else {

                    //set course tax+price
                    if ((course.course_sp.toDouble() == (course.mrp.toDouble() + course.tax.toDouble()))) {
                        this.mainPrice.visibility = View.GONE
                        this.offerPrice.text = context.resources.getString(R.string.rs) + " " + ((course.mrp.toDouble() + course.tax.toDouble())).toString() + "/-"
                    } else {
                        this@with.offerPrice.text = String.format(
                            "%s %s %s",
                            context.resources.getString(R.string.rs),
                            (course.mrp.toDouble() + course.tax.toDouble()),
                            "/-"
                        )

                        this.mainPrice.text = String.format(
                            "%s %s %s",
                            context.resources.getString(R.string.rs),
                            course.course_sp.toDouble(),
                            "/-",
                            SPANNABLE
                        )
                        this.mainPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                        this.mainPrice.visibility = View.VISIBLE
                    }



                    //set course type text to the subscribe
                    if (course.course_type == "7") {
                        SpannableString(context.resources.getString(R.string.subscribe)).apply {
                            setSpan(UnderlineSpan(), 0, length, 0)
                            this@with.buyNowBtn.text = this
                        }
                    }
                    //button label depends on which payment gateway is enabled
                    else if (PrefsHelper.getInstance().prefs.getString("hide_appx_gateway", "").equals("0", ignoreCase = true)) {
                        SpannableString(context.resources.getString(R.string.join_now)).apply {
                            setSpan(UnderlineSpan(), 0, length, 0)
                            this@with.buyNowBtn.text = this
                        }
                    } else if (PrefsHelper.getInstance().prefs.getString("hide_native_gateway", "").equals("0", ignoreCase = true)) {
                        SpannableString(context.resources.getString(R.string.buy_now_btn)).apply {
                            setSpan(UnderlineSpan(), 0, length, 0)
                            this@with.buyNowBtn.text = this
                        }
                    } else {
                        // Hidden when neither gateway flag is "0", and reset to visible at the
                        // next bind.
                        this@with.buyNowBtn.visibility = View.GONE
                        SpannableString("").apply {
                            setSpan(UnderlineSpan(), 0, length, 0)
                            this@with.buyNowBtn.text = this
                        }
                    }
                }


                //set view course
                if (course.is_purchased.equals("1")) {
                    val spanString = SpannableString(context.resources.getString(R.string.view_course))
                    spanString.setSpan(UnderlineSpan(), 0, spanString.length, 0)
                    this.buyNowBtn.text = spanString
                }

                //tag segment list
                val nameList = course.segment_information
                if (!nameList.isNullOrEmpty()) {
                    when (course.course_type) {
                        "7" -> this.contentRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        else -> this.contentRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    }

                    this.contentRecycler.visibility = View.VISIBLE
                    // Same unsplit-trimmed tag list as the vertical layout.
                    val courseNames = nameList.split(",").toTypedArray()
                    val adapter = CourseNameAdapter(context, courseNames.toList())
                    this.contentRecycler.adapter = adapter
                } else {
                    this.contentRecycler.visibility = View.GONE
                }

                //on card click
                this.parentLayout.setOnSafeClickListener(200L, CourseDeleteClickListener(this@CourseListAdapter,course))
                this.buyNowBtn.setOnSafeClickListener(200L, CourseAddClickListener(this@CourseListAdapter,course))
            }
        }

    }
    /**
     * Inner classes, so each holder keeps a reference to its adapter; each only wraps its
     * generated binding.
     */
    inner class CourseViewHolder(val binding: MyappAllCourseAdapterBinding) : RecyclerView.ViewHolder(binding.root)
    inner class VerticalCourseViewHolder(val binding: MyappAllCourseAdapterVerticalBinding) : RecyclerView.ViewHolder(binding.root)
}
