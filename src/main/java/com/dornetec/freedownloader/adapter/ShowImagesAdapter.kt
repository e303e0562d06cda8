/*
 * Backs the full-screen ViewPager with one view per file. instantiateItem inflates a page, lets
 * Glide draw the file, shows a play button for .mp4 files that opens an ACTION_VIEW intent, and
 * adds the page to the container; destroyItem removes it. The list is read live, so callers change
 * it first and then call notifyDataSetChanged.
 */
package com.dornetec.freedownloader.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.dornetec.freedownloader.databinding.SlidingimagesLayoutBinding
import java.io.File

/**
 * One slidingimages_layout page per file. POSITION_NONE makes the pager rebuild its pages after a
 * deletion.
 */
class ShowImagesAdapter(private val context: Context, private val imageList: ArrayList<File>) :
    PagerAdapter() {

    override fun getCount(): Int = imageList.size

    /**
     * instantiateItem returns the page view itself as the key, so an identity check is enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = SlidingimagesLayoutBinding.inflate(LayoutInflater.from(context), container, false)
        val file = imageList[position]

        Glide.with(context).load(file.path).into(binding.imFullViewImage)

        if (file.name.endsWith(".mp4")) {
            binding.imVpPlay.visibility = View.VISIBLE
        } else {
            binding.imVpPlay.visibility = View.GONE
        }
        binding.imVpPlay.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            // Uri.parse on a bare file path gives a Uri with no scheme, and that Uri is handed to
            // whichever app handles video.
            intent.setDataAndType(Uri.parse(file.path), "video/*")
            context.startActivity(intent)
        }

        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * Returning POSITION_NONE for every page makes the pager drop and re-create all pages after a
     * change, so a deleted file's page disappears.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
